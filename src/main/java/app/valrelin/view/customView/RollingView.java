/*
 * Row showing an avatar image and a line of text, built from the item_bargain_success_info layout.
 * All constructors lead to the three-argument one, which inflates the layout into this view and
 * then binds the fields.
 */
package app.valrelin.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

public class RollingView extends LinearLayout {

    @Bind(R.id.success_head_iv)
    ImageView mHeadIv;

    @Bind(R.id.success_content_tv)
    TextView mContentTv;

    @Bind(R.id.zhezhao_tv)
    TextView zhezhaoTv;


    public RollingView(Context context) {
        this(context, null);
    }

    public RollingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_bargain_success_info, this);
        // Binding must follow inflate, because the ids are looked up among the children just
        // added.
        ButterKnife.bind(this);
    }

    public void setContent(String content) {
        mContentTv.setText(content);
        // The same text goes into both TextViews of the layout.
        zhezhaoTv.setText(content);
    }

    public void setHead(String headUrl) {
        // img_default_customer is passed as the default avatar for the image loader.
        ImageLoader2.getInstance().displayAvatar(headUrl, R.drawable.img_default_customer, mHeadIv);
    }
}

/*
 * Full-screen panel showing a live show's statistics. It fills its parent, inflates its layout
 * into itself, and displays the anchor's avatar, nickname, live duration, audience count and order
 * total from a LiveShowStatisticBean. The statistics icon opens LiveShowRelevanceActivity for the
 * id given to setLiveId. The close icon finishes the host, so the view must be built with an
 * Activity context.
 */
package app.valrelin.view.liveShow.streaming;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.liveShow.LiveShowStatisticBean;
import app.valrelin.view.liveShow.LiveShowRelevanceActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.number.NumberUtils;

public class LiveShowFinishView extends LinearLayout {

    private Context mContext;

    @Bind(R.id.photo_iv)
    ImageView photoIv;

    @Bind(R.id.name_tv)
    TextView nameTv;

    @Bind(R.id.hour_tv)
    TextView hourTv;

    @Bind(R.id.num_tv)
    TextView numTv;

    @Bind(R.id.money_tv)
    TextView moneyTv;

    /**
     * Kept as text and converted to an int only when the statistics page is opened; it stays null
     * until setLiveId is called.
     */
    private String mLiveId;

    public LiveShowFinishView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContext = context;
        inflate(context, R.layout.view_live_show_finish, this);
        // Binding has to follow inflate so that the bound ids exist in this view's hierarchy.
        ButterKnife.bind(this);
    }

    /**
     * Call this when the panel is discarded, to clear the fields bound in the constructor.
     */
    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    public void setLiveId(String liveId) {
        mLiveId = liveId;
    }

    public void setData(LiveShowStatisticBean bean) {
        // A null bean leaves whatever was shown before.
        if (bean == null) {
            return;
        }
        // The avatar is requested at size 100 and drawn as a circle, with the default guider image
        // as placeholder.
        ImageLoader2.getInstance().displayCircleImage(ImageUrlHelper.getSizedUrl(mContext, bean.getAnchorLogoUrl(), 100), R.drawable.img_default_guider, photoIv);
        nameTv.setText(bean.getAnchorNick());
        hourTv.setText(bean.getLiveDuration());
        numTv.setText(bean.getAudienceNum());
        moneyTv.setText(bean.getTotalOrderAmountText());
    }

    @OnClick({R.id.statics_iv, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.statics_iv: {
                Intent intent = new Intent();
                // The statistics page receives the live id as an int under the "liveId" extra.
                intent.putExtra("liveId", NumberUtils.toInt(mLiveId));
                intent.setClass(mContext, LiveShowRelevanceActivity.class);
                mContext.startActivity(intent);
                break;
            }
            case R.id.close_iv: {
                ((Activity) mContext).finish();
                break;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, so taps on the panel never reach the views underneath it.
        return true;
    }
}

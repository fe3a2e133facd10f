/*
 * A ListView-style adapter that shows one image per picture entry of a post. Each cell reuses a
 * recycled view when one is given. It then rebuilds the URL through ImageUrlHelper with the fixed
 * size argument 300 and hands it to ImageLoader2, which shows the loading drawable until the image
 * arrives.
 */
package app.valrelin.view.guiderTalking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingDynamicBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.module.base.ItemListAdapter;

public class DynamicPicAdapter extends ItemListAdapter<GuiderTalkingDynamicBean.PicUrlList> {

    private Context context;

    public DynamicPicAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GuiderTalkingDynamicBean.PicUrlList item = (GuiderTalkingDynamicBean.PicUrlList) getItem(position);

        // A new row is inflated only when no recycled view is passed in; otherwise the existing
        // view is rebound.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_daren_dynamic_pic, null);
        }

        ImageView imageView = (ImageView) ViewFinder.find(view, R.id.iv_pic);

        // Every cell uses the same size argument, regardless of the cell's measured width.
        String imageUrl = ImageUrlHelper.getResizedUrl(context, item.getUrl(),300);
        ImageLoader2.getInstance().display(imageUrl, R.drawable.list_loading_goods2, imageView);

        return view;
    }
}

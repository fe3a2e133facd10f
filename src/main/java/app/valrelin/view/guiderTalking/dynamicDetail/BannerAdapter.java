/*
 * Feeds a ViewPager banner with one ImageView per BaseModel; the views are built up front in
 * createImageViews and reused by position. instantiateItem attaches a view, loads its item's
 * scaled picture with a placeholder chosen by item height, and tags it with its position. The
 * shared click listener reads that tag to open the picture viewer when preview is on. setData
 * replaces the list, rebuilds the views and notifies the pager, so views and data stay the same
 * length.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.core.App;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.PictureSaver;
import com.sylarix.androidframe.common.click.ClickGuard;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
	@SuppressWarnings("unused")
	private static final String TAG = "BannerAdapter";

	private List<BaseModel> data;
	private Context context;
	private ArrayList<ImageView> imageViews;
	private int itemHeight;
	private PictureSaver pictureSaver;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
	private ClickGuard clickGuard = new ClickGuard();
	/**
	 * Preview on click happens only when this is 1; every constructor except the five-argument one
	 * leaves it at 0.
	 */
	private int previewEnabled = 0;//图片浏览
	

	public BannerAdapter(Context context, ArrayList<BaseModel> data, int itemHeight
           ) {
		super();
		
		init(context, data, itemHeight);
	}

	/**
	 * scaleType and previewEnabled are assigned before init because createImageViews applies
	 * scaleType to each new view.
	 */
	public BannerAdapter(Context context, ArrayList<BaseModel> data, int itemHeight
			, ImageView.ScaleType scaleType,int previewEnabled) {
		super();
		this.previewEnabled = previewEnabled;
		this.scaleType = scaleType;
		init(context, data, itemHeight);
	}

	public BannerAdapter(Context context, ArrayList<BaseModel> data) {
		this(context, data, DisplayUtils.dpToPx(context, 150.0F));
	}

	/**
	 * With null data no views are created, so getCount is 0 until setData supplies a list.
	 */
	public BannerAdapter(Context context, int itemHeight) {
		this(context, null, itemHeight);
	}

	private void init(Context context, ArrayList<BaseModel> data, int itemHeight) {
		this.data = data;
		this.context = context;
		this.itemHeight = itemHeight;
		imageViews = new ArrayList<ImageView>();
		pictureSaver = new PictureSaver();
		createImageViews();
	}

	/**
	 * Clears and refills the view list with one ImageView per data item, all sharing one
	 * LayoutParams of itemHeight by full width; null data leaves the list empty.
	 */
	private void createImageViews() {
		imageViews.clear();
		
		ViewPager.LayoutParams params = new ViewPager.LayoutParams();
		params.height = itemHeight;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		if(data != null) {
			for (int i = 0; i < data.size(); i++) {
				ImageView imageView = new ImageView(context);
				imageView.setScaleType(scaleType);
				imageView.setLayoutParams(params);
				imageViews.add(imageView);
			}
		} 
		
	}

	public List<BaseModel> getData() {
		return data;
	}

	public void setData(List<BaseModel> data) {
		this.data = data;
		createImageViews();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return imageViews == null ? 0 : imageViews.size();
	}

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
		// The view is added only when the container does not already hold it, so a reused page
		// view is not attached twice.
		if (container.indexOfChild(imageViews.get(position)) == -1) {
			container.addView(imageViews.get(position));
		}

		ImageView imageView = imageViews.get(position);

	    String imageUrl = data.get(position).getPicUrl();
	    imageUrl = ImageUrlHelper.getScaledUrl(App.getInstance(), imageUrl, 600);
	    // Compares against the 150dp default: an adapter built with the two-argument constructor
	    // always gets list_loading_banner, and any other height gets list_loading_head_banner.
	    if(itemHeight == DisplayUtils.dpToPx(context, 150.0F)) {
	    	ImageLoader.getInstance().display(imageUrl, R.drawable.list_loading_banner, imageView);
	    } else {
	    	ImageLoader.getInstance().display(imageUrl, R.drawable.list_loading_head_banner, imageView);
	    }
	    //图片预览
	    imageView.setTag(R.id.tag_position, position);
	    imageView.setOnClickListener(clickListener);
		return imageViews.get(position);
	}
	
	 View.OnClickListener clickListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
		     int position = (Integer) v.getTag(R.id.tag_position);
		     // Requires preview mode 1, a non-null item and clickGuard.isFastClick() returning
		     // false; it then logs an analytics event and hands the whole data list and the tapped
		     // position to PictureSaver.
		     if(data.get(position) != null && previewEnabled == 1 && !clickGuard.isFastClick()) {
		      	MobclickAgent.onEvent(context, "goodsDetailPictureEvent");
		      	pictureSaver.show(context, data, position);
		      	pictureSaver.show(v);
		     }
         }
     };

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page view that instantiateItem returned for this page.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the ImageViews themselves, so identity comparison matches a page to its view.
		return view == object;
	}

}

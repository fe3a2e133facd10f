/*
 * Lays out a dynamic post's pictures as either one large image or one or two grids, choosing the
 * arrangement from the number of picture URLs. setData copies the bean's list into picUrls and
 * hides the whole view when that list is empty. Otherwise it hands the items to DynamicPicAdapter
 * instances, which are created once per grid and reused on later calls. The second grid is shown
 * only for exactly five pictures.
 */
package app.valrelin.view.guiderTalking;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.model.javabean.guiderTalking.GuiderTalkingDynamicBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.image.ImageUrlHelper;
import com.sylarix.androidframe.customView.ExactlyGridView;

import java.util.ArrayList;
import java.util.List;

public class GuideTalkingPicView extends LinearLayout {
	@Bind(R.id.iv_item_guide_one_image)
	ImageView ivItemGuideOneImage;
	@Bind(R.id.gv_item_guide_pic_two)
	ExactlyGridView gvItemGuidePicTwo;
	@Bind(R.id.gv_item_guide_pic)
	ExactlyGridView gvItemGuidePic;
	/**
	 * Working copy of the URLs; it is changed for the five-picture layout, so the bean's own list
	 * stays untouched.
	 */
	private List<GuiderTalkingDynamicBean.PicUrlList> picUrls = new ArrayList<>();
	private Context context;

	public GuideTalkingPicView(Context context) {
		this(context,null);
	}

	public GuideTalkingPicView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GuideTalkingPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context=context;
		LayoutInflater.from(context).inflate(R.layout.layout_guide_talking_gridview,this);
		ButterKnife.bind(this, this);
	}

	public void setData(GuiderTalkingDynamicBean.DynamicInfoBean dynamicInfo) {
		picUrls.clear();
		picUrls.addAll(dynamicInfo.getPicUrlList());
		if (CollectionUtils.isEmpty(picUrls)) {
			this.setVisibility(GONE);
			return;
		} else {
			this.setVisibility(VISIBLE);
			// Both grids are made unclickable and disabled, so they do not respond to taps.
			gvItemGuidePic.setClickable(false);
			gvItemGuidePic.setPressed(false);
			gvItemGuidePic.setEnabled(false);
			gvItemGuidePicTwo.setClickable(false);
			gvItemGuidePicTwo.setPressed(false);
			gvItemGuidePicTwo.setEnabled(false);
			// Adapters are created only the first time, so a reused view keeps the same adapters
			// and only swaps their items.
			if(gvItemGuidePic.getAdapter()==null){
				DynamicPicAdapter dynamicPicAdapter=new DynamicPicAdapter(context);
				gvItemGuidePic.setAdapter(dynamicPicAdapter);
			}
			if(gvItemGuidePicTwo.getAdapter()==null){
				DynamicPicAdapter dynamicPicAdapter=new DynamicPicAdapter(context);
				gvItemGuidePicTwo.setAdapter(dynamicPicAdapter);
			}
			if (picUrls.size() == 1) {
				ivItemGuideOneImage.setVisibility(VISIBLE);
				gvItemGuidePicTwo.setVisibility(GONE);
				gvItemGuidePic.setVisibility(GONE);
				// A single picture is loaded at screen width and center-cropped, with the same
				// placeholder shown while loading and on error.
				Glide.with(context).load(ImageUrlHelper.getImageUrl(context,picUrls.get(0).getUrl(), ScreenUtils.getScreenWidth())).placeholder(
						R.drawable.list_loading_goods2).error(
						R.drawable.list_loading_goods2).centerCrop().dontAnimate().into(ivItemGuideOneImage);
			} else {
				ivItemGuideOneImage.setVisibility(GONE);
				gvItemGuidePic.setVisibility(VISIBLE);
				// Column choice by count: 2 or 4 pictures use two columns, while 3 or six and more
				// use three.
				if (picUrls.size() == 2) {
					gvItemGuidePicTwo.setVisibility(GONE);
					gvItemGuidePic.setNumColumns(2);
				} else if (picUrls.size() == 4) {
					gvItemGuidePicTwo.setVisibility(GONE);
					gvItemGuidePic.setNumColumns(2);
				}else if (picUrls.size() == 5) {
					gvItemGuidePicTwo.setVisibility(VISIBLE);
					gvItemGuidePicTwo.setNumColumns(2);
					List<GuiderTalkingDynamicBean.PicUrlList> list=new ArrayList<>();
					list.add(picUrls.get(0));
					list.add(picUrls.get(1));
					((DynamicPicAdapter) gvItemGuidePicTwo.getAdapter()).setItems(list);
					picUrls.remove(0);
					picUrls.remove(0);
					gvItemGuidePic.setNumColumns(3);
				}else{
					gvItemGuidePicTwo.setVisibility(GONE);
					gvItemGuidePic.setNumColumns(3);
				}
				((DynamicPicAdapter) gvItemGuidePic.getAdapter()).setItems(picUrls);
			}
		}
	}
}

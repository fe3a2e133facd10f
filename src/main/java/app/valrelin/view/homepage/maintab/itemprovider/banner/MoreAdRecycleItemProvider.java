/*
 * Shows a module's ads as a horizontally scrolling strip inside one home-list row. bindAds gives
 * the row's RecyclerView a horizontal LinearLayoutManager and a new MoreAdAdapter, then passes in
 * the module data and height through updateData, which stores them and triggers a full refresh.
 * Each bound item sizes its container and image from the module height and the ad's own width,
 * sets spacing margins and the trailing divider from the module's space flag, and loads its image
 * once the new size is in place. Tapping an item opens its ad through AppNavigator.openModelLink.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.helper.BannerAdRouter;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.nav.AppNavigator;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DisplayUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

//更多广告
public class MoreAdRecycleItemProvider extends BaseItemProvider {
    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The unchecked cast assumes the row's data wraps a BannarAd; any other payload fails here
        // with a ClassCastException.
        bindAds(helper, (BaseDataBean<BannarAd>) data, position);
    }

    @Override
    public int viewType() {
        // Routes rows of this view type to this provider; each provider registered with one
        // adapter needs its own value.
        return 104;
    }

    @Override
    public int layout() {
        return MORE_AD_LAYOUT;
    }

    @LayoutRes
    private static final int MORE_AD_LAYOUT = R.layout.item_banner_more_ad_recycle;

    public void bindAds(BaseViewHolder helper, BaseDataBean<BannarAd> data, final int position) {
        RecyclerView recycleView = helper.getView(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        MoreAdAdapter adAdapter = new MoreAdAdapter();
        recycleView.setAdapter(adAdapter);
        // Data is supplied after setAdapter; updateData ends with notifyDataSetChanged, so the
        // strip redraws with the new ads.
        adAdapter.updateData(data.getData(), data.getModularHeight());
    }

    /**
     * A non-static inner class, so its binding code can use the provider's mContext.
     */
    private class MoreAdAdapter extends RecyclerView.Adapter {
        private List<BannerAdBean> ads;
        private int modularHeight;
        private boolean showSpace;

        /**
         * ads stays null until this runs and getItemCount reads its size, so this must be called
         * before the list lays out its items. An isShowSpace value of 1 turns spacing on; any
         * other value turns it off.
         */
        public void updateData(BannarAd bannarAd, int modularHeight) {
            this.ads = bannarAd.getModularDataList();
            this.showSpace = (bannarAd.getIsShowSpace() == 1);
            this.modularHeight = modularHeight;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            //将布局解析成view添加到ViewHolder的布局中
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_recycle, null);
            return new MoreAdViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MoreAdViewHolder mHolder = (MoreAdViewHolder) holder;
            // The divider is first shown only on the last item; the no-space branch below hides it
            // again.
            if(position == ads.size()-1) {
                mHolder.rightDivider.setVisibility(View.VISIBLE);
            } else {
                mHolder.rightDivider.setVisibility(View.GONE);
            }
            // The same height goes to the container and to the image, so every item in the strip
            // is equally tall.
            int calAdHeight = BannerAdRouter.calculateAdHeight(mContext, 750, modularHeight);

            ViewGroup.LayoutParams itemPro = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, calAdHeight);
            mHolder.container.setLayoutParams(itemPro);

            // The cast relies on the image's parent in item_banner_recycle being a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHolder.image.getLayoutParams();
            // Kept to tell further down whether the width changes on this bind.
            int oriWidth = params.width;
            if(showSpace) {
                // With spacing, the first item gets a 10 dp left margin, middle items 7 dp, and
                // the last 7 dp left plus 10 dp right, giving 10 dp at both ends of the strip and
                // 7 dp between images.
                if(position == 0) {
                    //首个
                    params.leftMargin = DisplayUtil.dip2px(mContext, 10f);
                } else if(position == ads.size()-1) {
                    params.leftMargin = DisplayUtil.dip2px(mContext, 7f);
                    params.rightMargin = DisplayUtil.dip2px(mContext, 10f);
                } else {
                    params.leftMargin = DisplayUtil.dip2px(mContext, 7f);
                }
            } else {
                params.leftMargin = 0;
                mHolder.rightDivider.setVisibility(View.GONE);
            }
            params.height = calAdHeight;
            // The width runs through the same calculateAdHeight helper as the height, fed with the
            // ad's own width instead of the module height.
            params.width = BannerAdRouter.calculateAdHeight(mContext, 750, ads.get(position).getAdvertisementWidth());

            final BannerAdBean bannerAd = ads.get(position);
            if (mHolder.layoutListener != null) {
                mHolder.image.removeOnLayoutChangeListener(mHolder.layoutListener);
                mHolder.layoutListener = null;
            }
            if (bannerAd != null) {
                // This loads the image once a layout pass gives the view its new size. The previous
                // bind's listener is removed first, so only one stays attached to a reused view.
                mHolder.layoutListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ImageLoader2.getInstance().displayImage(bannerAd.getBannerUrl(), R.drawable.list_loading_banner, mHolder.image);
                    }
                };
                mHolder.image.addOnLayoutChangeListener(mHolder.layoutListener);
                // When the width is unchanged no layout change may follow and the listener might
                // not fire, so the image is loaded here directly.
                if(oriWidth == params.width) {
                    ImageLoader2.getInstance().displayImage(bannerAd.getBannerUrl(), R.drawable.list_loading_banner, mHolder.image);
                }
            }

            // bannerAd is captured per bind, so a reused holder opens the ad it currently shows.
            mHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAd(mContext, bannerAd);
                }
            });

        }

        /**
         * A link id that contains "http" becomes the URL; anything else, empty included, stays a
         * link id.
         */
        private void openAd(Context context, BannerAdBean bean) {
            BaseModel baseModel = new BaseModel();
            baseModel.setContent(bean.getContent());
            if (!StringUtil.isEmpty(bean.getLinkId()) && bean.getLinkId().contains("http")) {
                baseModel.setUrl(bean.getLinkId());
            } else {
                baseModel.setLinkId(bean.getLinkId());
            }
            baseModel.setId(bean.getAdvertisementId());
            baseModel.setPrice(bean.getPrice());
            baseModel.setTitle(bean.getTitle());
            baseModel.setType(bean.getAdvertisementType());
            baseModel.setPicUrl(bean.getBannerUrl());
            baseModel.setLinkValue(bean.getLinkValue());
            AppNavigator.openModelLink(context, baseModel);
        }

        @Override
        public int getItemCount() {
            // Counts every entry, including null ones, which get an item with no image loaded.
            return ads.size();
        }

        /**
         * ViewHolder，为了性能的考虑而将findViewById的步骤放在ViewHolder中，继承RecyclerView.ViewHolder
         */
        class MoreAdViewHolder extends RecyclerView.ViewHolder {
            private ImageView image;
            private View rightDivider;//考虑到space的不同，根据不同情况显式该分割线或不显式

            private LinearLayout container;

            /**
             * Held so the next bind of this holder can detach it before adding its own.
             */
            private View.OnLayoutChangeListener layoutListener;

            public MoreAdViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightDivider = itemView.findViewById(R.id.right_view);
                container = (LinearLayout) itemView.findViewById(R.id.item_banner_recycle_ll);
            }
        }
    }
}

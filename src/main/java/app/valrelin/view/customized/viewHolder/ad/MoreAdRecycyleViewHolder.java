/*
 * Shows a horizontally scrolling row of banner ads. The constructor binds the recycler view and
 * gives it a horizontal linear layout manager and an inner adapter. bindData stores the BannarAd
 * and passes its banner list and reference sizes to that adapter. For each item, the adapter sets
 * height, width and margins, loads the banner image and wires a click to openAd. The adapter reads
 * the outer bannerAd and context fields, so bindData must run before any item is bound.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.helper.BannerAdRouter;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

/**
 * 可以左右滑动的轮播图
 */
@Deprecated
public class MoreAdRecycyleViewHolder {

    /**
     * Filled by the generated binder during ButterKnife.bind in the constructor.
     */
    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private Context context;

    BannerAdAdapter adapter;
    /**
     * Kept from the last bindData so the adapter can read its spacing flag while binding items.
     */
    private BannarAd bannerAd;

    public MoreAdRecycyleViewHolder(View view) {
        // Binding comes first because the next lines use mRecyclerView, which stays null until the
        // binder sets it.
        ButterKnife.bind(this, view);
        context = view.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new BannerAdAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the stored ad and the adapter's list, and data.getData() must be non-null. h
     * becomes the adapter's height reference for every item.
     */
    public void bindData(BaseDataBean<BannarAd> data, int w, int h) {

        bannerAd = data.getData();
        adapter.setData(data.getData().getModularDataList(), w, h);
    }

    private class BannerAdAdapter extends RecyclerView.Adapter {

        private List<BannerAdBean> bannerList;
        private int widthRef;
        private int heightRef;

        /**
         * Stores the list and sizes, then redraws every item; getItemCount reads the list's size,
         * so the list must not be null.
         */
        public void setData(List<BannerAdBean> list, int w, int h) {

            bannerList = list;
            widthRef = w;
            heightRef = h;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated without a parent, so the root's XML layout parameters are not applied;
            // onBindViewHolder sets the container's parameters itself.
            View view = LayoutInflater.from(App.getInstance())
                    .inflate(R.layout.item_banner_recycle, null);
            return new BannerItemHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {

            final BannerItemHolder viewHolder = (BannerItemHolder) holder;

            // The trailing spacer view shows only on the last item, and the spacing branch below
            // may hide it again.
            if (pos == bannerList.size() - 1) {
                viewHolder.rightView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rightView.setVisibility(View.GONE);
            }
            // Item height comes from heightRef through calculateAdHeight with 750 as the first
            // size; the image width below goes through the same call with the banner's own width.
            int newHeight = BannerAdRouter.calculateAdHeight(context, 750, heightRef);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    newHeight);
            viewHolder.container.setLayoutParams(layoutParams);

            final LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) viewHolder.bannerImage
                    .getLayoutParams();
            // The width from before this bind is kept to decide later whether the resize will
            // bring a new layout pass.
            int width = itemLayoutParams.width;

            // Reset first because a recycled holder may still carry the 10dp right margin from
            // when it was the last item.
            itemLayoutParams.rightMargin = 0;
            // With spacing, the first item gets a 10dp left margin, middle items get 7dp left, and
            // the last gets 7dp left plus 10dp right; for three banners that gives 10, 7 and 7+10.
            if (bannerAd.getIsShowSpace() == 1) {
                if (pos == 0) {
                    itemLayoutParams.leftMargin = DisplayUtils.dpToPx(context, 10f);

                } else if (pos == bannerList.size() - 1) {
                    itemLayoutParams.leftMargin = DisplayUtils.dpToPx(context, 7f);
                    itemLayoutParams.rightMargin = DisplayUtils.dpToPx(context, 10f);

                } else {
                    itemLayoutParams.leftMargin = DisplayUtils.dpToPx(context, 7f);
                }
            } else {
                // Without spacing, items touch and even the last item's spacer is hidden.
                itemLayoutParams.leftMargin = 0;

                viewHolder.rightView.setVisibility(View.GONE);
            }
            itemLayoutParams.height = newHeight;

            itemLayoutParams.width =
                    BannerAdRouter.calculateAdHeight(context, 750, bannerList.get(pos).getAdvertisementWidth());
            final BannerAdBean banner = bannerList.get(pos);

            // The previous bind's listener is removed before a new one is added, so a recycled
            // holder keeps one listener that reloads its current banner on every layout change.
            if (viewHolder.layoutListener != null) {
                viewHolder.bannerImage.removeOnLayoutChangeListener(viewHolder.layoutListener);
                viewHolder.layoutListener = null;
            }
            // With a null banner, no listener is attached and no image is loaded.
            if (banner != null) {
                // reload once the resized image view has been laid out again
                viewHolder.layoutListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                               int oldTop, int oldRight, int oldBottom) {

                        ImageLoader2.getInstance()
                                .displayImageWithDefault(banner.getBannerUrl(), R.drawable.list_loading_banner,
                                        viewHolder.bannerImage);
                    }
                };
                // The listener stays attached after the first layout, so any later layout change
                // of the image reloads the banner.
                viewHolder.bannerImage.addOnLayoutChangeListener(viewHolder.layoutListener);

                // width unchanged: no new layout pass will come, so load right away
                if (width == itemLayoutParams.width) {
                    ImageLoader2.getInstance()
                            .displayImageWithDefault(banner.getBannerUrl(), R.drawable.list_loading_banner,
                                    viewHolder.bannerImage);
                }
            }
            // A new click listener replaces the previous bind's listener on recycled holders.
            viewHolder.bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openAd(context, banner);
                }
            });
        }

        @Override
        public int getItemCount() {

            return bannerList.size();
        }

        /**
         * Holds one item's views plus the layout listener from its last bind, which
         * onBindViewHolder needs in order to remove it.
         */
        class BannerItemHolder extends RecyclerView.ViewHolder {

            private ImageView bannerImage;
            private View rightView;
            private LinearLayout container;
            private View.OnLayoutChangeListener layoutListener;

            public BannerItemHolder(View itemView) {

                super(itemView);
                bannerImage = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightView = itemView.findViewById(R.id.right_view);
                container = (LinearLayout) itemView.findViewById(R.id.item_banner_recycle_ll);
            }
        }
    }

    /**
     * Copies a banner's fields into a BaseModel and lets the navigator open it. A linkId that
     * contains "http" anywhere is set as the url, while any other value, such as a plain number or
     * an empty string, is set as linkId.
     */
    public static void openAd(Context context, BannerAdBean bannerAdBean) {
        BaseModel baseModel = new BaseModel();
        baseModel.setContent(bannerAdBean.getContent());
        if (!StringUtils.isEmpty(bannerAdBean.getLinkId()) && bannerAdBean.getLinkId()
                .contains("http")) {
            baseModel.setUrl(bannerAdBean.getLinkId());
        } else {
            baseModel.setLinkId(bannerAdBean.getLinkId());
        }
        baseModel.setId(bannerAdBean.getAdvertisementId());
        baseModel.setPrice(bannerAdBean.getPrice());
        baseModel.setTitle(bannerAdBean.getTitle());
        baseModel.setType(bannerAdBean.getAdvertisementType());
        baseModel.setPicUrl(bannerAdBean.getBannerUrl());
        baseModel.setLinkValue(bannerAdBean.getLinkValue());
        AppNavigator.openModelLink(context, baseModel);
    }
}

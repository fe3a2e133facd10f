/*
 * Shows a banner module as one large top image plus a horizontal strip of smaller ads. bindBanner
 * loads the first entry of the module list into the top image and hands every later entry to an
 * inner adapter for the bottom RecyclerView. The adapter sizes each item from the module height
 * and the entry's own width, and opens the entry through BannerAdRouter on click. The adapter
 * reads the context field that bindBanner sets, so bindBanner must run before any item is bound.
 */
package app.valrelin.view.customized.viewHolder.ad;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.helper.BannerAdRouter;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

import java.util.List;

@Deprecated
public class BannerAdBinder {
    /**
     * Set on each bindBanner call and read later by the adapter when it sizes items and handles
     * clicks, so it holds the context of the most recent bind.
     */
    private Context context;

    public void bindBanner(BaseViewHolder holder, BaseDataBean<BannarAd> banner, Context context) {
        this.context = context;
        // Nothing is bound if the module list is empty or null, as in BannerAdViewHolder.bind.
        List<BannerAdBean> modules = banner.getData().getModularDataList();
        if (modules == null || modules.isEmpty()) {
            return;
        }
        Glide.with(context).load(banner.getData().getModularDataList().get(0).getBannerUrl()).crossFade().into((ImageView) holder.getView(R.id.banner_top_iv));
        RecyclerView recyclerView = holder.getView(R.id.banner_bottom_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // subList(1, size) is a view over the original list that skips the entry already shown on
        // top; a list of one entry leaves the strip empty.
        recyclerView.setAdapter(new BannerAdapter(banner.getData().getModularDataList().subList(1, banner.getData().getModularDataList().size()),
                banner.getModularWidth(),
                banner.getModularHeight()));
    }

    private class BannerAdapter extends RecyclerView.Adapter {
        private List<BannerAdBean> banners;
        private int modularWidth;
        private int modularHeight;

        public BannerAdapter(List<BannerAdBean> data, int modularWidth, int modularHeight) {
            this.banners = data;
            this.modularWidth = modularWidth;
            this.modularHeight = modularHeight;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(App.getInstance()).inflate(R.layout.item_banner_recycle, null);
            return new BannerItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BannerItemViewHolder bannerItemViewHolder = (BannerItemViewHolder) holder;
            // Only the last item shows the right-hand spacer view and all others hide it, which
            // also resets recycled views.
            if (position == banners.size() - 1) {
                bannerItemViewHolder.rightView.setVisibility(View.VISIBLE);
            } else {
                bannerItemViewHolder.rightView.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams lp = bannerItemViewHolder.imageView.getLayoutParams();
            lp.height = BannerAdRouter.calculateAdHeight(context, 750, modularHeight);
            // The width keeps the entry's aspect ratio against the module height, multiplying
            // before dividing to keep integer precision: with an advertisement width of 300, a
            // module height of 200 and a computed height of 100, the width is 300 * 100 / 200 =
            // 150.
            lp.width = banners.get(position).getAdvertisementWidth() * lp.height / modularHeight;
            final BannerAdBean banner = banners.get(position);
            if (banner != null) {
                ImageLoader2.getInstance().displayImage(banner.getBannerUrl(), R.drawable.list_loading_goods2, bannerItemViewHolder.imageView);
            }
            // The listener captures this position's entry, and each bind sets a new listener that
            // replaces the one a recycled view had.
            bannerItemViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerAdRouter.openBannerAd(context, banner);
                }
            });
        }

        @Override
        public int getItemCount() {
            return banners.size();
        }

        class BannerItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;
            private View rightView;

            public BannerItemViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightView = itemView.findViewById(R.id.right_view);
            }
        }
    }
}

/*
 * Shows a module as one large image on top with the remaining ads in a horizontal strip below it.
 * The first ad loads into the top view with Glide and a cross-fade; every later ad goes to a
 * BottomAdAdapter, which gives each image a common height and a width that keeps the ad's
 * proportions relative to the module height. Tapping a strip item opens its ad through
 * BannerAdRouter.openBannerAd; the top image gets no click handler here.
 */
package app.valrelin.view.homepage.maintab.itemprovider.banner;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.valrelin.R;
import app.valrelin.helper.BannerAdRouter;
import app.valrelin.model.javabean.customized.BannarAd;
import app.valrelin.model.javabean.customized.BannerAdBean;
import app.valrelin.model.javabean.customized.BaseDataBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

import java.util.List;

//上面大图
//下面横向列表
public class TopBottomBannerItemProvider extends BaseItemProvider {
    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The unchecked cast assumes the row's data wraps a BannarAd; any other payload fails here
        // with a ClassCastException.
        bindTopAndBottom(helper, (BaseDataBean<BannarAd>) data, position);
    }

    @Override
    public int viewType() {
        // Routes rows of this view type to this provider; each provider registered with one
        // adapter needs its own value.
        return 107;
    }

    @Override
    public int layout() {
        return TOP_BOTTOM_LAYOUT;
    }

    @LayoutRes
    private static final int TOP_BOTTOM_LAYOUT = R.layout.banner_top_bottom;

    public void bindTopAndBottom(BaseViewHolder helper, BaseDataBean<BannarAd> data, int position) {
        // The list must hold at least one ad; an empty list throws IndexOutOfBoundsException here.
        final BannerAdBean topAd = data.getData().getModularDataList().get(0);
        ImageView top = helper.getView(R.id.banner_top_iv);
        com.bumptech.glide.Glide.with(mContext).load(topAd.getBannerUrl()).crossFade().into(top);

        RecyclerView mRecycleView = helper.getView(R.id.banner_bottom_rv);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // subList(1, size) is a view of the same list without its first element, so with exactly
        // one ad the strip is empty. A new adapter is set on every bind.
        BottomAdAdapter adAdapter = new BottomAdAdapter(data.getData().getModularDataList().subList(1, data.getData().getModularDataList().size()), data.getModularHeight());
        mRecycleView.setAdapter(adAdapter);

    }

    private class BottomAdAdapter extends RecyclerView.Adapter {
        private List<BannerAdBean> ads;
        private int modularHeight;

        public BottomAdAdapter(List<BannerAdBean> lst, int modularHeight) {
            this.ads = lst;
            this.modularHeight = modularHeight;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            //将布局解析成view添加到ViewHolder的布局中
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_recycle, null);
            return new BottomAdViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BottomAdViewHolder mHolder = (BottomAdViewHolder) holder;
            // Only the last item shows its right divider.
            if(position == ads.size()-1) {
                mHolder.rightDivider.setVisibility(View.VISIBLE);
            } else {
                mHolder.rightDivider.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams param = mHolder.image.getLayoutParams();
            // The height comes from BannerAdRouter.calculateAdHeight with 750 and the module
            // height.
            param.height = BannerAdRouter.calculateAdHeight(mContext, 750, modularHeight);
            // The width keeps the ad's proportions: with an ad width of 300, a module height of
            // 200 and a computed height of 150, the width is 300 * 150 / 200 = 225. Multiplying
            // before dividing keeps integer precision; modularHeight must not be zero.
            param.width = ads.get(position).getAdvertisementWidth() * param.height / modularHeight;
            final BannerAdBean bean = ads.get(position);
            if (bean != null) {
                ImageLoader2.getInstance().displayImage(bean.getBannerUrl(), R.drawable.list_loading_goods2, mHolder.image);
            }
            // Each bind sets a new listener, so a reused holder opens the ad it now shows.
            mHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerAdRouter.openBannerAd(mContext, bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return ads.size();
        }

        /**
         * ViewHolder，为了性能的考虑而将findViewById的步骤放在ViewHolder中，继承RecyclerView.ViewHolder
         */
        class BottomAdViewHolder extends RecyclerView.ViewHolder {
            private ImageView image;
            private View rightDivider;

            public BottomAdViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.item_banner_recycle_iv);
                rightDivider = itemView.findViewById(R.id.right_view);
            }
        }
    }
}

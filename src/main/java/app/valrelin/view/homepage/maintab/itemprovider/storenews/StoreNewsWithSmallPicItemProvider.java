/*
 * Fills view type 42: a module header above a nested RecyclerView of at most five items, each with
 * a small picture, title and summary. The header shows an icon and an optional title, with the
 * module's own "more" view hidden. Each bind creates a fresh StoreAdapter and passes it the capped
 * list and a showMore flag. The adapter shows a show-more view only on its last row, and only when
 * items were cut. Item taps go from ButterKnife's binding to MViewHolder.onViewClicked. That
 * method reads the row position from the view tag and calls the ItemClickListener made in
 * onCreateViewHolder, which opens an H5 page for that item.
 */
package app.valrelin.view.homepage.maintab.itemprovider.storenews;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.nav.AppNavigator;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.InfoBean;
import app.valrelin.model.javabean.customized.InfoItemBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 文章新闻列表，有一张小图
 */
public class StoreNewsWithSmallPicItemProvider extends BaseItemProvider {
    /**
     * Outer row layout, returned by layout().
     */
    @LayoutRes private static final int layoutId = R.layout.item_custom_page_info_new;

    @Override
    public void convert(BaseViewHolder helper, Object data, int positon) {
        // Unchecked cast; the item must be a BaseDataBean carrying an InfoBean.
        bindItem(helper, (BaseDataBean<InfoBean>) data, positon);

    }

    public void bindItem(BaseViewHolder helper, BaseDataBean<InfoBean> item, int position) {
        InfoBean infoBean = item.getData();
        //隐藏更多
        TextView moreTv = helper.getView(R.id.module_more_tv);
        // The header "more" view is hidden on every bind. This row uses the show-more view in the
        // nested list's last row instead.
        moreTv.setVisibility(View.GONE);
        //模块图标
        ImageView iconIv = helper.getView(R.id.module_icon_iv);

        // The icon is loaded only when its URL is non-empty.
        if (!StringUtils.isEmpty(infoBean.getModularIcon())) {
            ImageLoader2.getInstance().displayImage(infoBean.getModularIcon(), R.drawable.list_loading_goods2, iconIv);
        }

        TextView titleTv = helper.getView(R.id.module_title_tv );
        if (!StringUtils.isEmpty(infoBean.getModularTitle())) {
            titleTv.setText(infoBean.getModularTitle());
            titleTv.setVisibility(View.VISIBLE);
        } else {
            // The title view is hidden here and shown again when a later bind has a title.
            titleTv.setVisibility(View.GONE);
        }

        RecyclerView mRecy = helper.getView(R.id.recy_view);
        // Stops the nested list from taking focus inside the outer list.
        mRecy.setFocusable(false);

        // A new adapter is made on every bind, so its getItemCount() is 0 when it is checked
        // below.
        StoreAdapter mAdapter = new StoreAdapter();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(mContext));
        mRecy.setHasFixedSize(true);

        List<InfoItemBean> itemBeans = new ArrayList<>();

        //是否显示更多按钮； 上限为5
        boolean showMoreButtom = false;
        // The cap is based on getItemTotal(), not on the list size. For example, a total of 8
        // copies entries 0–4 and sets showMore; a total of 3 copies the whole list. When the total
        // is over 5, the list must hold at least 5 entries, and it must be non-null in either
        // case.
        if (infoBean.getItemTotal() <= 5) {
            itemBeans.addAll(infoBean.getModularDataList());
        } else {
            for (int i = 0; i < 5; i++) {
                itemBeans.add(infoBean.getModularDataList().get(i));
            }
            showMoreButtom = true;
        }

        // With a fresh adapter this amounts to "the list is non-empty". For example, 3 items gives
        // 0 != 3, so the adapter updates. An empty list gives 0 == 0, so items stay null and the
        // list shows no rows.
        if (mAdapter.getItemCount() != itemBeans.size()) {
            mAdapter.updateItems(itemBeans, showMoreButtom);
        }
    }

    /**
     * A non-static inner class, so it can use the provider's mContext when the show-more view is
     * tapped.
     */
    class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * Stays null until updateItems is called; getItemCount treats null as zero rows.
         */
        List<InfoItemBean> items;

        private boolean showMore;

        /**
         * Keeps a reference to the caller's list instead of a copy, then redraws every row.
         */
        public void updateItems(List<InfoItemBean> items, boolean showMore) {
            this.items = items;
            this.showMore = showMore;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View viewItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_custom_page_info_with_small_pic_item, parent, false);
            // One listener per holder. It looks up items when the tap happens, so it uses the
            // adapter's current list.
            return new MViewHolder(viewItem, new ItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // parent's context is captured from onCreateViewHolder and used for the H5
                    // navigation.
                    AppNavigator.openH5UrlWithLocation(parent.getContext(), items.get(pos).getItemWikipediaId(), "0", false);
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            InfoItemBean item = items.get(position);
            MViewHolder mViewHolder = (MViewHolder)holder;

            // Stores the position in the click view's tag, which onViewClicked reads back.
            mViewHolder.bindPosition(position);
            //图片
            if (!StringUtils.isEmpty(item.getPicUrl())) {
                ImageLoader2.getInstance().displayImage(item.getPicUrl(), R.drawable.list_loading_goods2, mViewHolder.picIv);
            }
            //标题
            if (!StringUtils.isEmpty(item.getTitle())) {
                mViewHolder.titleTv.setText(item.getTitle());
            }
            //内容
            if (!StringUtils.isEmpty(item.getSummary())) {
                mViewHolder.contentTv.setText(item.getSummary());
            }

            //只有最后一个 item 才有，其余则隐藏
            if (position == getItemCount() -1) {
                if (showMore) {
                    mViewHolder.tvShowmore.setVisibility(View.VISIBLE);
                    // A new click subscription is made on each bind of the last row. throttleFirst
                    // passes the first tap and drops any others within the next 500 ms.
                    RxView.clicks(mViewHolder.tvShowmore)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    AppNavigator.openGuiderNews(mContext, false);
                                }
                            });
                }

            } else {
                mViewHolder.tvShowmore.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // Zero rows until updateItems has set the list.
            return items != null ?  items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        class MViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.pic_iv)
            ImageView picIv;
            @Bind(R.id.title_tv)
            TextView titleTv;
            @Bind(R.id.content_tv)
            TextView contentTv;
            @Bind(R.id.line)
            View line;
            @Bind(R.id.tv_showmore)
            TextView tvShowmore;
            @Bind(R.id.click_layout)
            View clickLayout; //点击布局

            ItemClickListener clickListener;

            MViewHolder(View itemView, ItemClickListener controller) {
                super(itemView);
                // Fills the @Bind fields and wires @OnClick through the generated
                // MViewHolder$$ViewBinder.
                ButterKnife.bind(this, itemView);
                this.clickListener = controller;

            }

            public void bindPosition(int position) {
                clickLayout.setTag(position);
            }

            @OnClick(R.id.click_layout)
            public void onViewClicked() {
                // Unboxing the tag requires bindPosition to have run first; a null tag would throw
                // here.
                clickListener.onItemClick((Integer)clickLayout.getTag());
            }
        }


    }

    /**
     * Lets StoreAdapter pass an item tap back, as a position, to the code that created the holder.
     */
    interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int viewType() {
        // Must differ from the view types of the other providers, such as 40.
        return 42; // 文章新闻列表，有一张小图
    }

    @Override
    public int layout() {
        return layoutId;
    }
}

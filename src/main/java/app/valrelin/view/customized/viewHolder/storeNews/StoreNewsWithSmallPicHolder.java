/*
 * Renders a news module as an optional header plus a vertical list of at most five rows, each with
 * a picture, title and summary. The owner creates the holder from an inflated item view, which
 * binds the header and list views and installs one StoreAdapter. The owner then calls bindData
 * whenever the module's data changes. bindData trims the module's items, decides whether a
 * show-more link is needed and hands both to the adapter. Row taps open the item's page through
 * AppNavigator, and the show-more link opens the news list.
 */
package app.valrelin.view.customized.viewHolder.storeNews;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.InfoBean;
import app.valrelin.model.javabean.customized.InfoItemBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 资讯带小图
 */
@Deprecated
public class StoreNewsWithSmallPicHolder {
    /**
     * Module last passed to bindData; null until the first bind.
     */
    InfoBean info;
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.module_head_rl)
    View mModuleHeadRl;
    @Bind(R.id.recy_view)
    RecyclerView mRecyclView;
    /**
     * True when the module reports more than five items, so the last shown row offers show-more.
     */
    private boolean hasMore;
    private StoreAdapter adapter;
    private Context context;
    public StoreNewsWithSmallPicHolder(View itemView) {
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        // Focus is turned off so the nested list does not take focus inside its parent; the
        // fixed-size flag tells RecyclerView that item changes do not resize the list itself.
        mRecyclView.setFocusable(false);
        adapter = new StoreAdapter();
        mRecyclView.setAdapter(adapter);
        mRecyclView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclView.setHasFixedSize(true);

    }

    public void bindData(BaseDataBean<InfoBean> mData) {
        info = mData.getData();
        // The header's more label is hidden on every bind; only the last row's show-more link
        // leads onward.
        mModuleMoreTv.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(info.getModularIcon())) {
            ImageLoader2.getInstance().loadImage(info.getModularIcon(), R.drawable.list_loading_goods2, mModuleIconIv);
        }
        if (!StringUtils.isEmpty(info.getModularTitle())) {
            mModuleTitleTv.setText(info.getModularTitle());
            mModuleHeadRl.setVisibility(View.VISIBLE);
        }else{ //没有标题就不显示标题部分
            mModuleHeadRl.setVisibility(View.GONE);
        }

        List<InfoItemBean> showData = new ArrayList<>();
        // The cut depends on getItemTotal, not on the list size. A total of 8 copies list entries
        // 0 to 4 and sets hasMore, while a total of 3 copies every entry the list holds.
        if (info.getItemTotal() > 5) {
            hasMore = true;
            for (int i = 0; i < 5; i++) {
                showData.add(info.getModularDataList().get(i));
            }
        } else {
            hasMore = false;
            for (int i = 0; i < info.getModularDataList().size(); i++) {
                showData.add(info.getModularDataList().get(i));
            }
        }

        // The adapter gets the new rows, hasMore and module id on every bind.
        adapter.setData(showData,hasMore,info.getModularId());
    }

    /**
     * Adapter for the rows. setData replaces items, showMore and moduleId together, and with no
     * list yet the adapter reports zero rows.
     */
    class StoreAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
        List<InfoItemBean> items;
        private boolean showMore;
        private String moduleId;
        public void setData(List<InfoItemBean> items,boolean showMore,String moduleId) {
            this.items = items;
            this.moduleId=moduleId;
            this.showMore = showMore;
            notifyDataSetChanged();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_info_with_small_pic_item, parent, false);
            MViewHolder viewHolder = new MViewHolder(view, new OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    // The index comes from the tapped row and is looked up in the current items at
                    // tap time, so a tap after setData opens whatever row now sits at that index.
                    AppNavigator.openH5UrlWithLocation(context,items.get(position).getItemWikipediaId(), "0", false);
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final InfoItemBean item = items.get(position);
            final MViewHolder viewHolder = (MViewHolder) holder;
            // Stores the index in the row's click area so a later tap knows which item it belongs
            // to.
            viewHolder.setPosition(position);

            if (!StringUtils.isEmpty(item.getPicUrl())) {
                ImageLoader2.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_goods2, viewHolder.picIv);
            }
            if(!StringUtils.isEmpty(item.getTitle())){
                viewHolder.titleTv.setText(item.getTitle());
            }
            if(!StringUtils.isEmpty(item.getSummary())){
                viewHolder.contentTv.setText(item.getSummary());
            }
            // Only the last row may show "show more", and only when showMore is true.
            if (position == getItemCount() - 1) {  //最后一个
                if(showMore){
                    viewHolder.tvShowmore.setVisibility(View.VISIBLE);
                    // throttleFirst passes the first click and ignores further clicks for 500 ms,
                    // so a double tap opens the news list once.
                    RxView.clicks(viewHolder.tvShowmore).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onShowMoreClicked((Void) o);
                        }

                        public void onShowMoreClicked(Void aVoid) {
                            AppNavigator.openGuiderNews(context, false);
                        }
                    });
                } else {
                    viewHolder.tvShowmore.setVisibility(View.GONE);
                }
            }else {
                viewHolder.tvShowmore.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            if (items != null) return items.size();
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holder for one row; it keeps the tap handler passed by onCreateViewHolder and the index
         * set by setPosition.
         */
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
            View clickLayout;

            OnItemClickListener listener;

            MViewHolder(View itemView, OnItemClickListener listener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.listener = listener;
            }

            public void setPosition(int position) {
                clickLayout.setTag(position);
            }

            @OnClick(R.id.click_layout)
            public void onViewClicked() {
                // Reads the index stored by setPosition; a tap before the row has been bound would
                // find no tag and fail when the Integer is unboxed.
                listener.onItemClick((Integer) clickLayout.getTag());
            }
        }
    }

    /**
     * Callback from a row holder to the adapter, carrying the tapped row index.
     */
    interface OnItemClickListener {
        void onItemClick(int position);
    }
}

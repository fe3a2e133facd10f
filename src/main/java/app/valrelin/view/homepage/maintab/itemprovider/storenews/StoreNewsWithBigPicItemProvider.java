/*
 * Binds a news module: a header with an optional icon and title, and a vertical nested list of up
 * to five entries. When the module has more than five entries, a "show more" link appears under
 * the last row. bindView builds a new StoreAdapter on each bind and hands it the trimmed list, the
 * more flag and the module id. Each row's MViewHolder is filled by ButterKnife and stores its
 * position in click_layout's tag; a tap passes that position back through ItemClickListener to
 * open the entry. Each row picks its badge icon and subtitle from the entry's type and activity
 * status.
 */
package app.valrelin.view.homepage.maintab.itemprovider.storenews;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.customized.BaseDataBean;
import app.valrelin.model.javabean.customized.InfoBean;
import app.valrelin.model.javabean.customized.InfoItemBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.homepage.guidernews.GuiderNewsType;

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

public class StoreNewsWithBigPicItemProvider extends BaseItemProvider {
    @LayoutRes
    private static final int LAYOUT = R.layout.item_custom_page_info_new;

    @Override
    public int viewType() {
        return 41;
    }

    @Override
    public int layout() {
        return LAYOUT;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindView(helper, (BaseDataBean<InfoBean>) item, position);
    }

    public void bindView(BaseViewHolder helper, BaseDataBean<InfoBean> dataBean, int currentPosition) {
        InfoBean data = dataBean.getData();
        ImageView moduleIconIv = helper.getView(R.id.module_icon_iv);
        if (!StringUtils.isEmpty(data.getModularIcon())) {
            ImageLoader2.getInstance().displayImageWithPlaceholder(data.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);
        }

        // BaseViewHolder.setGone with false sets the view to GONE, so this module's "more" text is
        // always hidden.
        helper.setGone(R.id.module_more_tv, false);
        TextView moduleTitleTv = helper.getView(R.id.module_title_tv);
        if (!StringUtils.isEmpty(data.getModularTitle())) {
            moduleTitleTv.setText(data.getModularTitle());
        }
        RelativeLayout module_head_rl = helper.getView(R.id.module_head_rl);
        // The header is hidden only when both icon and title are empty. With only an icon, the
        // header shows and the title keeps its previous text.
        if (StringUtils.isEmpty(data.getModularIcon()) && StringUtils.isEmpty(data.getModularTitle())) {
            module_head_rl.setVisibility(View.GONE);
        } else {
            module_head_rl.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = helper.getView(R.id.recy_view);
        recyclerView.setFocusable(false);
        StoreAdapter adapter = new StoreAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        boolean showMore = false;
        List<InfoItemBean> showList = new ArrayList<>();
        // For example, itemTotal 8 shows list entries 0 to 4 and sets showMore, while itemTotal 3
        // copies the whole data list. The loop reads five entries, so when itemTotal is above 5
        // the list must hold at least five.
        if (data.getItemTotal() <= 5) {
            showList.addAll(data.getModularDataList());
        } else {
            showMore = true;
            for (int i = 0; i < 5; i++) {
                showList.add(data.getModularDataList().get(i));
            }
        }
        // The adapter is new, so its count is 0. setItems is skipped only for an empty list, and
        // the adapter then keeps null items and reports 0 rows.
        if (adapter.getItemCount() != showList.size()) {
            adapter.setItems(showList, showMore, data.getModularId());
        }
    }

    /**
     * Inner adapter for the nested list. It reads the enclosing provider's mContext and shows the
     * "more" link only on its last row.
     */
    class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<InfoItemBean> items;
        private boolean showMore;
        private String moduleId;

        public void setItems(List<InfoItemBean> items, boolean showMore, String moduleId) {
            this.items = items;
            this.moduleId = moduleId;
            this.showMore = showMore;
            // Signals a change over the new list's range; with an empty list no rows are notified.
            notifyItemRangeChanged(0, items.size());
        }

        public List<InfoItemBean> getItems() {
            return items;
        }

        /**
         * Returns null instead of throwing when the list is null, the position is past its end, or
         * the entry itself is null.
         */
        public InfoItemBean getItem(int position) {
            if (items != null && items.size() > position && items.get(position) != null) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_info_with_title_item, parent, false);

            return new MViewHolder(view,
                    new ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The entry is looked up at click time using the position the holder
                            // reports, then opened with "0" and false.
                            AppNavigator.openH5UrlWithLocation(mContext, items.get(position).getItemWikipediaId(), "0", false);
                        }
                    });
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final InfoItemBean infoItemBean = items.get(position);
            MViewHolder mViewHolder = (MViewHolder) holder;
            ((MViewHolder) holder).bindPosition(position);
            ImageView picIv = ((MViewHolder) holder).picIv;
            if (!StringUtils.isEmpty(infoItemBean.getPicUrl())) {
                ImageLoader2.getInstance().displayImageWithPlaceholder(infoItemBean.getPicUrl(), R.drawable.list_loading_goods2, picIv);
            }
            if (!StringUtils.isEmpty(infoItemBean.getTitle())) {
                mViewHolder.titleTv.setText(infoItemBean.getTitle());
            }
            // The status badge is shown or hidden only for activity entries: "1" shows it, "0" and
            // "2" hide it, and other values keep the previous state.
            if (!StringUtils.isEmpty(infoItemBean.getActiveStatus())) {
                if (!StringUtils.isEmpty(infoItemBean.getType())) {
                    if (infoItemBean.getType().equals(GuiderNewsType.TYPE_ACTIVITY)) {
                        if (infoItemBean.getActiveStatus().equals("0")) {
                            mViewHolder.activityStatusIv.setVisibility(View.GONE);
                        } else if (infoItemBean.getActiveStatus().equals("1")) {
                            mViewHolder.activityStatusIv.setVisibility(View.VISIBLE);
                        } else if (infoItemBean.getActiveStatus().equals("2")) {
                            mViewHolder.activityStatusIv.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // The type picks the badge image. For activities, only the text before the first space
            // of each time is shown, so a value holding a date and a time keeps just the date.
            if (!StringUtils.isEmpty(infoItemBean.getType())) {
                if (infoItemBean.getType().equals(GuiderNewsType.TYPE_ACTIVITY)) {
                    mViewHolder.activityStatusIv.setImageResource(R.drawable.ic_activity);
                    if (!StringUtils.isEmpty(infoItemBean.getStartTime()) && !StringUtils.isEmpty(infoItemBean.getEndTime())) {
                        mViewHolder.subtitleTv.setText("活动时间：" + infoItemBean.getStartTime().split(" ")[0] + " 至 " + infoItemBean.getEndTime().split(" ")[0]);
                        mViewHolder.subtitleTv.setVisibility(View.VISIBLE);
                    }
                } else if (infoItemBean.getType().equals(GuiderNewsType.TYPE_NEW)) {
                    mViewHolder.activityStatusIv.setImageResource(R.drawable.ic_special);
                    // News and knowledge entries hide the subtitle only when a created value is
                    // present.
                    if (!StringUtils.isEmpty(infoItemBean.getCreated())) {
                        mViewHolder.subtitleTv.setVisibility(View.GONE);
                    }
                } else if (infoItemBean.getType().equals(GuiderNewsType.TYPE_KNOWLEDGE)) {
                    mViewHolder.activityStatusIv.setImageResource(R.drawable.ic_info);
                    if (!StringUtils.isEmpty(infoItemBean.getCreated())) {
                        mViewHolder.subtitleTv.setVisibility(View.GONE);
                    }
                }
            }
            // Only the last row can show the link. If showMore is false on the last row, its
            // visibility is left as it was.
            if (position == getItemCount() - 1) {
                if (showMore) {
                    mViewHolder.tvShowmore.setVisibility(View.VISIBLE);

                    // throttleFirst passes the first tap and drops the others within the next 500
                    // ms. Each bind of the last row adds a new subscription to the same view.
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
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // Ids simply equal the position.
            return position;
        }

        /**
         * Row holder whose view fields ButterKnife fills in the constructor. It keeps the listener
         * that turns a tap into a list position.
         */
        class MViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.pic_iv)
            ImageView picIv;
            @Bind(R.id.activity_status_iv)
            ImageView activityStatusIv;
            @Bind(R.id.title_tv)
            TextView titleTv;
            @Bind(R.id.subtitle_tv)
            TextView subtitleTv;
            @Bind(R.id.line)
            View line;
            @Bind(R.id.tv_showmore)
            TextView tvShowmore;
            @Bind(R.id.click_layout)
            View clickLayout;
            ItemClickListener listener;

            MViewHolder(View view, ItemClickListener listener) {
                super(view);
                // Binding inside the constructor means all @Bind fields are set before
                // onBindViewHolder touches them.
                ButterKnife.bind(this, view);
                this.listener = listener;
            }

            public void bindPosition(int position) {
                clickLayout.setTag(position);
            }

            @OnClick(R.id.click_layout)
            public void onViewClicked() {
                // The tag is unboxed to int, so bindPosition must have run on this holder before
                // any click arrives.
                listener.onItemClick((int) clickLayout.getTag());
            }
        }
    }

    /**
     * Callback from a row holder to its adapter that carries the tapped row's position.
     */
    interface ItemClickListener {
        void onItemClick(int position);
    }

}

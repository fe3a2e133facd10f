/*
 * Renders a news module as a header and a vertical list of up to five rows. Each row has a
 * picture, a title, a type icon and, for activities, a date range. The owner builds the holder
 * from an inflated item view, which binds views and installs one StoreAdapter, then calls bindData
 * with each module. bindData trims the items, decides on a show-more link and passes the rows to
 * the adapter only when they changed. onBindViewHolder fills each row from the item's type and
 * status, and taps open the item's page or the news list through AppNavigator.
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
import app.valrelin.view.homepage.guidernews.GuiderNewsType;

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
 * 资讯带标题
 */
@Deprecated
public class StoreNewsWithTitleHolder {
    @Bind(R.id.module_icon_iv)
    ImageView moduleIconIv;
    @Bind(R.id.module_title_tv)
    TextView moduleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView moduleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView remainTimeTv;
    @Bind(R.id.module_head_rl)
    View moduleHeadRl;
    @Bind(R.id.recy_view)
    RecyclerView mRecyclView;
    StoreAdapter adapter;
 /**
  * True when the module reports more than five items. It reaches the adapter only when the rows
  * also changed, since setData is what carries it.
  */
 private boolean hasMore;
    /**
     * Module from the latest bindData; row taps read their item from its list.
     */
    private InfoBean info;
    private Context context;
    public StoreNewsWithTitleHolder(View itemView) {
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);
        mRecyclView.setFocusable(false);
        adapter = new StoreAdapter();
        mRecyclView.setAdapter(adapter);
        mRecyclView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclView.setHasFixedSize(true);

    }

    public void bindData(BaseDataBean<InfoBean> mData) {
        info = mData.getData();
        if (!StringUtils.isEmpty(info.getModularIcon())) {
            ImageLoader2.getInstance().loadImage(info.getModularIcon(), R.drawable.list_loading_goods2, moduleIconIv);
        }
        // The header's more label is hidden on every bind; show-more is offered on the last row
        // instead.
        moduleMoreTv.setVisibility(View.GONE);//不再更多
        if (!StringUtils.isEmpty(info.getModularTitle())) {
            moduleTitleTv.setText(info.getModularTitle());
        }
        // The header stays visible if either the icon or the title is present. For example, an
        // icon with no title shows the header with the title text left as it was.
        if(StringUtils.isEmpty(info.getModularIcon()) && StringUtils.isEmpty(info.getModularTitle())){ //如果图标和标题都没有数据，就不显示标题部分
            moduleHeadRl.setVisibility(View.GONE);
        }else{
            moduleHeadRl.setVisibility(View.VISIBLE);
        }

        List<InfoItemBean> showData = new ArrayList<>();
        // The cut is driven by getItemTotal: a total of 7 takes list entries 0 to 4 and sets
        // hasMore, and a total of 5 takes the whole list and clears it.
        if (info.getItemTotal() > 5) {
            hasMore = true;
            for (int i = 0; i < 5; i++) {
                showData.add(info.getModularDataList().get(i));
            }
        } else {
            hasMore = false;
            showData.addAll(info.getModularDataList());
        }

        // New data is passed on only when the rows differ from those shown, including a new
        // module's rows of the same count; rebinding the same rows keeps them.
        if (!showData.equals(adapter.getItems()))  //条目变化时才刷新
            adapter.setData(showData,hasMore,info.getModularId());

    }

    class StoreAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
        List<InfoItemBean> items;
        private boolean showMore;
        private String moduleId;
        public void setData(List<InfoItemBean> items,boolean showMore,String moduleId) {
            this.items = items;
            this.moduleId=moduleId;
            this.showMore = showMore;
            // Redraws every row, so rows are added or removed when the new list is longer or
            // shorter.
            notifyDataSetChanged();
        }

        public List<InfoItemBean> getItems() {
            return items;
        }

        /**
         * Returns null rather than throwing when there is no list, the index is past its end or
         * the entry itself is null; for example, with three items, position 3 gives null.
         */
        public InfoItemBean getItem(int position) {
            if (items == null)
                return null;
            if (items.size() <= position)
                return null;
            if (items.get(position) == null)
                return null;
            return items.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_page_info_with_title_item, parent, false);
            MViewHolder viewHolder = new MViewHolder(view, new OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    // Reads the item from the module's list rather than from items. The two match
                    // because the shown rows are that list's first entries in order, and a skipped
                    // setData means they were equal.
                    AppNavigator.openH5UrlWithLocation(context,info.getModularDataList().get(position).getItemWikipediaId(), "0", false);
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final InfoItemBean item = items.get(position);
            final MViewHolder viewHolder = (MViewHolder) holder;
            // This tag is what the click area's tap later hands to the listener.
            viewHolder.setPosition(position);

            ImageView view = viewHolder.picIv;
            if (!StringUtils.isEmpty(item.getPicUrl())) {
                ImageLoader2.getInstance().loadImage(item.getPicUrl(),R.drawable.list_loading_goods2, view);
            }
            if(!StringUtils.isEmpty(item.getTitle())){
                viewHolder.titleTv.setText(item.getTitle());
            }
            // The status icon's visibility is set only for activity items with a non-empty status:
            // status 1 shows it, 0 and 2 hide it, and any other status leaves it unchanged.
            if(!StringUtils.isEmpty(item.getActiveStatus())&&!StringUtils.isEmpty(item.getType())&&item.getType().equals(GuiderNewsType.TYPE_ACTIVITY)){
                if(item.getActiveStatus().equals("0")||item.getActiveStatus().equals("1")||item.getActiveStatus().equals("2")){
                    if (item.getActiveStatus().equals("0")) {
                        viewHolder.activityStatusIv.setVisibility(View.GONE);
                    }else if (item.getActiveStatus().equals("1")) {
                        viewHolder.activityStatusIv.setVisibility(View.VISIBLE);
                    }else  if (item.getActiveStatus().equals("2")){
                        viewHolder.activityStatusIv.setVisibility(View.GONE);
                    }
                }
            }
            // The type picks the status icon image; for another or empty type, the view keeps
            // whatever image and subtitle state it already has.
            if(!StringUtils.isEmpty(item.getType())){
                if(item.getType().equals(GuiderNewsType.TYPE_ACTIVITY)){
                    viewHolder.activityStatusIv.setImageResource(R.drawable.ic_activity);
                    if(!StringUtils.isEmpty(item.getStartTime())&&!StringUtils.isEmpty(item.getEndTime())){
                        // Only the part before the first space of each time is shown, so a start
                        // of "d1 10:00" and an end of "d2 18:00" yield the label followed by "d1 至
                        // d2".
                        viewHolder.subtitleTv.setText("活动时间：" +item.getStartTime().split(" ")[0]+" 至 "+item.getEndTime().split(" ")[0]);
                        viewHolder.subtitleTv.setVisibility(View.VISIBLE);
                    }
                }else if(item.getType().equals(GuiderNewsType.TYPE_NEW)){
                    viewHolder.activityStatusIv.setImageResource(R.drawable.ic_special);
                    // For news and knowledge items, the subtitle is hidden only when a creation
                    // time is present.
                    if(!StringUtils.isEmpty(item.getCreated())){
                        viewHolder.subtitleTv.setVisibility(View.GONE);
                    }
                }else if(item.getType().equals(GuiderNewsType.TYPE_KNOWLEDGE)){
                    viewHolder.activityStatusIv.setImageResource(R.drawable.ic_info);
                    if(!StringUtils.isEmpty(item.getCreated())){
                        viewHolder.subtitleTv.setVisibility(View.GONE);
                    }
                }
            }

            // Show-more is considered only on the last row, and every other row hides it; for
            // example, five rows from a total of 7 offer it on row 4.
            if (position == getItemCount() - 1) {  //最后一个
                if(showMore){
                    viewHolder.tvShowmore.setVisibility(View.VISIBLE);
                    // throttleFirst lets the first click through and drops others for 500 ms, so a
                    // double tap opens the news list once.
                    RxView.clicks(viewHolder.tvShowmore).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            onShowMoreClicked((Void) o);
                        }

                        public void onShowMoreClicked(Void aVoid) {
                            AppNavigator.openGuiderNews(context, false);
                        }
                    });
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
         * Row holder keeping the tap handler given by onCreateViewHolder and the row index stored
         * in the click area's tag.
         */
        class MViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.pic_iv)
            ImageView picIv;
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
            @Bind(R.id.activity_status_iv)
            ImageView activityStatusIv;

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
                // The tag must have been set by setPosition; without it, the Integer unboxing
                // fails.
                listener.onItemClick((Integer) clickLayout.getTag());
            }
        }
    }

    /**
     * Passes the tapped row index from a row holder back to the adapter.
     */
    interface OnItemClickListener {
        void onItemClick(int position);
    }
}

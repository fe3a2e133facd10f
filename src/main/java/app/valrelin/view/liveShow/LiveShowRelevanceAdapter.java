/*
 * Feeds a RecyclerView with one header row followed by one row per related product. getItemCount
 * and getItemViewType reserve position 0 for the header, so onBindViewHolder shifts every later
 * position down by one to index the item list. addItems appends products and stores the amount
 * shown in the header. The header's notice text calls back through HeadClickAction into the
 * HeadClickListener passed to the constructor.
 */
package app.valrelin.view.liveShow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.liveShow.LiveItemStatisticBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关商品适配器
 **/

public class LiveShowRelevanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_NORMAL = 0;

    private static final int TYPE_HEAD = 1;

    private Context context;

    private HeadClickListener headClickListener;

    /**
     * Grows only through addItems; nothing here removes entries.
     */
    private List<LiveItemStatisticBean.ItemList> items = new ArrayList<>();

    /**
     * Shown in the header's amount text once the list holds at least one item.
     */
    private String money;

    public LiveShowRelevanceAdapter(HeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    /**
     * Repeated calls accumulate items, while money is overwritten by the latest value.
     */
    public void addItems(List<LiveItemStatisticBean.ItemList> items, String money){
        this.items.addAll(items);
        notifyDataSetChanged();
        this.money = money;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the getString calls in onBindViewHolder; a holder is created before it is
        // bound, so this is set by then.
        this.context = parent.getContext();
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relevance, parent, false);
            return new HeadViewHolder(view, new HeadClickAction() {
                @Override
                public void perform() {
                    if (headClickListener != null){
                        headClickListener.onHeadClick();
                    }
                }
            });
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liveshow_relevance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder){
            // Position 0 is the header, so position 3 reads items.get(2).
            final int p = position - 1;

            ViewHolder h = ((ViewHolder) holder);
            h.itemTvName.setText(items.get(p).getTitle());
            h.itemTvPrice.setText(context.getString(R.string.money,items.get(p).getPrice()));
            h.itemTvTurnover.setText(context.getString(R.string.money,items.get(p).getOrderAmount()));
            h.itemTvVolume.setText(items.get(p).getOrderNum());
            ImageLoader2.getInstance().displayImage(items.get(p).getPicUrl(), h.itemImg);
        }else{
            // With an empty list the header binds nothing, so layoutMain keeps whatever visibility
            // the inflated layout gives it.
            if (items.size() > 0){
                ((HeadViewHolder)holder).tvMoney.setText(money);
                ((HeadViewHolder)holder).layoutMain.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still yields a count of 1 and the header
        // row is always created.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_NORMAL;
        }
    }

    class ViewHolder  extends RecyclerView.ViewHolder{

        @Bind(R.id.item_img)
        ImageView itemImg;

        @Bind(R.id.item_tv_name)
        TextView itemTvName;

        @Bind(R.id.item_tv_price)
        TextView itemTvPrice;

        @Bind(R.id.item_tv_turnover)
        TextView itemTvTurnover;

        @Bind(R.id.item_tv_volume)
        TextView itemTvVolume;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_notif)
        TextView tvNotif;

        @Bind(R.id.tv_money)
        TextView tvMoney;

        @Bind(R.id.layout_main)
        View layoutMain;

        /**
         * Supplied by the adapter; it forwards to the listener only when that listener is not
         * null.
         */
        HeadClickAction clickAction;

        HeadViewHolder(View itemView, HeadClickAction action) {
            super(itemView);
            this.clickAction = action;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tv_notif)
        public void onViewClicked() {
            clickAction.perform();
        }
    }

    /**
     * 头部文字点击回调监听器
     */
    private interface HeadClickAction{
        void perform();
    }

    /**
     * Implemented by the adapter's owner to react to taps on the header's notice text.
     */
    interface HeadClickListener{
        void onHeadClick();
    }
}

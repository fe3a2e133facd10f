/*
 * Backs a RecyclerView of commodities drawn in one of three looks fixed at construction: a normal
 * card with a checkbox, a small image-only tile, or a numbered selected card with a delete icon.
 * One goods list is indexed by item position. A separate list of selected ids is read when binding
 * normal cards to set their checkboxes. Drag and swipe callbacks from ItemDragCallback reorder or
 * drop entries, and the delete icon removes one and reports the new list to the
 * OnDataChangedListener. Each change made through the adapter's methods is followed by a notify
 * call.
 */
package app.valrelin.view.liveShow.addcommodity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.view.liveShow.addcommodity.touch.ItemDragCallback;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiveShowCommodityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ItemDragCallback.ItemTouchCallback {

    private static final String TAG = "RecyclerAdapter";

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SMALL = 1;
    public static final int TYPE_SELECTED = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Ids of checked goods, matched against each item's getLocalItemId when a normal card is
     * bound; addSelected keeps it free of duplicates.
     */
    private List<String> selectedIds = new ArrayList<>();
    private int viewType = TYPE_NORMAL;
    private Context context;

    private List<GoodsBean> goods = new ArrayList<>();

    private int reservedType;
    /**
     * Receives the shortened list after a delete-icon removal; it may stay null, which the delete
     * callback checks.
     */
    private OnDataChangedListener changeListener;

    interface OnDataChangedListener {
        void onDataChanged(List<GoodsBean> goods);
    }

    public LiveShowCommodityRecyclerAdapter() {
    }

    /**
     * Any type other than TYPE_SMALL or TYPE_SELECTED, TYPE_FOOTER included, gives the normal
     * look.
     */
    public LiveShowCommodityRecyclerAdapter(int type) {
        switch (type) {
            case TYPE_SMALL:
                viewType = TYPE_SMALL;
                break;
            case TYPE_SELECTED:
                viewType = TYPE_SELECTED;
                break;
            default:
                viewType = TYPE_NORMAL;
                break;
        }
    }

    public void setDataChangedListener(OnDataChangedListener listener) {
        this.changeListener = listener;
    }

    /**
     * The entries are copied into the adapter's own list, so removing or reordering here does not
     * change the caller's list object.
     */
    public void setGoods(List<GoodsBean> datas) {
        goods.clear();
        goods.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so callers see later reorders and removals, and edits made
     * through it skip the notify calls.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void appendGoods(List<GoodsBean> goodsBeanList) {
        goods.addAll(goodsBeanList);
        notifyDataSetChanged();
    }

    public void updateGoods(List<GoodsBean> goodsBeanList) {
        goods.clear();
        goods.addAll(goodsBeanList);
        notifyDataSetChanged();
    }

    public void removeGoods(GoodsBean commodity) {
        goods.remove(commodity);
        notifyDataSetChanged();
    }

    /**
     * Adding an id twice keeps a single entry, yet the whole list is redrawn either way.
     */
    public void addSelected(String id) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
        }
        notifyDataSetChanged();
    }

    public void removeSelected(String id) {
        selectedIds.remove(id);
        notifyDataSetChanged();
    }

    public boolean isSelected(String id) {
        return selectedIds.contains(id);

    }

    @Override
    public int getItemViewType(int position) {
        if (viewType == TYPE_NORMAL) {
            if (position == goods.size()) {
                viewType = TYPE_FOOTER;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder formats prices with it, so binding depends on a
        // holder having been created first.
        context = parent.getContext();
        if (viewType == TYPE_SMALL) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_liveshow_commodity_small, parent, false);
            return new SmallViewHolder(view);
        } else if (viewType == TYPE_SELECTED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_liveshow_seledted_commodity, parent, false);
            // Each selected holder gets its own callback, but all of them act on the shared goods
            // list, using the position stored by bindPosition.
            return new SelectedViewHolder(view, new OnItemDeleteListener() {
                @Override
                public void onItemDelete(int position) {
                    // The list shrinks before the notify calls so the item count already matches,
                    // and the listener sees the shortened list.
                    goods.remove(position);
                    if (changeListener != null) {
                        changeListener.onDataChanged(goods);
                    }

                    notifyItemRemoved(position);
                    // Later rows move up one place, so their numbers and delete tags are rebound.
                    // Removing position 1 of 4 leaves 3 items and refreshes 3 - 1 = 2 rows
                    // starting at 1. Removing the last row makes position equal the new size,
                    // leaving nothing to refresh.
                    if (position != goods.size()) {
                        notifyItemRangeChanged(position, goods.size() - position);
                    }
                }
            });
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_liveshow_commodity, parent, false);
            return new ViewHolder(view);
        }

    }


    /**
     * The id comes from GoodsBean.hashCode, so equal beans share an id.
     */
    @Override
    public long getItemId(int position) {
        return goods.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsBean data = goods.get(position);
        // The normal card shows the member price, while the selected card shows the promotion
        // price.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.itemTvCommodityName.setText(data.getTitle());
            viewHolder.itemTvPrice.setText(context.getString(R.string.money, String.valueOf(data.getMemberPrice())));
            ImageLoader2.getInstance().displayRoundedImage(data.getPicUrl(), RoundedCornersTransformation.CornerType.TOP, viewHolder.itemPic);
            // Both states are set because holders are reused and may still show an earlier item's
            // checkbox.
            if (selectedIds.contains(data.getLocalItemId())) {
                viewHolder.itemCbCheck.setChecked(true);
            } else {
                viewHolder.itemCbCheck.setChecked(false);
            }
        } else if (holder instanceof SmallViewHolder) {
            ImageLoader2.getInstance().displayImage(data.getPicUrl(), ((SmallViewHolder) holder).itemPic);
        } else if (holder instanceof SelectedViewHolder) {
            SelectedViewHolder itemHolder = ((SelectedViewHolder) holder);
            itemHolder.itemTvCommodityName.setText(data.getTitle());
            // The displayed number is one-based: position 0 shows as 1.
            itemHolder.itemTvNum.setText(String.valueOf(position + 1));
            // The delete click reads this tag, so it must be rewritten whenever positions shift.
            itemHolder.bindPosition(position);
            itemHolder.itemTvPrice.setText(context.getString(R.string.money, String.valueOf(data.getPromotionPrice())));
            ImageLoader2.getInstance().displayRoundedImage(data.getPicUrl(), RoundedCornersTransformation.CornerType.TOP, itemHolder.itemPic);
        }
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Moves one item by swapping it step by step with each neighbour, which keeps the others in
     * order. Moving 1 to 3 swaps (1,2) then (2,3), so the item ends at 3 and the old items 2 and 3
     * each move up one.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        Log.e(TAG, "fromPosition: " + fromPosition + "toPosition" + toPosition);
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(goods, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(goods, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // Rebinds every row between the two positions, with TAG as payload, so numbers and delete
        // tags follow the new order. Moving 1 to 3 refreshes 3 rows starting at 1.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition),
                Math.abs(toPosition - fromPosition) + 1, TAG);
    }

    /**
     * Drops the swiped item and, like the delete callback, rebinds the rows after it so their
     * positions stay current.
     */
    @Override
    public void onItemSwiped(int position) {
        goods.remove(position);
        notifyItemRemoved(position);
        if (position != goods.size()) {
            notifyItemRangeChanged(position, goods.size() - position);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_pic)
        ImageView itemPic;
        @Bind(R.id.item_cb_check)
        CheckBox itemCbCheck;
        @Bind(R.id.item_tv_commodity_name)
        TextView itemTvCommodityName;
        @Bind(R.id.item_tv_price)
        TextView itemTvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_pic)
        public void onViewClicked() {
        }
    }

    static class SmallViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_img_small)
        ImageView itemPic;

        SmallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores its position in the delete icon's tag and passes it to the delete listener when the
     * icon is clicked.
     */
    static class SelectedViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_pic)
        ImageView itemPic;
        @Bind(R.id.item_delete)
        ImageView itemDelete;
        @Bind(R.id.item_tv_commodity_name)
        TextView itemTvCommodityName;
        @Bind(R.id.item_tv_num)
        TextView itemTvNum;
        @Bind(R.id.tv_price)
        TextView itemTvPrice;

        OnItemDeleteListener deleteListener;

        SelectedViewHolder(View itemView, OnItemDeleteListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            deleteListener = listener;
        }

        public void bindPosition(int position) {
            itemDelete.setTag(position);
        }

        @OnClick(R.id.item_delete)
        public void onViewClicked() {
            // The tag is unboxed to int, so bindPosition must have run for this holder before a
            // click arrives.
            deleteListener.onItemDelete((int) itemDelete.getTag());
        }
    }

    private interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}

/*
 * ItemTouchHelper callback that lets rows be dragged and passes moves and swipes to an
 * ItemTouchCallback as adapter positions. The allowed drag directions depend on the layout
 * manager. Long-press drag is off, so a drag starts only when ItemTouchHelper.startDrag is called.
 * When a touch ends, clearView makes the row opaque again, restores any saved background and
 * notifies an optional SelectedCommodityView.
 */
package app.valrelin.view.liveShow.addcommodity.touch;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 *
 * 滑动删除,拖动
 */
public  class ItemDragCallback  extends ItemTouchHelper.Callback {
    /**
     * Gets every move and swipe; it is given in the constructor and never null-checked.
     */
    private ItemTouchCallback swipeListener;
    /**
     * A null value means there is no background to restore in clearView.
     */
    private Drawable defaultBackground = null;
    /**
     * -1 means "no colour to restore"; since opaque white is also -1 (0xFFFFFFFF), white can never
     * be restored.
     */
    private  int  defaultColor = -1;
    private SelectedCommodityView clearListener;

    public ItemDragCallback(ItemTouchCallback listener) {
        this.swipeListener = listener;
    }


    /**
     * Any GridLayoutManager, including CustomGridLayoutManager, allows dragging in four
     * directions, while other managers allow only up and down; the swipe flags are 0 in both
     * cases.
     */
    @Override public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
    }

    /**
     * Returning true tells ItemTouchHelper the row now sits at the target position, so the
     * listener is expected to move the data and notify the adapter to match.
     */
    @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        swipeListener.onItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        swipeListener.onItemSwiped(position);
    }

    /**
     * While swiping, the default drawing is skipped, so the row is not moved sideways; dragging
     * and idle states still draw normally.
     */
    @Override public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    public interface ItemTouchCallback {
        void onItemSwiped(int adapterPosition);
        void onItemMoved(int srcPosition, int targetPosition);
    }

    /**
     * Runs when a drag or swipe ends. The alpha is reset to 1, then the background drawable and
     * then the colour are applied, so a colour wins if both are set, and the clear listener is
     * called last.
     */
    @Override public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1);
        if(defaultBackground!=null)viewHolder.itemView.setBackgroundDrawable(defaultBackground);
        if(defaultColor!=-1)viewHolder.itemView.setBackgroundColor(defaultColor);
        if(clearListener!=null)clearListener.onClear();
    }
    /**
     * Returns this so it can be chained after the constructor.
     */
    public ItemDragCallback setClearListener(SelectedCommodityView clearListener) {
        this.clearListener = clearListener;
        return this;
    }

    public interface SelectedCommodityView {
        void onClear();
    }


}

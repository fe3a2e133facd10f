/*
 * Extends the draggable adapter so each row can take its layout from a type-to-layout table and
 * the backing list can be reordered. addItemLayout fills the table and creates it on first use.
 * Once the table exists, getDefItemViewType reads the type off MultiItemEntity items and
 * onCreateDefViewHolder looks that type up. enableDrag builds one ItemTouchHelper on its first
 * call and reuses it after that.
 */
package app.valrelin.drag;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.ArrayList;

/**
 * List adapter whose rows can be reordered: by a long-press drag once enableDrag is on, or by
 * moveItem. With addItemLayout it shows one layout per item type (the item's MultiItemEntity
 * type); otherwise every row uses the layout given to the constructor.
 */
public abstract class AppBaseAdapter<T, K extends BaseViewHolder> extends BaseItemDraggableAdapter<T, K> {

    /**
     * Null means single-layout mode, and both overrides then defer to the base adapter.
     */
    private SparseIntArray itemLayouts;
    private ItemTouchHelper dragHelper;

    public AppBaseAdapter() {
        super(new ArrayList<T>());
    }

    public AppBaseAdapter(@LayoutRes int layoutResId) {
        super(layoutResId, new ArrayList<T>());
    }

    protected void addItemLayout(int type, @LayoutRes int layoutResId) {
        if (itemLayouts == null) {
            itemLayouts = new SparseIntArray();
        }
        itemLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        Object item = mData.get(position);
        if (itemLayouts != null && item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        return super.getDefItemViewType(position);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (itemLayouts != null) {
            // A type with no registered layout falls back to mLayoutResId: with type 1 mapped and
            // an item of type 2, that row uses the constructor's layout.
            return createBaseViewHolder(parent, itemLayouts.get(viewType, mLayoutResId));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    /**
     * Turns on long-press dragging of the rows of the given list; the listener hears each drag.
     */
    public void enableDrag(RecyclerView recyclerView, OnItemDragListener listener) {
        if (dragHelper == null) {
            // Built once and kept, so later calls reuse the same helper and callback.
            dragHelper = new ItemTouchHelper(new ItemDragCallback(this));
        }
        // attaching again to the same list is a no-op
        dragHelper.attachToRecyclerView(recyclerView);
        enableDragItem(dragHelper);
        setOnItemDragListener(listener);
    }

    /**
     * Moves the item at from to the index to; the caller refreshes the rows.
     */
    public void moveItem(int from, int to) {
        // An index outside 0..size-1 on either side leaves the list untouched and gives the caller
        // no signal.
        if (from < 0 || from >= mData.size() || to < 0 || to >= mData.size()) {
            return;
        }
        // The item is removed first, so to counts in the shortened list: on [a, b, c], moveItem(0,
        // 2) gives [b, c] and then [b, c, a].
        mData.add(to, mData.remove(from));
    }
}

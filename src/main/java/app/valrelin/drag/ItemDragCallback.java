/*
 * Drag-and-swipe callback that can lock individual items. When both a tag view id and a tag value
 * are set, any item whose view with that id carries the same string tag, stored under that same id
 * as key, gets no movement flags. Separately, enabling drag makes onMove accept every move without
 * consulting the base class.
 */
package app.valrelin.drag;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 功能描述: 拖动操作回调
 * <p>
 * 使用方法:
 * ItemDragCallback callback = new ItemDragCallback(adapter);
 * *) 不指定TAG，调用setDragEnabled()决定是否能拖动
 * *) 指定TAG，根据TAG拖动
 */
public class ItemDragCallback extends ItemDragAndSwipeCallback {

    /**
     * Default false, so onMove defers to the base class until setDragEnabled(true) is called.
     */
    private boolean dragEnabled = false;

    @IdRes
    private int tagViewId;

    private String tagValue;

    public ItemDragCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * The view id does double duty: it locates the child view and is also the key passed to
     * getTag.
     */
    public void setDragTag(@IdRes int tagViewId, String tagValue) {
        this.tagViewId = tagViewId;
        this.tagValue = tagValue;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (dragEnabled) {
            // With drag enabled every move is accepted regardless of the source and target
            // holders.
            return true;
        } else {
            return super.onMove(recyclerView, source, target);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Both a nonzero id and a non-empty value are required; otherwise every item gets the
        // default flags.
        if (0 != tagViewId && !StringUtils.isEmpty(tagValue)) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;

            View view = baseViewHolder.itemView.findViewById(tagViewId);
            if (null != view) {
                String tag = (String) view.getTag(tagViewId);
                if (tagValue.equals(tag)) {
                    // Zero drag and zero swipe flags make this item immovable.
                    return makeMovementFlags(0, 0);
                }
            }
        }

        return super.getMovementFlags(recyclerView, viewHolder);
    }
}

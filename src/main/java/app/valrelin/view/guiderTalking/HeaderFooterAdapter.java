/*
 * Wraps another RecyclerView adapter and shows header views before its items and footer views
 * after them in one list. Positions run headers first, then the inner items shifted by the header
 * count, then footers. Each header or footer gets a negative view type from its own base, which
 * onCreateViewHolder maps back to the stored view; other view types and all item binding go to the
 * inner adapter. adjustGridSpan must be called after the layout manager is set, so that headers
 * and footers span the full width.
 */
package app.valrelin.view.guiderTalking;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

//RecyclerView.Adapter来实现有头部或者底部View的功能
public class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bases are -1024 for headers and -2048 for footers; header i gets -1024+i and footer i gets
     * -2048+i, so the inner adapter's view types must stay outside these ranges.
     */
    private static final int HEADER_TYPE_BASE = -1 << 10;
    private static final int FOOTER_TYPE_BASE = -1 << 11;
    private final T innerAdapter;
    private ArrayList<ExtraView> headers = new ArrayList<ExtraView>();
    private ArrayList<ExtraView> footers = new ArrayList<ExtraView>();
    /**
     * Set by adjustGridSpan and read by createHolderForView to give header and footer views
     * full-span layout params.
     */
    private boolean isStaggered;
    public HeaderFooterAdapter(T innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    /**
     * 原Adapter
     */
    public T getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * 添加头部
     */
    public void addHeader(View view) {
        if (view == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        ExtraView extraView = new ExtraView();
        extraView.view = view;
        // Types only grow with the list size, e.g. the third header gets -1024+2 = -1022.
        extraView.type = HEADER_TYPE_BASE - 0 + headers.size();
        headers.add(extraView);

        // Adding a header shifts every later position, hence a full refresh rather than an insert
        // notification.
        notifyDataSetChanged();
    }

    /**
     * 添加底部
     * @param view
     */
    public void addFooter(View view) {
        if (view == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        ExtraView extraView = new ExtraView();
        extraView.view = view;
        extraView.type = FOOTER_TYPE_BASE - 0 + footers.size();
        footers.add(extraView);

        notifyDataSetChanged();
    }

    public List<View> getHeaderViews() {
        List<View> views = new ArrayList<View>(getHeaderCount());
        for (ExtraView view : headers) {
            views.add(view.view);
        }
        return views;
    }

    public List<View> getFooterViews() {
        List<View> views = new ArrayList<View>(getHeaderCount());
        for (ExtraView view : footers) {
            views.add(view.view);
        }
        return views;
    }

    /**
     * On a grid, header and footer positions take all spans and items take one; only holders
     * created after this call get staggered full-span params.
     */
    public void adjustGridSpan(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) recyclerView.getLayoutManager());
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isHeaderOrFooter = isHeaderPosition(position) || isFooterPosition(position);
                    return isHeaderOrFooter ? gridManager.getSpanCount() : 1;
                }
            });
        }
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            isStaggered = true;
        }
    }

    /**
     * Hiding uses GONE, so headers keep their positions and count; only their content disappears.
     */
    public void setHeadersVisible(boolean visible) {
        for (ExtraView extraView : headers) {
            extraView.view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    public void setFootersVisible(boolean visible) {
        for (ExtraView extraView : footers) {
            extraView.view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    private boolean isHeaderViewType(int viewType) {
        return viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE - 0 + headers.size();
    }

    private boolean isFooterViewType(int viewType) {
        return viewType >= FOOTER_TYPE_BASE && viewType < FOOTER_TYPE_BASE - 0 + footers.size();
    }

    private boolean isHeaderPosition(int position) {
        return position < headers.size();
    }

    private boolean isFooterPosition(int position) {
        // Any position past the header and inner items is a footer, e.g. with 2 headers and 5
        // items, positions 7 and up.
        return position >= headers.size() + innerAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType)) {
            // Maps a type back to its list index, e.g. type -1022 gives |-1024 - (-1022)| = 2.
            int index = Math.abs(HEADER_TYPE_BASE - 0 - viewType);
            View header = headers.get(index).view;
            return createHolderForView(header);
        } else if (isFooterViewType(viewType)) {
            int index = Math.abs(FOOTER_TYPE_BASE - 0 - viewType);
            View footer = footers.get(index).view;
            return createHolderForView(footer);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * The holder wraps the stored view itself; in staggered mode its layout params are replaced so
     * it spans every column.
     */
    private RecyclerView.ViewHolder createHolderForView(View view) {
        if (isStaggered) {
            StaggeredGridLayoutManager.LayoutParams p = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setFullSpan(true);
            view.setLayoutParams(p);
        }

        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as they are, so only inner positions are bound,
        // shifted back by the header count.
        if (position < headers.size() || position >= headers.size() + innerAdapter.getItemCount()) {
            //  if onBindViewHolder for a Header or a Footer, do nothing
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - headers.size());
    }

    @Override
    public int getItemCount() {
        return headers.size() + innerAdapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headers.get(position).type;
        } else if (isFooterPosition(position)) {
            // With 2 headers and 5 items, position 8 maps to footer index 8 - 2 - 5 = 1.
            return footers.get(position - headers.size() - innerAdapter.getItemCount()).type;
        }
        return innerAdapter.getItemViewType(position - headers.size());
    }

   /**
    * Pairs an added view with the view type assigned to it when it was added.
    */
   public class ExtraView {
        public View view;
        public int type;
    }

}

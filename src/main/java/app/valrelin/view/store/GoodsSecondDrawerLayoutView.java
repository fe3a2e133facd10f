/*
 * Builds the right-hand brand drawer, a GridView of brands with "all", reset and confirm controls,
 * and adds it to the given RelativeLayout. setData fills the grid. When more than 20 brands
 * arrive, the first 20 are shown and the scroll listener appends later pages from brandList
 * through a message handler. Tapping a brand toggles the checked flag kept on the
 * GoodsAllBrandBean itself, and allBrands records whether any brand is picked. Confirming is
 * reported through DrawerListener.onConfirm.
 */
package app.valrelin.view.store;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.model.javabean.store.GoodsAllBrandBean;
import app.valrelin.nav.ViewStyler;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.ViewFinder;
import com.sylarix.androidframe.common.handler.MessageSender;
import com.sylarix.module.net.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsSecondDrawerLayoutView {
    private static final String TAG = "GoodsSecondDrawerLayoutView";
    private Context context;
    private DrawerListener listener;
    private GridView gridView;
    private BrandAdapter adapter;
    /**
     * brandList is filled only when more than 20 brands arrive. visibleBrands is what the adapter
     * shows and grows page by page.
     */
    private List<GoodsAllBrandBean> brandList;
    private List<GoodsAllBrandBean> visibleBrands;
    private final LayoutInflater inflater;
    /**
     * True means no brand is picked. resetBrands sets it and onBrandClick clears it.
     */
    private boolean allBrands = true;


    private int pageCount;   // 总页数
    private int pageSize = 20;    // 每个页面显示的条目数量

    public interface DrawerListener {
        void onConfirm();
    }

    public GoodsSecondDrawerLayoutView(Context context, RelativeLayout rv_drawerlayout_right, DrawerListener listener) {
        this.context = context;
        this.listener = listener;
        brandList = new ArrayList<>();
        visibleBrands = new ArrayList<>();
        inflater = LayoutInflater.from(context);

        this.initViews(rv_drawerlayout_right);
    }

    private void initViews(RelativeLayout rv_drawerlayout_right) {
        View view = inflater.inflate(R.layout.goods_gridview_drawerlayout, null);
        // clickListener is a field initializer, so it already exists here. Field initializers run
        // before the constructor body that calls initViews.
        view.findViewById(R.id.activity_goods_second_right_all_rl).setOnClickListener(this.clickListener);
        ((Button) view.findViewById(R.id.goods_second_reset_bt)).setOnClickListener(this.clickListener);
        ((Button) view.findViewById(R.id.goods_second_ok_bt)).setOnClickListener(this.clickListener);

        gridView = (GridView) view.findViewById(R.id.activity_goods_second_right_gv);
        gridView.setOnScrollListener(new BrandScrollListener());
        adapter = new BrandAdapter();
        gridView.setAdapter(adapter);

        rv_drawerlayout_right.addView(view);
    }

    /**
     * A null list is ignored and leaves the current grid as it is. For 45 brands: brandList holds
     * 45, visibleBrands holds the first 20, and pageCount is 45 / 20 = 2.
     */
    public void setData(List<GoodsAllBrandBean> lv) {
        LogUtils.debug("setData", "onReceiveBroadCast----------" +
                "-lv---------->;size=" + (lv == null ? 0 : lv.size()));
        if (lv != null) {
            if (this.brandList.size() > 0) {
                this.brandList.clear();
            }
            if (this.visibleBrands.size() > 0) {
                this.visibleBrands.clear();
            }
            // With 20 brands or fewer, brandList stays empty. pageCount and the scroll listener's
            // total are then 0, so no more pages are loaded.
            if (lv.size() > 20) {
                this.brandList.addAll(lv);
                this.visibleBrands.addAll(lv.subList(0, 20));
            } else {
                this.visibleBrands.addAll(lv);
            }
            // Integer division drops a partial last page. onScroll adds it back through its extra
            // count.
            this.pageCount = this.brandList.size() / this.pageSize;
            this.adapter.notifyDataSetChanged();
        }
    }

    public BrandAdapter getAdapter() {
        return adapter;
    }

    public class BrandAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return visibleBrands.size();
        }

        @Override
        public Object getItem(int position) {
            return visibleBrands.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row is filled from the bean, and the bean is stored as the tag at the end so
            // onBrandClick can read it back.
            GoodsAllBrandBean item = (GoodsAllBrandBean) getItem(position);
            final View view;
            if (convertView != null) {
                view = convertView;
            } else {
                view = inflater.inflate(R.layout.item_goods_drawer_layout, null);
            }

            TextView textView = (TextView) ViewFinder.find(view, R.id.item_goods_drawer_layout_tv);
            ImageView img = (ImageView) ViewFinder.find(view, R.id.item_goods_drawer_layout_iv);
            ImageView iv = (ImageView) ViewFinder.find(view, R.id.item_goods_drawer_layout_select_iv);
            ImageLoader2.getInstance().displayImage(item.getBrandLogo(), R.drawable.list_loading_goods2, img);
            View child_layout = ViewFinder.find(view, R.id.item_child_layout_rl);
            textView.setText(item.getBrandName());
            // Both branches set the icon, style and text colour, so a recycled convertView shows
            // none of its previous brand's state.
            if (item.isChecked()) {
                iv.setVisibility(View.VISIBLE);
                ViewStyler.getInstance().applyNoRadiusMainStyle(img);
                textView.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                iv.setVisibility(View.GONE);
                ViewStyler.getInstance().applyNoRadiusBorderStyle(img);
                textView.setTextColor(context.getResources().getColor(R.color.ordinary_text_color));
            }
            child_layout.setTag(R.id.tag_position, item);
            child_layout.setOnClickListener(clickListener);
            return view;
        }
    }

    /**
     * After toggling, the visible items are scanned. flag stays true only when none of them is
     * checked. setAllBrands runs first and resetBrands(false) second, so when the last check is
     * removed allBrands ends up true again.
     */
    private void onBrandClick(View view) {
        GoodsAllBrandBean item = (GoodsAllBrandBean) view.getTag(R.id.tag_position);
        item.toggle();
        int i = 0;
        boolean flag = true;
        int j = adapter.getCount();
        while (i < j) {
            if (((GoodsAllBrandBean) adapter.getItem(i)).isChecked())
                flag = false;
            i++;
        }
        if (isAllBrands()) {
            setAllBrands(false);
        }
        if (flag) {
            resetBrands(false);
        }
        adapter.notifyDataSetChanged();
    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The "all" row clears every visible check, sets allBrands and confirms at once,
                // with no need to press OK.
                case R.id.activity_goods_second_right_all_rl:
                    resetBrands(true);
                    listener.onConfirm();
                    break;
                case R.id.item_child_layout_rl:
                    onBrandClick(v);
                    break;
                case R.id.goods_second_reset_bt:
                    resetBrands(true);
                    break;
                case R.id.goods_second_ok_bt:
                    LogUtils.debug(TAG, "onTabSelect&position-2-->");
                    listener.onConfirm();
                    break;
                default:
                    break;
            }
        }
    };

    public class BrandScrollListener implements AbsListView.OnScrollListener {
        boolean loading = true;  // 设置标志位每次到底的时候只加载一次数据
        int currentPage;  //当前页码
        int nextPage;
        /**
         * The callback runs when a posted page is delivered. It appends the page, refreshes the
         * grid and sets loading back to true so the next bottom reach can load again.
         */
        MessageSender loadHandler = new MessageSender(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                visibleBrands.addAll((List<GoodsAllBrandBean>) msg.obj);
                adapter.notifyDataSetChanged();
                loading = true;
                return false;
            }
        });
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The check is for the last item in the grid being on screen, meaning the user has
            // scrolled to the bottom.
            if (gridView.getLastVisiblePosition() + 1 == totalItemCount) {
                if (totalItemCount > 0) {
                    // 获取当前显示的页码
                    currentPage = totalItemCount % pageSize == 0 ? totalItemCount / pageSize : totalItemCount / pageSize + 1;
                    // For 45 brands at 20 items: currentPage is 1, nextPage is 2, extra is 5 and
                    // total is 3, so items 20 to 39 load. At 40 items nextPage is 3, which equals
                    // total, so pageSize becomes 5 and items 40 to 44 load. At 45 items
                    // currentPage becomes 9, and nothing more loads.
                    nextPage = currentPage + 1;
                    int extra = (brandList.size() - pageCount * pageSize);
                    int total = extra > 0 ? pageCount + 1 : pageCount;
                    // 加载更多
                    if (nextPage <= total) {
                        if (loading) {
                            loading = false;

                            // Before a partial last page, pageSize is reduced to the remainder so
                            // subList stays within bounds. pageSize stays at that value
                            // afterwards.
                            if (nextPage == total && extra > 0) {
                                pageSize = extra;
                            }
                            // The page is posted through loadHandler instead of being added here,
                            // so visibleBrands changes when the message is handled.
                            List<GoodsAllBrandBean> goodsAllBrandBeens = getPage(totalItemCount, pageSize);
                            loadHandler.sendMessage(loadHandler.obtainMessage(123, goodsAllBrandBeens));
                        }
                    }
                }
            }
        }

        /**
         * pageIndex is the item offset where the page starts, not a page number. subList returns a
         * view of brandList, and the handler copies its elements into visibleBrands. An empty
         * brandList is returned as it is.
         */
        public List<GoodsAllBrandBean> getPage(int pageIndex, int pageSize) {
            if (brandList == null || brandList.size() == 0) {
                return brandList;
            }
            return brandList.subList(pageIndex, pageSize + pageIndex);
        }
    }

    public boolean isAllBrands() {
        return allBrands;
    }

    public void setAllBrands(boolean allBrands) {
        this.allBrands = allBrands;
        this.allBrands = false;
    }

    /**
     * Only adapter items, that is visibleBrands, are unchecked. Beans in brandList that are not
     * yet shown keep their flags.
     */
    public void resetBrands(boolean clearChecked) {
        this.allBrands = true;
        if (clearChecked) {
            int i = 0;
            int j = adapter.getCount();
            while (i < j) {
                ((GoodsAllBrandBean) adapter.getItem(i)).setChecked(false);
                i++;
            }
        }
        adapter.notifyDataSetChanged();
    }
}

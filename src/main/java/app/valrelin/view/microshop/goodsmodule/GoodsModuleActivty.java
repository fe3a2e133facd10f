/*
 * Screen for editing a goods module: a list of goods under a header view of module settings, which
 * the user can reorder, replace, remove and extend before saving. On start it reads modularId and
 * newModule from the intent and opens goods selection at once for a new module. It then builds the
 * toolbar and list, registers on EventBus and asks the presenter for module icons. Picked goods
 * arrive as GoodsSelection events and an existing module as a sticky ShopDecorateHolder; every
 * list edit sets hasChanges, which makes leaving ask for confirmation. Done sends the item JSON
 * and header data to the presenter, whose showModular posts the saved module back on EventBus and
 * closes the page.
 */
package app.valrelin.view.microshop.goodsmodule;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.drag.AppBaseAdapter;
import app.valrelin.model.decorate.GoodsSelection;
import app.valrelin.model.decorate.ShopDecorateHolder;
import app.valrelin.model.javabean.storeDecorate.GoodsItemBean;
import app.valrelin.model.javabean.storeDecorate.GoodsModularBean;
import app.valrelin.model.javabean.storeDecorate.GoodsModuleIconListBean;
import app.valrelin.nav.AppNavigator;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader2;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.keyboard.KeyboardWatcher;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsModuleActivty extends DgBaseMvpActivity<GoodsModulePresenter> implements GoodsModuleContract.View2 {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.goods_rv)
    RecyclerView goodsRv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.add_goods_tv)
    TextView addGoodsTv;
    /**
     * Header row of the list; it supplies the module settings through getModuleData and receives
     * the icon list and the loaded module.
     */
    private GoodsModuleHeadView headView;
    private GoodsAdapter goodsAdapter;
    /**
     * Data index, not adapter position, of the row whose change button was tapped; the next
     * single-goods GoodsSelection replaces the item at this index.
     */
    private int clickedPosition;
    /**
     * Set by every list edit and by markChanged, and read only in confirmExit to decide whether to
     * ask before leaving.
     */
    private boolean hasChanges;
    /**
     * Comes from the intent and is passed to the presenter on save; getStringExtra gives null when
     * the extra is absent.
     */
    private String modularId;
    /**
     * Defaults to true when the intent has no newModule extra. It chooses which saveModular
     * argument order Done uses, and whether a loaded module with no goods reopens selection.
     */
    private boolean isNewModule;

    @Override
    @NonNull
    public GoodsModulePresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public GoodsModulePresenter newPresenter() {
        return new GoodsModulePresenter(this);
    }

    @Override
    public void setStatusBarColor() {
        getSystemBarTintManager().setStatusBarColor(R.color.main_color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // headView is set only in initRecyclerView, so the check covers a destroy that happens
        // before that runs.
        if (headView != null) {
            headView.clearPageListeners();
        }
    }

    @Override
    protected void initView() {
        modularId = getIntent().getStringExtra("modularId");
        isNewModule = getIntent().getBooleanExtra("newModule",true);
        if (isNewModule) {
            // A new module starts by opening goods selection straight away; the chosen goods come
            // back through the GoodsSelection handler.
            AppNavigator.openGoodsSelect(this, "", false, true);
        }
        initToolbar();
        initRecyclerView();
        initAddGoodsListener();
        // Registration comes after initRecyclerView, so a pending sticky ShopDecorateHolder is
        // delivered once goodsAdapter and headView exist; the handler skips its work while
        // goodsAdapter is null.
        EventBus.getDefault().register(this);
        getPresenter().loadModuleIcons(2);
    }

    /**
     * Lets other code flag an unsaved edit, so that confirmExit asks before leaving.
     */
    public void markChanged() {
        hasChanges = true;
    }

    /**
     * Shows the add button again. It is posted with a 200 ms delay after the keyboard hides.
     */
    private Runnable showAddGoodsRunnable = new Runnable() {
        @Override
        public void run() {
            addGoodsTv.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed through confirmExit, so the back key never finishes
        // the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sticky, so a holder posted before this activity registered is still delivered on
     * registration. Holders not marked selected return early and stay sticky; a selected one is
     * removed at the end so a later registration does not get it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShopDecorateHolder holder) {
        //这里需要判断是否为选择商品模块广播
        if (!holder.isSelected()) return;
        if (goodsAdapter != null && holder.getGoodsModular() != null) {
            GoodsModularBean modularBean = holder.getGoodsModular();
            if (headView != null) {
                headView.setModularBean(modularBean);
            }
            List<GoodsItemBean> modularDataList = modularBean.getModularDataList();
            if (!CollectionUtils.isEmpty(modularDataList)) {
                // The goods are copied into a new list, so adapter edits such as remove and move
                // do not change the bean's own list.
                ArrayList<GoodsItemBean> localGoods = new ArrayList<>();
                localGoods.addAll(modularDataList);
                goodsAdapter.setNewData(localGoods);
            } else if (!isNewModule) {
                //如果编辑的时候，无商品，就自动跳转到选择模块页面
                AppNavigator.openGoodsSelect(this, "", false, true);
            }
        }
        EventBus.getDefault().removeStickyEvent(holder);
    }

    /**
     * In add mode a non-empty goods list is appended. Otherwise a single selected good replaces
     * the item at clickedPosition. The refresh adds the header count because clickedPosition is a
     * data index: with one header, index 2 refreshes adapter row 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsSelection selection) {
        if (goodsAdapter != null) {
            if (!CollectionUtils.isEmpty(selection.getGoodsItems())) {
                goodsAdapter.addData(selection.getGoodsItems());
                hasChanges = true;
            } else if (selection.getSelectedGoods() != null) {
                goodsAdapter.getData().set(clickedPosition, selection.getSelectedGoods());
                goodsAdapter.notifyItemChanged(clickedPosition + goodsAdapter.getHeaderLayoutCount());
                hasChanges = true;
            }
        }
        // A checked selection closes the editor, whether or not any goods were applied above.
        if (selection.isChecked()) {
            finish();
        }
    }

    public void initToolbar() {
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        toolbarRightTv.setTextColor(ContextCompat.getColor(this, R.color.white));
        setStatusBarColor();
        toolbarTitle.setText("编辑商品");
        // The navigation icon takes the same confirmExit path as the back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        // Tapping this text runs the Done branch of onViewClicked.
        toolbarRightTv.setText("完成");
        toolbarRightTv.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        goodsRv.setLayoutManager(new LinearLayoutManager(this));
        // Leaves 5 dp below each row and double that below adapter position 0, which is the
        // header.
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(5);
        goodsRv.addItemDecoration(itemOffsetDecoration);
        goodsAdapter = new GoodsAdapter(R.layout.item_goods_module);
        goodsRv.setAdapter(goodsAdapter);
        headView = new GoodsModuleHeadView(this);
        // With the header set, adapter positions run one ahead of data indexes; the click and
        // selection handlers add getHeaderLayoutCount for this.
        goodsAdapter.setHeaderView(headView);

        //底部留出高度，便于不挡住添加商品
        View footerView = new View(this);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 80)));
        goodsAdapter.addFooterView(footerView);
        // Starts the list with no goods; content arrives later through the EventBus handlers.
        goodsAdapter.setNewData(null);

        //设置监听
        OnItemDragListener dragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                // A full refresh after a drop redraws the position-based "商品N" labels and the
                // first-row button visibility for every moved row.
                goodsAdapter.notifyDataSetChanged();
                hasChanges = true;
            }
        };
        goodsAdapter.enableDrag(goodsRv, dragListener);
        //监听
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Move to top: remove the item and reinsert it at index 0. A full refresh
                    // follows because every row in between shifts its label, and the old first row
                    // gets its top and up buttons back.
                    case R.id.top_tv:
                        GoodsItemBean currentData = (GoodsItemBean) goodsAdapter.getItem(position);
                        goodsAdapter.remove(position);
                        goodsAdapter.getData().add(0, currentData);
                        goodsAdapter.notifyDataSetChanged();
                        hasChanges = true;
                        break;
                    case R.id.up_tv:
                        // The up button is hidden on the first row, so position - 1 is at least 0.
                        // Both rows are refreshed with the header offset: data index 2 with one
                        // header refreshes adapter rows 3 and 2.
                        goodsAdapter.moveItem(position, position - 1);
                        goodsAdapter.notifyItemChanged(position + goodsAdapter.getHeaderLayoutCount());
                        goodsAdapter.notifyItemChanged(position - 1 + goodsAdapter.getHeaderLayoutCount());
                        hasChanges = true;
                        break;
                    case R.id.delete_tv:
                        // The full refresh after remove renumbers the labels of all remaining
                        // rows.
                        goodsAdapter.remove(position);
                        goodsAdapter.notifyDataSetChanged();
                        hasChanges = true;
                        break;
                    case R.id.change_btn:
                        // Remembers which row to replace when the GoodsSelection event returns,
                        // then opens selection with the current comma-separated ids and the change
                        // flag set.
                        clickedPosition = position;
                        AppNavigator.openGoodsSelect(GoodsModuleActivty.this, goodsAdapter.getItemIds(), true, false);
                        break;
                    case R.id.goods_pic_iv:
                        // Opens a web page for the tapped goods, keyed by its local item id.
                        AppNavigator.openH5Page(GoodsModuleActivty.this, ((GoodsItemBean) goodsAdapter.getItem(position)).getLocalItemId(), false);
                        break;
                }

            }
        });
    }

    /**
     * Hides the add button while the keyboard is up and shows it again through
     * showAddGoodsRunnable once the keyboard hides.
     */
    private void initAddGoodsListener() {
        KeyboardWatcher.watch(this, new KeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChange(int keyboardHeight, boolean keyboardVisible) {
                if (keyboardVisible) {
                    addGoodsTv.setVisibility(View.GONE);
                } else {
                    addGoodsTv.postDelayed(showAddGoodsRunnable, 200);
                }
            }
        });
    }

    /**
     * With no edits it leaves at once. With edits it shows a dialog that cannot be cancelled by
     * tapping outside; only the positive button finishes the page, and the negative one leaves the
     * editor open.
     */
    private void confirmExit() {
        if (hasChanges) {
            DialogHelper.getInstance()
                    .createDialog(mContext)
                    .cancelable(false)
                    .content("确认退出此次编辑？")
                    .negativeText("取消")
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    finishPage();
                }
            }).show();
        } else {
            finishPage();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_module;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @OnClick({R.id.toolbar_right_tv, R.id.add_goods_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Done needs at least one item: getItemInfoJson returns an empty string for an empty
            // list.
            case R.id.toolbar_right_tv:
                //判断是否为新建还是编辑
                String itemIds = goodsAdapter.getItemInfoJson();
                if (StringUtils.isEmpty(itemIds)) {
                    showToast("请先添加商品");
                    return;
                }
                // moduleData is read by fixed index: entries 0 and 3 are parsed to int, and
                // entries 1 and 2 are passed as strings.
                String[] moduleData = headView.getModuleData();
                // Both calls pass the same values in a different order. A new module passes
                // modularId last. An edit passes it first and swaps the places of moduleData[2]
                // and moduleData[3].
                if (isNewModule) {
                    //添加新的
                    getPresenter().saveModular(itemIds, NumberUtils.toInt(moduleData[0]), moduleData[1],
                            moduleData[2], NumberUtils.toInt(moduleData[3]), this.modularId);
                } else {
                    //编辑已有的
                    getPresenter().saveModular(modularId, itemIds, NumberUtils.toInt(moduleData[0]),
                            moduleData[1], NumberUtils.toInt(moduleData[3]), moduleData[2]);
                }
                break;
            case R.id.add_goods_tv:
                // Differs from the change-button call only in its third argument, false instead of
                // true.
                AppNavigator.openGoodsSelect(this, goodsAdapter.getItemIds(), false, false);
                break;
        }
    }

    /**
     * Drag-enabled adapter over GoodsItemBean rows. It also builds the id string and the JSON that
     * the activity sends out.
     */
    private class GoodsAdapter extends AppBaseAdapter {
        private DecimalFormat priceFormat;

        public GoodsAdapter(int layoutResId) {
            super(layoutResId);
            priceFormat = new DecimalFormat("0.00");
        }

        /**
         * Joins local item ids with commas in list order; ids 11 and 12 give "11,12". The trailing
         * comma is cut after the loop, and an empty list yields an empty string.
         */
        public String getItemIds() {
            String itemIds = "";
            List data = getData();
            if (!CollectionUtils.isEmpty(data)) {
                for (Object obj : data) {
                    GoodsItemBean itemBean = (GoodsItemBean) obj;
                    itemIds = itemIds + itemBean.getLocalItemId() + ",";
                }
                itemIds = itemIds.substring(0, itemIds.length() - 1);
            }
            return itemIds;
        }

        /**
         * Builds {"ItemInfo":[{"itemId":…},…]} in list order. An empty list, or a JSONException
         * before the final assignment, returns an empty string, which onViewClicked treats as no
         * goods.
         */
        public String getItemInfoJson() {
            String itemIdsJson = "";
            try {
                List data = getData();
                if (!CollectionUtils.isEmpty(data)) {
                    JSONArray itemIdArray = new JSONArray();
                    JSONObject itemIdObj;
                    for (Object obj : data) {
                        itemIdObj = new JSONObject();
                        itemIdObj.put("itemId", ((GoodsItemBean) obj).getLocalItemId());
                        itemIdArray.put(itemIdObj);
                    }
                    itemIdObj = new JSONObject();
                    itemIdObj.put("ItemInfo", itemIdArray);

                    itemIdsJson = itemIdObj.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return itemIdsJson;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindGoodsItem(baseViewHolder, (GoodsItemBean) o);
        }

        /**
         * The label uses the raw adapter position, so with one header the first item reads "商品1".
         * Label and button visibility depend on position, which is why moves trigger the refreshes
         * in the click and drag handlers.
         */
        protected void bindGoodsItem(BaseViewHolder goodsItem, GoodsItemBean item) {
            ImageView pic = goodsItem.getView(R.id.goods_pic_iv);
            ImageLoader2.getInstance().loadImage(item.getPicUrl(), pic);

            //商品编号显示
            goodsItem.setText(R.id.goods_sort_tv, "商品" + goodsItem.getAdapterPosition());
            goodsItem.setText(R.id.goods_name_tv, item.getTitle());
            //下架状态
            TextView soldOutTv = goodsItem.getView(R.id.soldout_tv);
            // Status 1 shows the delisted text and status 2 the sold-out text; any other value
            // hides the overlay, so recycled rows do not keep an old status.
            switch (item.getItemStatus()) {
                case 1:
                    soldOutTv.setText("已下架");
                    soldOutTv.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    soldOutTv.setText("已售罄");
                    soldOutTv.setVisibility(View.VISIBLE);
                    break;
                case 0:
                default:
                    soldOutTv.setVisibility(View.GONE);
                    break;
            }
            // A non-empty member price label hides the whole price and commission block and shows
            // the label in its place.
            if (!StringUtils.isEmpty(item.getMemberPriceLabel())) {
                //价格隐藏
                goodsItem.setGone(R.id.good_commission_llyt,false);
                goodsItem.setGone(R.id.price_discuss_tv, true);
                goodsItem.setText(R.id.price_discuss_tv, item.getMemberPriceLabel());
            } else {
                goodsItem.setGone(R.id.good_commission_llyt, true);
                goodsItem.setGone(R.id.price_discuss_tv, false);
                goodsItem.setText(R.id.goods_price_tv, "¥" + item.getPrice());
                //销售佣金或推广佣金至少有一个大于0
                if (item.getSpreadCommission() > 0 || item.getServerCommission() > 0) {
                    // The three views are reset to visible first because rows are recycled; the
                    // blocks below then set text and colour for each positive amount.
                    goodsItem.setGone(R.id.server_commission_tv, false);
                    goodsItem.setGone(R.id.commission_divider_v, false);
                    goodsItem.setGone(R.id.spread_commission_tv, false);
                    if (item.getServerCommission() > 0) {
                        TextView commissionSales_tv = goodsItem.getView(R.id.server_commission_tv);
                        commissionSales_tv.setTextColor(ResourceUtils.getColor(R.color.main_color));
                        commissionSales_tv.setVisibility(View.VISIBLE);
                        // The "0.00" pattern always prints two decimals, so 3.5 shows as "¥3.50".
                        commissionSales_tv.setText("销售佣金：¥" + priceFormat.format(item.getServerCommission()));//格式化两个小数点
                    }
                    if (item.getSpreadCommission() > 0) {
                        //显示推广客返佣
                        if (item.getServerCommission() > 0) {
                            // The divider is forced visible only when both commissions are
                            // positive.
                            goodsItem.setVisible(R.id.commission_divider_v, true);
                        }
                        TextView spread_tv = goodsItem.getView(R.id.spread_commission_tv);
                        spread_tv.setVisibility(View.VISIBLE);
                        spread_tv.setText("推广佣金：¥" + priceFormat.format(item.getSpreadCommission()));
                    }
                } else {
                    //显示暂无佣金
                    goodsItem.setGone(R.id.commission_divider_v, false);
                    goodsItem.setGone(R.id.spread_commission_tv, false);

                    // The server-commission view is reused for the no-commission text, in a
                    // lighter colour than the main colour used above.
                    TextView commissionSales_tv = goodsItem.getView(R.id.server_commission_tv);
                    commissionSales_tv.setTextColor(ResourceUtils.getColor(R.color.light_text_color));
                    commissionSales_tv.setVisibility(View.VISIBLE);
                    commissionSales_tv.setText("暂无佣金");
                }
            }

            // Registers the child views whose clicks reach onItemChildClick in initRecyclerView,
            // where they are dispatched by view id.
            goodsItem.addOnClickListener(R.id.up_tv);
            goodsItem.addOnClickListener(R.id.delete_tv);
            goodsItem.addOnClickListener(R.id.change_btn);
            goodsItem.addOnClickListener(R.id.top_tv);
            goodsItem.addOnClickListener(R.id.goods_pic_iv);

            //第一个元素向上置顶置顶图标不显示
            if (goodsItem.getAdapterPosition() - getHeaderLayoutCount() == 0) {
                // Rows other than the first must show these views again, since a recycled holder
                // may have had them hidden.
                goodsItem.setGone(R.id.top_tv, false);
                goodsItem.setGone(R.id.up_tv, false);
                goodsItem.setGone(R.id.divide_v01, false);
                goodsItem.setGone(R.id.divide_v02, false);
            } else {
                goodsItem.setGone(R.id.top_tv, true);
                goodsItem.setGone(R.id.up_tv, true);
                goodsItem.setGone(R.id.divide_v01, true);
                goodsItem.setGone(R.id.divide_v02, true);
            }
        }
    }

    @Override
    public void showModuleIcons(GoodsModuleIconListBean iconListBean) {
        // A null result leaves the header's icon list as it was.
        if (iconListBean != null) {
            headView.setModuleIconList(iconListBean.getModularIconList());
        }
    }

    @Override
    public void showModular(GoodsModularBean modularBean) {
        //发送广播
        ShopDecorateHolder shopDecorateHolder = new ShopDecorateHolder();
        shopDecorateHolder.setType(2);//用于区分哪个模块返回的数据
        shopDecorateHolder.setGoodsModular(modularBean);
        // Posted with post, not postSticky, so only subscribers registered at this moment receive
        // it; the page then closes.
        EventBus.getDefault().post(shopDecorateHolder);
        finishPage();
    }

    private class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private int spaceDp;

        public ItemOffsetDecoration(int spaceDp) {
            this.spaceDp = spaceDp;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition counts the header, so 0 is the header row; with spaceDp 5
            // that gives 10 dp under the header and 5 dp under every other row, including rows
            // with no position.
            int viewPosition = parent.getChildAdapterPosition(view);
            if (viewPosition == 0) {
                outRect.bottom = DensityUtils.dpToPx(view.getContext(), spaceDp * 2);
            } else {
                outRect.bottom = DensityUtils.dpToPx(view.getContext(), spaceDp);
            }
        }
    }
}

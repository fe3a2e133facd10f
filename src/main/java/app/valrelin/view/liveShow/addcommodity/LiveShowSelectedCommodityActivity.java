/*
 * Shows the commodities chosen for a live show in a three-column grid. The user can reorder it by
 * long-press drag, shrink it with each card's delete icon, then submit the final order. The list
 * and the live id arrive in the launching intent, and each delete updates the count label through
 * onDataChanged. Submitting hands liveId and the adapter's current list to LiveItemPresenter.
 * onItemsSubmitted then closes with result 2, while the toolbar back arrow closes with result 1.
 */
package app.valrelin.view.liveShow.addcommodity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.liveShow.LiveItemListBean;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.presenter.liveshow.mvp.LiveItemPresenter;
import app.valrelin.presenter.liveshow.mvp.LiveShowContract;
import app.valrelin.view.liveShow.addcommodity.touch.ItemDragCallback;
import app.valrelin.view.liveShow.addcommodity.touch.RecyclerTouchListener;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.system.VibratorUtil;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.List;

public class LiveShowSelectedCommodityActivity extends DgBaseMvpActivity implements LiveShowContract.View2,
        LiveShowCommodityRecyclerAdapter.OnDataChangedListener, ItemDragCallback.SelectedCommodityView {

    @Bind(R.id.selected_recycler)
    RecyclerView mSelectedRecycler;
    @Bind(R.id.tv_selected_num)
    TextView mTvSelectedNum;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private List<GoodsBean> goodsList;

    private ItemTouchHelper itemTouchHelper;
    private LiveShowCommodityRecyclerAdapter adapter;
    private String liveId;

    @NonNull
    public LiveItemPresenter newPresenter() {
        return new LiveItemPresenter(this);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liveshow_selectedcommodity;
    }

    @Override
    protected void initView() {
        setupToolbar();
        initToolbar();
        initRecyclerView();
    }

    public void initToolbar() {
        toolbarTitle.setText(getString(R.string.title_liveshow_selected));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 1 marks leaving by the back arrow, distinct from 2 set after a
                // submit.
                setResult(1);
                finish();
            }
        });
    }

    @Override
    public void setupToolbar() {
        this.getToolbarHelper().bindToolbar(toolbar, false);
    }

    public void initRecyclerView() {
        liveId = getIntent().getStringExtra("liveId");
        // The "datas" extra must hold a serializable list of GoodsBean; if it is absent, goodsList
        // is null and the size call below throws.
        goodsList = (List<GoodsBean>) getIntent().getSerializableExtra("datas");
        mTvSelectedNum.setText(getString(R.string.selected_num, goodsList.size()));

        adapter = new LiveShowCommodityRecyclerAdapter(LiveShowCommodityRecyclerAdapter.TYPE_SELECTED);
        // The adapter keeps its own copy, so goodsList keeps its starting contents and later
        // counts come from the adapter's list via onDataChanged.
        adapter.setGoods(goodsList);
        mSelectedRecycler.setHasFixedSize(true);
        adapter.setDataChangedListener(this);
        mSelectedRecycler.setAdapter(adapter);
        mSelectedRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        //设置拖拽
        itemTouchHelper = new ItemTouchHelper(new ItemDragCallback(adapter).setClearListener(this));
        itemTouchHelper.attachToRecyclerView(mSelectedRecycler);
        //设置点击
        mSelectedRecycler.addOnItemTouchListener(new RecyclerTouchListener(mSelectedRecycler) {
            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {
                // 开始拖拽并震动提示
                itemTouchHelper.startDrag(viewHolder);
                VibratorUtil.vibrate(getApplicationContext(), 100L);
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {

            }
        });
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                ((LiveItemPresenter) getPresenter()).submitGoods(liveId, adapter.getGoods());
                break;
        }
    }

    @Override
    public void showLiveItems(LiveItemListBean liveItemListBean) {

    }

    @Override
    public void showCategories(GoodsCategoryBean categoryBean) {

    }

    @Override
    public void showLiveItemsPage(boolean isRefresh, LiveItemListBean liveItemListBean) {

    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataChanged(List<GoodsBean> goods) {
        // Called after each delete-icon removal with the adapter's shortened list; with 5 goods
        // and one deleted, the label shows the count 4.
        mTvSelectedNum.setText(getString(R.string.selected_num, goods.size()));
    }

    @Override
    public void onItemsSubmitted() {
        setResult(2);
        finish();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onClear() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views after the superclass teardown so the activity no longer holds
        // them.
        ButterKnife.unbind(this);
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void dismissRequestLoading() {

    }

    @Override
    public void onRequestError(String message) {

    }
}

/*
 * Lets the user pick up to 99 goods for a live show from a paged, searchable, category-filtered
 * grid, then submit them or review them on a separate screen. initView sets up the toolbar, both
 * lists, the data loads and the listeners in that order. initData asks the presenter for the first
 * page of goods, the category list and the goods already on this live show. The presenter answers
 * through showLiveItemsPage, which fills goodsList and the grid, and through showLiveItems, which
 * seeds both selectedGoods and originalSelected. The loading flag is shared by every load, the
 * scroll listener and the tv_type button.
 */
package app.valrelin.view.liveShow;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.EventBean;
import app.valrelin.model.javabean.liveShow.LiveItemListBean;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.presenter.liveshow.category.CategoryPresenter;
import app.valrelin.presenter.liveshow.category.CategoryPresenterImpl;
import app.valrelin.presenter.liveshow.mvp.LiveItemPresenter;
import app.valrelin.presenter.liveshow.mvp.LiveShowContract;
import app.valrelin.view.liveShow.addcommodity.LiveShowCommodityRecyclerAdapter;
import app.valrelin.view.liveShow.addcommodity.LiveShowSelectedCommodityActivity;
import app.valrelin.view.liveShow.addcommodity.panel.CategoryPanel;
import app.valrelin.view.liveShow.addcommodity.panel.CategoryView;
import app.valrelin.view.liveShow.addcommodity.touch.ItemDragCallback;
import app.valrelin.view.liveShow.addcommodity.touch.RecyclerTouchListener;
import app.valrelin.view.liveShow.addcommodity.common.SpaceItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveShowCommodityActivity extends DgBaseMvpActivity implements LiveShowContract.View2,
										ItemDragCallback.SelectedCommodityView {

	@Bind(R.id.toolbar_title)
	TextView			   toolbarTitle;
	@Bind(R.id.toolbar)
	Toolbar				   toolbar;
	@Bind(R.id.et_search_input)
	ClearEditText		   mEtSearchInput;
	@Bind(R.id.tv_type)
	TextView			   mTvType;
	@Bind(R.id.commodity_recycler)
	RecyclerView		   mCommodityRecycler;
	@Bind(R.id.tv_choose_num)
	TextView			   mTvChooseNum;
	@Bind(R.id.layout_chooseview)
	LinearLayout		   mLayoutChooseview;
	@Bind(R.id.small_recycler)
	RecyclerView		   mSmallRecycler;
	@Bind(R.id.drawer_layout)
	DrawerLayout		   mDrawerLayout;
	@Bind(R.id.bg)
	View				   bg;
	@Bind(R.id.activity_brand_prefecture_right_layout)
	RelativeLayout		   mRelativeLayout;

	/**
	 * Request code for the selected-goods screen, matched again in onActivityResult.
	 */
	private static final int		   selectRequestCode = 1;

	/**
	 * Every item loaded so far across pages, in grid order; item clicks index it by layout
	 * position, so it must stay in step with the grid adapter.
	 */
	private List<GoodsBean> goodsList     = new ArrayList<>();
	/**
	 * Goods currently chosen, capped at 99 by the click handler; created in initData before any
	 * load and handed to the review screen and to submit.
	 */
	private List<GoodsBean> selectedGoods;

	private ItemTouchHelper       itemTouchHelper;
	private String				   liveId;
	private String				   keyword;
	/**
	 * Category id sent with every load; empty means no category filter.
	 */
	private String				   categoryFilter    = "";

	/**
	 * Total item count from the last page, used by the scroll listener to stop paging.
	 */
	private int					   totalCount;

	private AlertDialog             dialog;

	/**
	 * The goods already on the live show when the screen opened; confirmExit compares the current
	 * selection against it.
	 */
	private List<GoodsBean> originalSelected  = new ArrayList<>();

	private CategoryPresenter      categoryPresenter;
	private CategoryView           commodityDrawer;
	private boolean                loading           = false; //当正在加载时，不显示任何类目选择

	private LiveShowCommodityRecyclerAdapter commodityAdapter;
	private LiveShowCommodityRecyclerAdapter selectedAdapter;
	/**
	 * Stays true until showLiveItems delivers the existing selection, and item clicks are ignored
	 * until then, so goods cannot be added before the existing ones are in selectedGoods.
	 */
	private boolean                          firstPage = true;

	@NonNull
	@Override
	public MvpPresenter createPresenter() {
		return createLiveItemPresenter();
	}

	@Override
	public void setupToolbar() {
		getToolbarHelper().bindToolbar(toolbar, false);
	}

	@Override
	protected void initView() {
		// initRecyclerViews runs before initData so the adapters exist by the time the presenter
		// delivers results.
		setupToolbar();
		initTitle();
		initRecyclerViews();
		initData();
		initListeners();
	}

	private void initTitle() {
		toolbarTitle.setText("添加商品");
    	// The toolbar's back arrow goes through the same unsaved-changes check as the Back key.
    	toolbar.setNavigationOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			confirmExit();
    		}
    	});
    }

	@NonNull
	public LiveItemPresenter createLiveItemPresenter() {
		return new LiveItemPresenter(this);
	}

	public void initRecyclerViews() {
		commodityAdapter = new LiveShowCommodityRecyclerAdapter();
		// One adapter class serves two lists: the grid of goods and a horizontal strip of chosen
		// goods (TYPE_SMALL).
		selectedAdapter = new LiveShowCommodityRecyclerAdapter(LiveShowCommodityRecyclerAdapter.TYPE_SMALL);
		mSmallRecycler.setAdapter(selectedAdapter);
		mSmallRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL,
				false));

		mCommodityRecycler.addOnScrollListener(scrollListener);
		mCommodityRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
		mCommodityRecycler.setHasFixedSize(true);
		mCommodityRecycler.setAdapter(commodityAdapter);
		mCommodityRecycler.addItemDecoration(new SpaceItemDecoration(3, 0));
		// The drag callback works on the grid's adapter and reports to this activity through
		// setClearListener, whose onClear here does nothing.
		itemTouchHelper = new ItemTouchHelper(new ItemDragCallback(commodityAdapter).setClearListener(this));
		itemTouchHelper.attachToRecyclerView(mCommodityRecycler);
	}

	private void initListeners() {
		mEtSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled; a blank or whitespace-only query
				// starts no load but still returns true, marking the action as handled.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					keyword = v.getText().toString();
					if (!StringUtils.isEmpty(keyword.trim())) {
						loadGoods(true, keyword);
						bg.setVisibility(View.GONE);
						// tv_type now reads "取消", so the next tap on it cancels the search instead
						// of opening the category drawer.
						mTvType.setText("取消");
					}
					return true;
				}
				return false;
			}
		});

		mEtSearchInput.setOnClearListener(new ClearEditText.OnClearListener() {
			@Override
			public void onClear() {
				// Clearing the field forgets the keyword and reloads the list without it.
				keyword = "";
				loadGoods(true, keyword);
			}
		});

		mEtSearchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus shows the bg overlay and turns tv_type into the cancel button;
				// losing focus only hides the overlay.
				if (hasFocus) {
					mTvType.setText("取消");
					bg.setVisibility(View.VISIBLE);
				} else {
					bg.setVisibility(View.GONE);
				}
			}
		});

		mCommodityRecycler.addOnItemTouchListener(new RecyclerTouchListener(mCommodityRecycler) {
			@Override
			public void onItemClick(RecyclerView.ViewHolder vh) {
				if(!firstPage) {
					GoodsBean commodity = goodsList.get(vh.getLayoutPosition());
					// Three cases, by GoodsBean equality and the adapter's marks keyed on local
					// item id. Chosen and marked: it is deselected. Chosen but unmarked, as with
					// an item preloaded by showLiveItems: it is only marked, with a toast, and the
					// method returns before the strip and counter refresh. Otherwise it is added
					// while fewer than 99 are chosen; at 99, a new item is refused with a toast.
					if(selectedGoods.contains(commodity) && commodityAdapter.isSelected(commodity.getLocalItemId())) {
						// 取消选择
						selectedGoods.remove(commodity);
						commodityAdapter.removeSelected(commodity.getLocalItemId());
					} else if(selectedGoods.contains(commodity) && !commodityAdapter
							.isSelected(commodity.getLocalItemId())) {
						showToast("该商品已经选择");
						commodityAdapter.addSelected(commodity.getLocalItemId());
						return;
					} else if(selectedGoods.size() < 99){
						selectedGoods.add(commodity);
						commodityAdapter.addSelected(commodity.getLocalItemId());
					} else {
						showToast("最多选择99件商品");
					}
					// The strip, the counter and the bar's visibility are refreshed after each
					// change, and the bar hides once nothing is chosen.
					selectedAdapter.updateGoods(selectedGoods);
					if (selectedGoods.size() > 0) {
						mTvChooseNum.setText(getString(R.string.selected_nums, selectedGoods.size()));
						mLayoutChooseview.setVisibility(View.VISIBLE);
					} else {
						mLayoutChooseview.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onItemLongPress(RecyclerView.ViewHolder v) {
			}
		});
	}

	public void initData() {
		// getIntExtra falls back to 0, so a missing extra gives liveId "0"; the id is kept as a
		// string for the presenter calls.
		liveId = String.valueOf(getIntent().getIntExtra("liveId", 0));
		selectedGoods = new ArrayList<>();
		initCategoryDrawer();
		// Three requests start here: the first page of goods with no keyword, the categories, and
		// the goods already on this live show, which come back through showLiveItems.
		loadGoods(true, "");
		categoryPresenter.requestCategories(this, 0);
		((LiveItemPresenter)getPresenter()).loadItemsByLive(liveId);
	}

	private void loadGoods(boolean reset, String keyword) {
		// Set before each request and cleared by showLiveItemsPage or onRequestError; while it is
		// true, paging and the tv_type button do nothing.
		loading = true;
		((LiveItemPresenter)getPresenter()).loadLiveItems(reset, keyword, liveId, categoryFilter);
	}

	private void confirmExit() {
		// List.equals compares element by element in order, so adding, removing or reordering
		// goods all count as a change; with no change the screen closes without asking.
		if (!selectedGoods.equals(originalSelected)) {
			dialog = new AlertDialog.Builder(this).create();
			// show() runs before setContentView so the dialog's window is built first, and the
			// custom layout then replaces its default content.
			dialog.show();
			dialog.setCanceledOnTouchOutside(true);
			Window window = dialog.getWindow();
			window.setContentView(R.layout.dialog_confirm_and_cancel);
			((TextView) window.findViewById(R.id.tv_content)).setText(getString(R.string.dialog_liveshow_quite));
			TextView tvConfirm = (TextView) window.findViewById(R.id.confirm);
			TextView tvCancel = (TextView) window.findViewById(R.id.cancel);
			tvConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirming discards the changes and leaves, dismissing the dialog along with
					// the activity.
					finish();
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
			tvCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
		} else {
			finish();
		}
	}

	private void initCategoryDrawer() {
		// The panel and the presenter point at each other: the panel gets the presenter, is built
		// inside the drawer's right-hand layout, and is then attached as the presenter's view; a
		// chosen category comes back through onCategorySelected.
		categoryPresenter = new CategoryPresenterImpl();
		commodityDrawer = new CategoryPanel();
		commodityDrawer.setPresenter(categoryPresenter);
		commodityDrawer.createView(this, mRelativeLayout);
		categoryPresenter.attachView(commodityDrawer);
		categoryPresenter.setCategoryListener(new CategoryPresenter.CategoryListener() {
			@Override
			public void onCategorySelected(String categoryId) {
				applyCategoryFilter(categoryId);
			}
		});
	}

	@OnClick({R.id.layout_chooseview, R.id.btn_submit, R.id.tv_type})
	public void onViewClicked(View view) {
		// One handler serves the three bound views, told apart by id.
		switch (view.getId()) {
			case R.id.layout_chooseview:
				Intent intent = new Intent();
				intent.setClass(this, LiveShowSelectedCommodityActivity.class);
				// The selection travels as Serializable, and liveId goes along in its string form.
				intent.putExtra("datas", (Serializable) selectedGoods);
				intent.putExtra("liveId", liveId);
				startActivityForResult(intent, selectRequestCode, false);
				break;
			case R.id.btn_submit:
				((LiveItemPresenter)getPresenter()).submitGoods(liveId, selectedGoods);
				break;
			case R.id.tv_type:
				if(loading) {
					// 正在加载商品列表时不允许任何操作
					return;
				}
				// The label is the mode switch: "分类" toggles the category drawer. Any other label,
				// set to "取消" by search or focus, clears the text and keyword, drops focus and
				// reloads the first page with the category filter kept.
				if (mTvType.getText().toString().equals("分类")) {
					toggleDrawer();
				} else {
					mEtSearchInput.setText("");
					mTvType.setText("分类");
					mEtSearchInput.clearFocus();
					keyword = "";
					loadGoods(true, keyword);
				}
				break;
		}
	}

	@Override
	public void onClear() {

	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	@Override
	public void onRequestError(String msg) {
		super.onRequestError(msg);
		// A failed load ends loading, so cancel, the category drawer and paging work again.
		loading = false;
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void showCategories(GoodsCategoryBean categories) {
	}

	@Override
	public void showLiveItemsPage(boolean reset, LiveItemListBean liveItemList) {
		loading = false;
		// A reset page replaces goodsList and the grid's data; any other page is appended to both,
		// so the positions used by item clicks keep matching the grid.
		totalCount = NumberUtils.toInt(liveItemList.getTotal());
		if(!reset) {
			goodsList.addAll(liveItemList.getItemList());
			commodityAdapter.appendGoods(liveItemList.getItemList());
		} else {
			goodsList.clear();
			goodsList.addAll(liveItemList.getItemList());
			commodityAdapter.setGoods(goodsList);
		}
	}

	@Override
	public void showLiveItems(LiveItemListBean selectedList) {
		// Marks the existing selection as loaded, which enables item clicks, and copies it into
		// both the editable selection and the snapshot confirmExit compares with; mTvChooseNum is
		// null after unbind, and then the display update is skipped.
		firstPage = false;
		selectedGoods.addAll(selectedList.getItemList());
		originalSelected.addAll(selectedList.getItemList());
		if (selectedGoods.size() > 0 && mTvChooseNum != null) {
			mTvChooseNum.setText(getString(R.string.selected_nums, selectedGoods.size()));
			selectedAdapter.appendGoods(selectedGoods);
			mLayoutChooseview.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemsSubmitted() {
        // The sticky post stays available to subscribers that register after this screen has
        // finished.
        EventBus.getDefault().postSticky(new EventBean());
        finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_liveshow_commodity;
	}

	private void toggleDrawer() {
		// The drawer panel is mRelativeLayout; this flips it between open and closed.
		if (mDrawerLayout.isDrawerOpen(mRelativeLayout)) {
			mDrawerLayout.closeDrawer(mRelativeLayout);
		} else {
			mDrawerLayout.openDrawer(mRelativeLayout);
		}
	}

	/**
	 * 应用类目过滤
	 */
	private void applyCategoryFilter(String category) {
		// Closes the drawer the choice was made in, then stores the filter and reloads the first
		// page with the current keyword.
		toggleDrawer();
		// An empty id clears the filter and reloads the list without it.
		if(!StringUtils.isEmpty(category)) {
			// 应用类目过滤
			categoryFilter = category;
			loadGoods(true, keyword);
		} else {
			// 商品类目置空
			categoryFilter = "";
			loadGoods(true, keyword);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 from the selected-goods screen ends this screen, with the same sticky
		// event as a submit; any other result leaves it open.
		if (requestCode == selectRequestCode && resultCode == 2) {
			EventBus.getDefault().postSticky(new EventBean());
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs the binder's unbind, after which the bound view fields such as mTvChooseNum are
		// null.
		ButterKnife.unbind(this);
	}

	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		// Example: totalCount is 45, 30 items are loaded and no load is running; reaching the
		// bottom (canScrollVertically(1) is false) asks for the next page with reset false. An
		// empty list never pages, and the loading check stops repeat requests while a page is
		// pending.
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			// 滑到底部且还有未加载的商品时加载下一页
			if (!recyclerView.canScrollVertically(1) && goodsList.size() > 0 && goodsList.size() < totalCount &&
					!loading) {
				loadGoods(false, keyword);
			}
		}
	};
}

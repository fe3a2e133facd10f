/*
 * Search screen for short videos: the user types a keyword or taps a saved one, the presenter
 * loads matching videos page by page, and results come back through the VideoPlayView callbacks
 * into a two-column grid. Search history of type 4 for the current guider is read from and written
 * to DatabaseManager, shown as tags, and trimmed to about ten entries. setViewsVisibility switches
 * between the history panel and the result list. Tapping a video posts a sticky ShortVideoPage for
 * the play screen, and ShortVideoPage events received on the main thread resync the grid and its
 * scroll position.
 */
package app.valrelin.view.shortvideo.videoplay;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;
import app.valrelin.core.DatabaseManager;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.ShortVideoPage;
import app.valrelin.model.javabean.cache.SearchHistoryBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoListBean;
import app.valrelin.model.javabean.shortvideo.ShortVideoShareBean;
import app.valrelin.nav.ViewStyler;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.keyboard.KeyboardUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.udesk.photoselect.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoSearchListActivity extends DgBaseMvpActivity implements VideoPlayContract.VideoPlayView {


    @Bind(R.id.title_search_cet)
    ClearEditText titleSearchCet;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_short_video_list)
    RecyclerView rcvShortVideoList;
    @Bind(R.id.srl_short_video_list)
    SmartRefreshLayout srlShortVideoList;
    @Bind(R.id.search_flow_layout)
    TagFlowLayout searchFlowLayout;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;


    /**
     * Texts shown as history tags; the TagAdapter set in loadSearchHistory wraps this same list,
     * so it is cleared and refilled in place rather than replaced.
     */
    private List<String> searchHistory = new ArrayList<>();
    private ShortVideoAdapter videoAdapter;
    private View emptyView;
    /**
     * Last searched keyword, reused by pull-to-refresh, load-more and the reload in
     * getShortVideoData; null until a search is made.
     */
    private String keyword;
    /**
     * Copy of the grid's data handed on inside ShortVideoPage; cleared and refilled on each item
     * click.
     */
    private List<ShortVideoBean> selectedVideos = new ArrayList<>();
    /**
     * Total from the last result page, reused by getShortVideoData when it restores paging.
     */
    private int totalPage;


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @NonNull
    public VideoPlayPresenter newPresenter() {
        return new VideoPlayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_search_list;
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(toolbar, true);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so getShortVideoData receives
        // ShortVideoPage events while the screen exists.
        EventBus.getDefault().register(this);
        initToolbar();
        setupBackNavigation();
        // Must run before any refreshSearchHistory call, because it installs the tag adapter that
        // refreshSearchHistory notifies.
        setupSearchInput();
        setupVideoList();
    }

    private void setupBackNavigation() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupSearchInput() {
        loadSearchHistory();

        // The keyboard is opened one second after setup, posted on the field's own message queue.
        titleSearchCet.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(titleSearchCet, context);
            }
        }, 1000);
        // 设置 软键盘回车键 功能
        titleSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Triggers on the send action or, when a key event is present, on the Enter key;
                // the false return leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { //回车键的系统代码
                    keyword = titleSearchCet.getText().toString();

                    // An empty keyword only shows a toast; a non-empty one starts a first-page
                    // load, hides the keyboard, stores the keyword as type 4 history and redraws
                    // the tags.
                    if (!StringUtils.isEmpty(keyword)) {
                        ((VideoPlayPresenter) getBoundPresenter()).loadVideoList(true, keyword);

                        KeyboardUtils.hideSoftInput(titleSearchCet, ShortVideoSearchListActivity.this);
                        DatabaseManager.getInstance(context).saveSearchHistory(keyword, AppConfig.guider.getGuiderId(), 4);
                        refreshSearchHistory();
                    } else {
                        showToast("请输入关键词");
                    }
                }
                return false;
            }

        });
        titleSearchCet.setOnClearListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                // Clearing the field shows the history panel and hides the result list.
                setViewsVisibility(true, false);
            }
        });
    }

    private void refreshSearchHistory() {
        List<SearchHistoryBean> searchHistoryBeans = DatabaseManager.getInstance(context).getSearchHistory(4, AppConfig.guider.getGuiderId());
        searchHistory.clear();
        // Trims history to ten entries and then rereads it: with 12 stored records, the ones at
        // indexes 10 and 11 are deleted by their text, and the second query returns the remaining
        // 10.
        if (!CollectionUtils.isEmpty(searchHistoryBeans)) {
            //搜索历史超过10条时，删除第10条之后的记录
            if (searchHistoryBeans.size() > 10) {
                for (int i = 10; i < searchHistoryBeans.size(); i++) {
                    DatabaseManager.getInstance(context).deleteSearchHistory(AppConfig.guider.getGuiderId(), searchHistoryBeans.get(i).getSearchText());
                }
            }
            searchHistoryBeans = DatabaseManager.getInstance(context).getSearchHistory(4, AppConfig.guider.getGuiderId());
            for (int j = 0; j < searchHistoryBeans.size(); j++) {
                searchHistory.add(searchHistoryBeans.get(j).getSearchText());
            }
        }
        // The panel is hidden when no history remains, for example after the clear button removes
        // all type 4 records.
        llSearch.setVisibility(CollectionUtils.isEmpty(searchHistory) ? View.GONE : View.VISIBLE);
        searchFlowLayout.getAdapter().notifyDataChanged();
    }

    private void setupVideoList() {
        // Load-more through the refresh layout is off; further pages come from the adapter's
        // load-more listener below.
        srlShortVideoList.setEnableAutoLoadMore(true);
        srlShortVideoList.setEnableLoadMore(false);

        videoAdapter = new ShortVideoAdapter();
        GridLayoutManager manager = new GridLayoutManager(this, 2);

        rcvShortVideoList.setLayoutManager(manager);

        // Span count 2 matches the GridLayoutManager above.
        rcvShortVideoList.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));

        rcvShortVideoList.setAdapter(videoAdapter);

        // Pull-to-refresh reloads the first page for the current keyword; the load-more listener
        // below passes false to append the next page.
        srlShortVideoList.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((VideoPlayPresenter) getBoundPresenter()).loadVideoList(true, keyword);
            }
        });

        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((VideoPlayPresenter) getBoundPresenter()).loadVideoList(false, keyword);
            }
        }, rcvShortVideoList);

        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectedVideos != null && selectedVideos.size() > 0) {
                    selectedVideos.clear();
                }
                // The whole loaded list is passed, not just the tapped item; the tapped position
                // travels in the pageSize field, the presenter's current page in page and the
                // keyword in cursor.
                selectedVideos.addAll(videoAdapter.getData());
                ShortVideoPage shortVideoPage = new ShortVideoPage();
                shortVideoPage.setVideos(selectedVideos);
                shortVideoPage.setPage(((VideoPlayPresenter) getBoundPresenter()).getIndexPage());
                shortVideoPage.setPageSize(position);
                shortVideoPage.setCursor(keyword);
                // Total 2 with hasMore true: when this event also reaches this activity's own
                // getShortVideoData, neither branch matches, so posting it leaves this grid
                // unchanged.
                shortVideoPage.setTotal(2);
                shortVideoPage.setHasMore(true);
                EventBus.getDefault().postSticky(shortVideoPage);
                startActivity(new Intent(context, ShortVideoPlayActivity.class));
            }
        });
    }


    private void loadSearchHistory() {
        List<SearchHistoryBean> searchHistoryBeans = DatabaseManager.getInstance(context).getSearchHistory(4, AppConfig.guider.getGuiderId());
        // This first read installs the tag adapter and runs once, from setupSearchInput.
        llSearch.setVisibility(CollectionUtils.isEmpty(searchHistoryBeans) ? View.GONE : View.VISIBLE);
        for (int i = 0; i < searchHistoryBeans.size(); i++) {
            searchHistory.add(searchHistoryBeans.get(i).getSearchText());
        }
        if (searchHistoryBeans.size() > 9) {
            for (int i = 11; i < searchHistoryBeans.size(); i++) {
                DatabaseManager.getInstance(context).deleteSearchHistory(AppConfig.guider.getGuiderId(), searchHistoryBeans.get(i).getSearchText());
            }
        }
        //最多显示在一行能显示多少字；
        final int maxChars = (DensityUtils.getScreenWidth((Context) this) - 30) / DensityUtils.dip2px(this, 13.0F);
        searchFlowLayout.setAdapter(new TagAdapter(searchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, Object s) {
                String str = (String) s;
                String text = s.toString();
                if (str.length() >= maxChars) {
                    text = str.substring(0, maxChars - 1) + "...";
                }
                //设置标签样式
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout, searchFlowLayout, false);
                textView.setTextColor(getResources().getColor(R.color.normal_text_color));
                // The TextView comes from item_flow_layout, inflated without attaching so that the
                // flow layout adds it; its radius and tint are applied through ViewStyler.
                ViewStyler.getInstance().applyRadiusTint(textView, 180, R.color.color_F0F0F0);
                textView.setText(text);
                return textView;
            }
        });

        searchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag runs the same search as the Enter key, with the tag text as
                // keyword, and moves the cursor to the end of the refilled field.
                if (!CollectionUtils.isEmpty(searchHistory)) {
                    String keyword = searchHistory.get(position);
                    titleSearchCet.setText(keyword);
                    ShortVideoSearchListActivity.this.keyword = keyword;
                    ((VideoPlayPresenter) getBoundPresenter()).loadVideoList(true, ShortVideoSearchListActivity.this.keyword);
                    if (AppConfig.guider != null) {
                        //存入数据库中，保存的是一条string
                        DatabaseManager.getInstance(context).saveSearchHistory(keyword, AppConfig.guider.getGuiderId(), 4);
                    }
                    refreshSearchHistory();
                    titleSearchCet.setSelection(ShortVideoSearchListActivity.this.keyword.length());
                }
                KeyboardUtils.hideSoftInput(titleSearchCet, ShortVideoSearchListActivity.this);
                // Returning true marks the tag click as handled.
                return true;
            }
        });
    }

    /**
     * The first flag shows the history panel, the second the result list; every caller passes
     * opposite values, so one of them is visible at a time.
     */
    private void setViewsVisibility(boolean labelAndGoodsListViewVisibility, boolean hintViewVisibility) {
        llSearch.setVisibility(labelAndGoodsListViewVisibility ? View.VISIBLE : View.GONE);
        srlShortVideoList.setVisibility(hintViewVisibility ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showActionDone() {

    }

    @Override
    public void showLoadFailed() {
        // A failed load still switches to the result list, closes the refresh indicator, marks a
        // pending load-more as failed and shows the empty view.
        setViewsVisibility(false, true);
        srlShortVideoList.finishRefresh();
        if (videoAdapter.isLoading()) {
            videoAdapter.loadMoreFail();
        }
        showEmptyView();
    }


    @Override
    public void showShare(ShortVideoShareBean shortVideoShareBean, ShortVideoBean entity) {

    }

    @Override
    public void showVideoList(boolean refresh, ShortVideoListBean listBean) {
        srlShortVideoList.finishRefresh();
        // The server total is parsed with NumberUtils.toInt and kept in totalPage for
        // getShortVideoData.
        totalPage = NumberUtils.toInt(listBean.getTotal());
        setViewsVisibility(false, true);
        // A refresh replaces the grid contents; otherwise the new page is appended below the
        // loaded videos.
        if (refresh) {
            videoAdapter.setNewData(listBean.getShortVideoList());
        } else {
            videoAdapter.addData(listBean.getShortVideoList());
        }
        updatePaging(refresh, videoAdapter, NumberUtils.toInt(listBean.getTotal()), ((VideoPlayPresenter) getBoundPresenter()).getPageSize());
        // The empty view appears only when nothing is loaded after this page, for example a
        // first-page search with no matches.
        if (CollectionUtils.isEmpty(videoAdapter.getData())) {
            showEmptyView();
        }
    }

    @Override
    public void showGoodsList(ShortVideoGoodsListBean listBean, int adapterPosition) {

    }

    @Override
    public void showLikeNum(String id, String action, int adapterPosition) {

    }


    private void showEmptyView() {
        // The empty view is inflated and attached once; later calls only enable it again.
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_short_video_empty_view, null);
            videoAdapter.setEmptyView(emptyView);
        }
        videoAdapter.isUseEmpty(true);
    }

    @OnClick({R.id.iv_short_video_record_clear, R.id.tv_short_video_cancel})
    public void onClcik(View view) {
        // Clear removes all type 4 history for the guider and refreshes, which hides the panel;
        // cancel closes the screen.
        switch (view.getId()) {
            case R.id.iv_short_video_record_clear://清空记录
                DatabaseManager.getInstance(context).deleteSearchHistoryByType(AppConfig.guider.getGuiderId(), 4);
                refreshSearchHistory();
                break;
            case R.id.tv_short_video_cancel://取消
                finish();
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getShortVideoData(ShortVideoPage info) {
        if (info != null) {
            // Handles events with total 2, hasMore false and not refreshing. When the event's page
            // is not one less than the presenter's index page, the grid takes the event's videos
            // and the presenter moves to that page; then the grid scrolls to the position carried
            // in pageSize. Example: with presenter index 3, event page 2 keeps the grid and any
            // other page replaces it. Any other event with hasMore false reloads page one for the
            // keyword.
            if (info.getTotal() == 2 && !info.isHasMore() && !info.isRefreshing()) {
                if (info.getPage() != ((VideoPlayPresenter) getBoundPresenter()).getIndexPage() - 1) {
                    videoAdapter.setNewData(info.getVideos());
                    ((VideoPlayPresenter) getBoundPresenter()).setIndexPage(info.getPage());
                    updatePaging(false, videoAdapter, totalPage, ((VideoPlayPresenter) getBoundPresenter()).getPageSize());
                }
                rcvShortVideoList.scrollToPosition(info.getPageSize());
            } else if (!info.isHasMore()) {
                ((VideoPlayPresenter) getBoundPresenter()).loadVideoList(true, keyword);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before unbinding; ButterKnife.unbind nulls the bound view fields through the
        // generated binder.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}

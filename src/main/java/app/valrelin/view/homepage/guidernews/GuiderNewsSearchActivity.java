/*
 * Searches articles by keyword and shows the results in a paged list with pull-to-refresh and
 * load-more. Typing drives the screen: the text watcher copies the input into mKeyword and calls
 * loadNews(true), which asks GuiderNewsPresenter for a first page with that keyword and no type
 * filter. Results come back through showArticles, finishRefresh and loadMoreFail. initView starts
 * no load, so the list stays blank, with its empty view hidden, until the first text change or
 * refresh.
 */
package app.valrelin.view.homepage.guidernews;

import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.homepage.ArticleInfoBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.decoration.LoadMoreView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.util.List;

public class GuiderNewsSearchActivity extends DgBaseMvpActivity implements ArticleListContract.View2 {

    @LayoutRes
    private static final int SEARCH_LAYOUT = R.layout.activity_guider_news_search;
    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_guider_news;
    @LayoutRes
    private static final int EMPTY_LAYOUT = R.layout.empty_view_custom_default;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.guider_news_refresh_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.guider_news_display_rv)
    RecyclerView mRvDisplay;
    @Bind(R.id.search_et)
    EditText mSearchEt;
    @Bind(R.id.search_del_btn)
    ImageButton mSearchDelBtn;

    /**
     * The current search text; it is empty when the input is empty, and it is sent as-is with
     * every load.
     */
    private String mKeyword = "";

    private GuiderNewsAdapter mAdapter;

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return SEARCH_LAYOUT;
    }

    @Override
    protected void initView() {
        // Clears the window background so only the layout draws behind the content.
        getWindow().setBackgroundDrawable(null);
        setupActionBar();
        initViews();
    }

    @NonNull
    public GuiderNewsPresenter newPresenter() {
        return new GuiderNewsPresenter(this);
    }

    @Override
    public void setupActionBar() {
        getToolbarHelper().initToolbar(mToolbar, false);
    }

    private void initViews() {
        setupRefresh();
        setupRecyclerView();
        setupSearchInput();
    }

    private void setupRefresh() {
        // Paging is left to the adapter's load-more listener, so the refresh layout only does
        // pull-to-refresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNews(true);
            }
        });
    }

    private void setupSearchInput() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions. Empty text clears the keyword and
                // hides the delete button, and any other text becomes the keyword. Each edit then
                // starts a fresh first-page load, so typing "abc" one character at a time sends
                // three requests, for "a", "ab" and "abc".
                if (StringUtils.isEmpty(mSearchEt.getText().toString())) {
                    mKeyword = "";
                    mSearchDelBtn.setVisibility(View.GONE);
                } else {
                    mKeyword = mSearchEt.getText().toString();
                    mSearchDelBtn.setVisibility(View.VISIBLE);
                }

                // Calls loadNews directly rather than autoRefresh, so no pull indicator shows for
                // typed searches.
                loadNews(true);
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action unconsumed, so its default handling
                // still runs after the keyboard is hidden.
                hideKeyboard();
                return false;
            }
        });
    }

    /**
     * Passes the keyword with an empty type, so results on this screen are never filtered by type.
     */
    private void loadNews(boolean refresh) {
        ((GuiderNewsPresenter) getPresenter()).loadArticles(refresh, mKeyword, "");
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvDisplay.setLayoutManager(layoutManager);
        mAdapter = new GuiderNewsAdapter(ITEM_LAYOUT);

        mAdapter.setEmptyView(createEmptyView());
        // Stays hidden until the first response, so no "no results" message shows before any
        // search has run.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new LoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openArticle(position);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNews(false);
            }
        }, mRvDisplay);

        mRvDisplay.setAdapter(mAdapter);
    }

    private View createEmptyView() {
        View customView = LayoutInflater.from(this).inflate(R.layout.empty_view_custom_default, null);

        ImageView ivEmpty = (ImageView) customView.findViewById(R.id.empty_view_iv);
        ivEmpty.setImageResource(R.drawable.empty_image_search);

        ((TextView) customView.findViewById(R.id.empty_view_tv))
                .setText("没有搜索到资讯，换个其它的词试试吧~");

        // Tapping the empty image retries through autoRefresh, which reloads with the current
        // keyword via the refresh listener.
        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSmartRefreshLayout.autoRefresh();
            }
        });

        return customView;
    }

    private void openArticle(int position) {
        ArticleInfoBean article = mAdapter.getData().get(position);
        if (article != null) {
            // The web page opens with the fixed type string "0" rather than the article's own info
            // type.
            AppNavigator.openH5UrlWithLocation(this, Integer.toString(article.getItemWikipediaId()), "0", false);
        }
    }

    @OnClick({R.id.toolbar_right_tv, R.id.search_del_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                closePage();
                break;
            case R.id.search_del_btn:
                // Clearing the text fires afterTextChanged, which empties mKeyword, hides this
                // button and reloads with no keyword.
                mSearchEt.setText("");
                break;
        }
    }

    @Override
    public void showArticles(boolean refresh, List<ArticleInfoBean> articles, @IntRange(from = 0) int page) {
        // Stops the refresh indicator and enables the empty view, so a search with no hits shows
        // the no-results message.
        finishRefresh();

        if (refresh) {
            mAdapter.setNewData(articles);
        } else {
            mAdapter.addData(articles);
        }

        // Non-empty pages go to updateLoadMoreState with the page number and page size, and an
        // empty page ends load-more for the current keyword.
        if (!CollectionUtils.isEmpty(articles)) {
            updateLoadMoreState(false, mAdapter, page, ((GuiderNewsPresenter) getPresenter()).getPageSize());
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        mAdapter.isUseEmpty(true);
    }

    @Override
    public void loadMoreFail() {
        mAdapter.loadMoreFail();
    }
}

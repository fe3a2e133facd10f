/*
 * Shows a paged, type-filtered list of articles with pull-to-refresh, load-more, sharing and a way
 * into search. loadNews asks a GuiderNewsPresenter for a page using the current filter mNewsType,
 * and the presenter answers through the ArticleListContract.View2 callbacks showArticles,
 * finishRefresh and loadMoreFail. mNewsType is the state shared by the type tabs and loading:
 * setType changes it and then starts a refresh, so the next request uses the new filter. initView
 * wires the refresh listener and the adapter before it calls autoRefresh, because the first load
 * runs through that listener and its results are written into mAdapter.
 */
package app.valrelin.view.homepage.guidernews;

import android.content.Intent;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.helper.ShareHelper;
import app.valrelin.model.javabean.homepage.ArticleInfoBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.homepage.ArticleListActivity;
import app.valrelin.nav.SharePlatforms;
import app.valrelin.view.decoration.LoadMoreView;
import app.valrelin.view.homepage.GuideDialog;
import app.valrelin.view.poster.PosterDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.prefs.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareInfo;
import moncity.umengcenter.share.ShareListener;

public class GuiderNewsActivity extends DgBaseMvpActivity implements ArticleListContract.View2 {

    private static final String TOOLBAR_TITLE = "资讯中心";
    @LayoutRes
    private static final int ACTIVITY_LAYOUT = R.layout.activity_guider_news;
    @LayoutRes
    private static final int ITEM_LAYOUT = R.layout.item_guider_news;
    @LayoutRes
    private static final int EMPTY_LAYOUT = R.layout.empty_view_custom_default;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.guider_news_refresh_srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @Bind(R.id.guider_news_display_rv)
    RecyclerView mRvDisplay;
    @Bind(R.id.tv_type_all)
    TextView mTvTypeAll;
    @Bind(R.id.tv_type_knowledge)
    TextView mTvTypeKnowledge;
    @Bind(R.id.tv_type_activity)
    TextView mTvTypeActivity;
    @Bind(R.id.tv_type_info)
    TextView mTvTypeInfo;

    /**
     * Holds every loaded article, and both item clicks and share clicks index into its data by
     * adapter position.
     */
    private GuiderNewsAdapter mAdapter;
    /**
     * The current type filter; the empty string means all types, which matches the all tab in
     * updateTypeTabs and onViewClicked.
     */
    private String mNewsType = "";

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // The presenter is built through newPresenter so the subclass-typed GuiderNewsPresenter
        // can be created in one place. Casts in loadNews and showArticles rely on this type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return ACTIVITY_LAYOUT;
    }

    @Override
    protected void initView() {
        // Clears the window background so only the layout's own background draws behind the
        // content.
        getWindow().setBackgroundDrawable(null);
        setupActionBar();
        initViews();
        // Fires the refresh listener set in setupRefresh, which loads the first page. The views
        // must already be set up at this point, because showArticles writes into mAdapter.
        mSmartRefreshLayout.autoRefresh();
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
        setupToolbar();
        // Runs before any load so that the all tab shows as selected for the initial empty
        // mNewsType.
        updateTypeTabs();
        setupRefresh();
        setupRecyclerView();
        showGuideDialogIfFirst();
    }

    public void setupToolbar() {
        setupToolbar(mToolbar, TOOLBAR_TITLE);
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_search_white);
    }

    private void setupRefresh() {
        // Load-more is handled by the adapter's listener in setupRecyclerView, so the refresh
        // layout only does pull-to-refresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNews(true);
            }
        });
    }

    /**
     * The keyword is always empty here, and only the type filters the results. A refresh value of
     * true asks for a first page; false asks for the next page.
     */
    private void loadNews(boolean refresh) {
        ((GuiderNewsPresenter) getPresenter()).loadArticles(refresh, "", mNewsType);
    }

    private void setupRecyclerView() {
        mRvDisplay.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GuiderNewsAdapter(ITEM_LAYOUT);

        mAdapter.setEmptyView(createEmptyView());
        // Keeps the empty view hidden until the first response, so the empty message does not show
        // during the initial load; finishRefresh turns it on.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new LoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openArticle(position);
            }
        });
        // Passing mRvDisplay lets the adapter watch the list's scrolling; when the end of the list
        // is reached, it calls loadNews(false) for the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNews(false);
            }
        }, mRvDisplay);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the share button inside an item acts; any other child click is ignored.
                if (view.getId() == R.id.item_guider_news_activity_share_btn) {
                    shareArticle(mAdapter.getData().get(position));
                }
            }
        });

        mRvDisplay.setAdapter(mAdapter);
    }

    private View createEmptyView() {
        View customView = LayoutInflater.from(this).inflate(R.layout.empty_view_custom_default, null);

        ((ImageView) customView.findViewById(R.id.empty_view_iv))
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.empty_image_article));
        ((TextView) customView.findViewById(R.id.empty_view_tv))
                .setText("暂无内容，先去其他地方逛逛吧!");

        return customView;
    }

    private void shareArticle(ArticleInfoBean article) {
        // A guider whose profile is incomplete is sent to edit it instead, and nothing is shared.
        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(this);
            return;
        }

        // Declared final so that the share listener below can pass this same info object to the
        // poster dialog.
        final ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(article.getTitle());
        shareInfo.setContent(article.getSummary());

        // Stamps the share with the current date, formatted as yyyy-MM-dd text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        shareInfo.setDate(sdf.format(new Date()));

        shareInfo.setImageUrl(article.getPicUrl());
        // The article id is turned into text and URL-encoded before it becomes the id query value.
        // For id 42, the link is the H5 base URL, then /articleDetail?id=42, then the parameters
        // from UrlParamBuilder.
        shareInfo.setLinkUrl(AppConfig.getH5Url() + "/articleDetail?id=" +
                StringUtils.encode(article.getItemWikipediaId() + "") + UrlParamBuilder.buildFullParams());

        ShareHelper.sharePlatforms(this, shareInfo, SharePlatforms.getPlatformsByCodeDefault(7), null, new ShareListener() {
            @Override
            public void onResult(int resId, Platform platform) {
                // 8: poster item, 3: copy link item
                if (resId == 8) {
                    new PosterDialog(GuiderNewsActivity.this).checkPermissionAndShow(shareInfo, PosterDialog.TYPE_ARTICLE);
                } else if (resId == 3) {
                    showToast("链接已复制");
                }
            }
        });
    }

    private void openArticle(int position) {
        ArticleInfoBean article = mAdapter.getData().get(position);
        // Null entries are skipped; otherwise the article's web page opens with its id as text and
        // its info type.
        if (article != null) {
            AppNavigator.openH5UrlWithLocation(this, Integer.toString(article.getItemWikipediaId()),
                    article.getInfoType(), false);
        }
    }

    private void showGuideDialogIfFirst() {
        // Any stored value other than "yes", including a missing one, counts as the dialog not yet
        // having been shown.
        String firstValue = PreferenceUtils.getString(this, "InformationFirst");

        // Both conditions must hold: getBindWechat() returns 1 and the dialog has not been shown
        // before. The flag is written right after showing, so the dialog appears at most once
        // while the preference is kept.
        if (AppConfig.getBindWechat() == 1 && !"yes".equals(firstValue)) {
            new GuideDialog(this).show();
            PreferenceUtils.putString(this, "InformationFirst", "yes");
        }
    }

    @Override
    public void showArticles(boolean refresh, List<ArticleInfoBean> articles, @IntRange(from = 0) int page) {
        // Called first so that the refresh indicator stops and the empty view is allowed, even
        // when this response has no articles.
        finishRefresh();

        // A refresh replaces the whole list, while a load-more appends its page after the rows
        // already shown.
        if (refresh) {
            mAdapter.setNewData(articles);
        } else {
            mAdapter.addData(articles);
        }

        // A non-empty page hands paging to updateLoadMoreState, with the page number and the
        // presenter's page size. An empty page ends load-more, so the list stops asking for
        // further pages.
        if (!CollectionUtils.isEmpty(articles)) {
            updateLoadMoreState(false, mAdapter, page, ((GuiderNewsPresenter) getPresenter()).getPageSize());
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
        // Re-enables pull-to-refresh and, from this point on, lets an empty list show the empty
        // view.
        mSmartRefreshLayout.setEnableRefresh(true);
        mAdapter.isUseEmpty(true);
    }

    @Override
    public void loadMoreFail() {
        mAdapter.loadMoreFail();
    }

    /**
     * Every tab and button in the header comes through here, and the view id chooses the action.
     */
    @OnClick({R.id.toolbar_right_iv, R.id.tv_type_all, R.id.tv_type_knowledge, R.id.tv_type_activity, R.id.tv_type_info, R.id.guider_news_knowledge_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The empty string selects all types, which is the same value mNewsType starts with.
            case R.id.tv_type_all:
                setType("");
                break;
            case R.id.tv_type_knowledge:
                setType(GuiderNewsType.TYPE_KNOWLEDGE);
                break;
            case R.id.tv_type_activity:
                setType(GuiderNewsType.TYPE_ACTIVITY);
                break;
            case R.id.tv_type_info:
                setType(GuiderNewsType.TYPE_NEW);
                break;
            case R.id.toolbar_right_iv:
                // Search runs in a separate screen that keeps its own keyword and applies no type
                // filter.
                startActivity(new Intent(this, GuiderNewsSearchActivity.class));
                break;
            case R.id.guider_news_knowledge_tv:
                startActivity(new Intent(this, ArticleListActivity.class));
                break;
        }
    }

    private void setType(String newsType) {
        // mNewsType is set first, so the load started by autoRefresh reads the new type through
        // loadNews.
        mNewsType = newsType;
        mSmartRefreshLayout.autoRefresh();
        updateTypeTabs();

    }

    /**
     * Each tab is marked selected when mNewsType equals that tab's value. For example, after
     * setType(GuiderNewsType.TYPE_ACTIVITY), mTvTypeActivity becomes selected and the all tab,
     * which compares against "", becomes unselected.
     */
    private void updateTypeTabs() {
        mTvTypeAll.setSelected("".equals(mNewsType));
        mTvTypeKnowledge.setSelected(GuiderNewsType.TYPE_KNOWLEDGE.equals(mNewsType));
        mTvTypeActivity.setSelected(GuiderNewsType.TYPE_ACTIVITY.equals(mNewsType));
        mTvTypeInfo.setSelected(GuiderNewsType.TYPE_NEW.equals(mNewsType));
    }
}

/*
 * Shows the list of common questions in a RecyclerView inside a SmartRefreshLayout, with a fixed
 * header view on top. Pull-to-refresh asks the presenter for the first page and the adapter's
 * load-more listener asks for the next one; the presenter answers through showQuestions or
 * showLoadFailure. Refreshed pages replace the list and later pages are appended, while paging
 * state is settled from the server total and the presenter's page size. Tapping a row opens a web
 * page for that question's id.
 */
package app.valrelin.view.homepage;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.javabean.homepage.QuestionListBean;
import app.valrelin.presenter.H5.WebPageLauncher;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

/**
 * 问题列表界面
 */
public class AboutQuestionsActivity extends DgBaseMvpActivity implements AboutQuestionsContract.QuestionView {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_question)
    RecyclerView rcvQuestion;
    @Bind(R.id.srl_question)
    SmartRefreshLayout srlQuestion;
    private AboutQuestionsAdapter adapter;

    @NonNull
    @Override
    public AboutQuestionsPresenter createPresenter() {
        return new AboutQuestionsPresenter(this);
    }

    @Override
    public void initTitleBar() {
        getToolbarHelper().setupToolbar(toolbar, false);
    }

    @Override
    protected void initView() {
        // The toolbar helper is set up first so the title and navigation listener set after it
        // stay in place.
        initTitleBar();
        initToolbarAndList();
    }

    public void initToolbarAndList() {
        initToolbar();

        initRecyclerView();
    }

    public void initToolbar() {
        toolbarTitle.setText("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    private void initRecyclerView() {
        // Load more is turned off on the refresh layout because paging is driven by the adapter's
        // own load-more listener below.
        srlQuestion.setEnableLoadMore(false);
        srlQuestion.setEnableAutoLoadMore(true);
        rcvQuestion.setLayoutManager(new LinearLayoutManager(this));
        View headView = getLayoutInflater().inflate(R.layout.layout_question_head_view, null);
        adapter = new AboutQuestionsAdapter();
        adapter.addHeaderView(headView);
        // Keeps the header visible when the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        rcvQuestion.setAdapter(adapter);
        srlQuestion.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((AboutQuestionsPresenter) getPresenter()).loadQuestions(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((AboutQuestionsPresenter) getPresenter()).loadQuestions(false);
            }
        }, rcvQuestion);
        // Starts a refresh once the listeners are attached, so the first page is requested through
        // the refresh listener with isRefresh true.
        srlQuestion.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used as an index into the adapter's data list.
                QuestionListBean.QuestionBean questionBean = AboutQuestionsActivity.this.adapter.getData().get(position);
                new WebPageLauncher(AboutQuestionsActivity.this).openById(questionBean.getShopFaqId());
            }
        });
    }

    @Override
    public void showQuestions(boolean isRefresh, QuestionListBean bean) {
        // The refresh spinner is stopped for both first and later pages.
        srlQuestion.finishRefresh();
        if (isRefresh) {
            adapter.setNewData(bean.getRows());
        } else {
            adapter.addData(bean.getRows());
        }

        // The server total arrives as text and is converted with NumberUtils before paging state
        // is decided against the presenter's page size.
        handleLoadMoreState(isRefresh, adapter, NumberUtils.toInt(bean.getTotal()), ((AboutQuestionsPresenter) getPresenter()).getPageSize());
        // The empty view is only shown when no rows remain after this page, whether it was a
        // refresh or an appended page.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // A new empty layout is inflated on each call and replaces any earlier one.
        adapter.isUseEmpty(true);
        View emptyView = getLayoutInflater().inflate(R.layout.list_none, null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showLoadFailure() {
        srlQuestion.finishRefresh();
        showEmptyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_questions;
    }
}

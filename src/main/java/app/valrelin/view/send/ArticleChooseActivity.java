/*
 * Shows a paged, searchable list of articles, lets the user check exactly one, and sends it either
 * to a single customer chat or as a group message. initView reads the intent extras and then
 * builds the list. The refresh layout's listener and the adapter's load-more listener both call
 * loadArticles, which asks the presenter for data using the search text. The presenter answers
 * through showArticles or onLoadFailed. The send button requires a checked selection and then
 * picks a route by fromMark: shareToChat or sendToGroup. Both routes close the page and post an
 * EventBus event on success.
 */
package app.valrelin.view.send;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.EmptyHolder;
import app.valrelin.model.javabean.homepage.ArticleInfoBean;
import app.valrelin.model.javabean.send.ArticleChooseListBean;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.homepage.guidernews.GuiderNewsType;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.click.FastClickFilter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;
import com.sylarix.rongcloud.event.RongChatSendMsgEvent;
import com.sylarix.rongcloud.message.CustomizeInfoMsg;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class ArticleChooseActivity extends DgBaseMvpActivity implements ArticleChooseContract.ArticleChooseView {
    /**
     * Sends are network calls, so repeated taps on the send button are dropped by this filter
     * before any request is made.
     */
    private FastClickFilter clickFilter = new FastClickFilter();
    @Bind(R.id.toolbar)
    Toolbar         mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView        mToolbarRightTv;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ArticleChooseAdapter articleAdapter;
    /**
     * Holds the last article whose checkbox was tapped. It can still be set after that article was
     * unchecked, which is why onViewClicked tests both null and isCheck.
     */
    private ArticleInfoBean      selectedArticle;
    private EditText             searchEditText;
    /**
     * tagIds, groupId and toUsers are group targets from the intent. sendToGroup uses the first
     * non-empty one, in that order.
     */
    private String tagIds;
    private String groupId;
    private String toUsers;
    /**
     * Compared with GroupMessageSendingActivity.fromMark to choose between group sending and a
     * single chat. It is 0 when the extra is absent.
     */
    private int fromMark;
    private int customerId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_choose;
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().applyToolbar(mToolbar, false);
    }

    @Override
    protected void initView() {
        // Extras are read before the list is built, so the send targets are set before the user
        // can select or send anything.
        initToolbar();
        readIntentExtras();
        initList();
    }

    @NonNull
    public ArticleChoosePresenter newPresenter() {
        return new ArticleChoosePresenter(this);
    }

    /**
     * Passes the trimmed search text and an empty third argument. isRefresh true replaces the list
     * and false appends a page. Relies on searchEditText, which initSearchHeader creates.
     */
    protected void loadArticles(boolean isRefresh) {
        ((ArticleChoosePresenter) getBoundPresenter()).loadArticles(isRefresh,searchEditText.getText().toString().trim(),"");
    }

    @Override
    public void showArticles(boolean isRefresh,ArticleChooseListBean sendFollowListBean) {
        // Refresh was disabled while a page was being appended, so it is turned back on here and
        // the spinner is stopped.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // The empty view stays off until the first response, so it does not flash before any data
        // has arrived.
        articleAdapter.isUseEmpty(true);
        if (isRefresh) {
            articleAdapter.setNewData(sendFollowListBean.getArticleList());
        } else {
            articleAdapter.addData(sendFollowListBean.getArticleList());
        }
        // The reported total and the presenter's page size are handed to updatePageState along
        // with the adapter.
        updatePageState(isRefresh, articleAdapter, sendFollowListBean.getTotal(), ((ArticleChoosePresenter) getBoundPresenter()).getPageSize());
    }

    @Override
    public void onLoadFailed() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Only a pending load-more is marked failed. A failed refresh leaves the list and its
        // footer as they were.
        if (articleAdapter.isLoading()) {
            articleAdapter.loadMoreFail();
        }
    }

    public void initToolbar() {
        setupToolbar();
        setToolbarTitle(mToolbar, "\u53d1\u9001\u8d44\u8baf");
        mToolbarRightTv.setText("\u53d1\u9001");
        mToolbarRightTv.setVisibility(View.VISIBLE);
        // The keyboard is hidden before the page closes so it does not linger over the previous
        // screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(searchEditText);
                closePage();
            }
        });
    }

    public void readIntentExtras() {
        // Missing int extras become 0 and missing string extras become null.
        customerId = getIntent().getIntExtra("customerId", 0);
        fromMark = getIntent().getIntExtra("fromMark", 0);
        tagIds = getIntent().getStringExtra("tagIds");
        groupId = getIntent().getStringExtra("groupId");
        toUsers = getIntent().getStringExtra("toUsers");
    }

    private void initList() {
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout holder) {
                loadArticles(true);
            }
        });
        // Paging is driven by the adapter's load-more listener, so the refresh layout's own
        // load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        articleAdapter = new ArticleChooseAdapter();
        // Adds the search header and creates searchEditText, which every loadArticles call reads.
        initSearchHeader();
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("\u6682\u65e0\u5185\u5bb9");
        articleAdapter.setEmptyView(emptyView);
        articleAdapter.isUseEmpty(false);
        articleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a page is being appended and re-enabled when
                // results arrive or the load fails.
                mRefreshLayout.setEnableRefresh(false);
                loadArticles(false);
            }
        }, mRecyclerView);
        articleAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(articleAdapter);
        // Keeps a single selection by unchecking the previous article, toggling the tapped one and
        // recording it. Example: tap A and A is checked. Tap B and A is unchecked while B is
        // checked. Tap B again and B is unchecked but stays in selectedArticle, so send shows the
        // not-selected toast.
        articleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleInfoBean articleInfoBean = articleAdapter.getData().get(position);
                if (view.getId() == R.id.article_choose_checkbox) {
                    if (selectedArticle != null) {
                        selectedArticle.setCheck(false);
                    }
                    articleInfoBean.setCheck(!articleInfoBean.isCheck());
                    selectedArticle = articleInfoBean;
                    // A full refresh redraws both the old row and the new row.
                    articleAdapter.notifyDataSetChanged();
                }
            }
        });
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleInfoBean articleInfoBean = articleAdapter.getData().get(position);
                // A tap on the row body, rather than the checkbox, opens the article page by its
                // id.
                AppNavigator.openH5UrlWithLocation(ArticleChooseActivity.this, String.valueOf(articleInfoBean
                        .getItemWikipediaId()), "0", false);
            }
        });
    }

    private void initSearchHeader() {
        View searchHeader = LayoutInflater.from(ArticleChooseActivity.this).inflate(R.layout.head_article_choose, null);
        articleAdapter.addHeaderView(searchHeader);
        searchEditText = (EditText) searchHeader.findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //when input text change
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //when input text change
                if (searchEditText.getText().toString().length() == 0) {
                    loadArticles(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //when input text change
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search runs on the IME send action or on the Enter key. event is null for plain
                // IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchEditText.setFocusable(true);
                    searchEditText.requestFocus();
                    // A blank or whitespace-only query is ignored.
                    if (!StringUtils.isEmpty(searchEditText.getText().toString().trim())) {
                        loadArticles(true);
                        hideKeyboard(searchEditText);
                    }
                }
                // Returning false lets the editor also perform its default action handling.
                return false;
            }
        });
    }

    @OnClick(R.id.toolbar_right_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                if (clickFilter.isFastClick()) {
                    return;
                }
                // The article must be both recorded and still checked.
                if (selectedArticle == null || !selectedArticle.isCheck()) {
                    ToastUtils.showShortToast(this, "\u60a8\u672a\u9009\u62e9\u6587\u7ae0\uff01");
                    return;
                }
                if (fromMark == GroupMessageSendingActivity.fromMark){
                    sendToGroup();
                }else {
                    shareToChat();
                }
                break;
        }
    }

    private void shareToChat() {
        // Reads the shared AppConfig.guider, which onResume checks for null.
        int guiderId = AppConfig.guider.getGuiderId();
        int articleId = selectedArticle.getItemWikipediaId();
        ShopSupportApi.getInstance().sendContentToCustomer(guiderId, customerId, articleId, 0, (VolleyResponseHandler) new ApiCallback(this, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                ToastUtils.showShortToast(getContext(), "\u53d1\u653e\u6210\u529f\uff01");
                CustomizeInfoMsg customizeInfoMsg = new CustomizeInfoMsg();
                customizeInfoMsg.setPicUrl(selectedArticle.getPicUrl());
                customizeInfoMsg.setTitle(selectedArticle.getTitle());
                customizeInfoMsg.setArticleId(Integer.toString(selectedArticle.getItemWikipediaId()));
                RongChatSendMsgEvent rongChatSendMsgEvent = new RongChatSendMsgEvent();
                rongChatSendMsgEvent.setMessage(customizeInfoMsg);
                EventBus.getDefault().post(rongChatSendMsgEvent);
                ArticleChooseActivity.this.closePage();
            }

            // On failure the page stays open with the selection intact.
            @Override
            public void onError(int code) {
            }
        });
    }

    public void hideKeyboard(View view) {
        // Uses the view's window token, so it acts on the window the view is attached to.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void sendToGroup() {
        // The type is used only as a gate. An article whose type is not one of the three known
        // values is dropped without any message.
        int msgType = getArticleType();
        if (msgType == -1) {
            return;
        }

        CustomizeInfoMsg customizeInfoMsg = new CustomizeInfoMsg();
        customizeInfoMsg.setPicUrl(selectedArticle.getPicUrl());
        customizeInfoMsg.setTitle(selectedArticle.getTitle());
        customizeInfoMsg.setArticleId(Integer.toString(selectedArticle.getItemWikipediaId()));

        // The message is serialized to JSON and sent as the message entity.
        String msgEntity = new JsonHelper().getConverter().toJson(customizeInfoMsg);


        String targetId = "";
        String targetType = "";
        // Example: with tagIds empty and groupId set, the target is groupId with type "1". If
        // neither is set, toUsers is used with type "2".
        if (StringUtils.isNotEmpty(tagIds)){
            targetId = tagIds;
            targetType = "0";
        }else if (StringUtils.isNotEmpty(groupId)){
            targetId = groupId;
            targetType = "1";
        }else {
            targetId = toUsers;
            targetType = "2";
        }

        ShopSupportApi.getInstance().sendNewGroupMsg("", "", msgEntity,
                "UC:ArticleMessage", targetType, targetId, 0, new ApiCallback(this) {
                    @Override
                    public void onResult(JsonResponse jsonResponse) throws Exception {
                        // After the page closes, an EmptyHolder event is posted for subscribers.
                        ArticleChooseActivity.this.closePage();
                        EventBus.getDefault().post(new EmptyHolder());
                        ToastUtils.showToast(ArticleChooseActivity.this, "\u7fa4\u53d1\u9001\u6210\u529f!");
                    }

                    @Override
                    public void onError(int statusCode) {
                        ToastUtils.showToast(ArticleChooseActivity.this, "\u7fa4\u53d1\u9001\u5931\u8d25!");
                    }
                });
    }

    private int getArticleType() {
        // Maps knowledge to 2, activity to 3 and news to 4. Any other value gives -1.
        String type = selectedArticle.getItemWikipediaType();
        if (type.equals(GuiderNewsType.TYPE_KNOWLEDGE)) {
            return 2;
        } else if (type.equals(GuiderNewsType.TYPE_ACTIVITY)) {
            return 3;
        } else if (type.equals(GuiderNewsType.TYPE_NEW)) {
            return 4;
        }
        return -1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onResume report to MobclickAgent as a pair.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the API to cancel requests tied to this activity as it is destroyed.
        ShopSupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // shareToChat reads AppConfig.guider, so AppConfig.hasValidGuider is called whenever the
        // shared guider is null on resume.
        if (AppConfig.guider == null) {
            AppConfig.hasValidGuider();
        }
    }
}

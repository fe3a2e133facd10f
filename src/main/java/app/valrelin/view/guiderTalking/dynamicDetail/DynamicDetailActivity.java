/*
 * Shows one dynamic post above a paged comment list and lets the user comment, reply, copy, delete
 * and share. The post header holds the author, time, text, pictures, goods and praise avatars.
 * Pull-to-refresh calls loadDynamicData, which asks DynamicDetailPresenter for the detail and the
 * first comment page, and the presenter answers through the view callbacks below. Selection state
 * (selectedComment, selectedReply, commentPosition, replyPosition, replyMode, replyType) is set by
 * row clicks, broadcasts and the action dialog, then read when sending or deleting, so a selection
 * must come before those steps. Sharing fetches a mini-program config from ShopSupportApi and
 * builds share data from the loaded dynamicDetail.
 */
package app.valrelin.view.guiderTalking.dynamicDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.guiderTalking.CommentBean;
import app.valrelin.model.javabean.guiderTalking.CommentListBean;
import app.valrelin.model.javabean.guiderTalking.CommentReplyBean;
import app.valrelin.model.javabean.guiderTalking.DynamicDetailBean;
import app.valrelin.model.javabean.guiderTalking.DynamicDetailPraiseBean;
import app.valrelin.model.javabean.guiderTalking.DynamicDetailPresenter;
import app.valrelin.model.javabean.guiderTalking.DynamicWechatMiniAppConfigBean;
import app.valrelin.model.javabean.homepage.DynamicShareBean;
import app.valrelin.model.urlparam.UrlParamBuilder;
import app.valrelin.nav.AppConstants;
import app.valrelin.nav.AppNavigator;
import app.valrelin.view.homepage.fcyshare.promotiontab.PromotionDynamicShareDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.Component.emojimaster.EmojiconEditText;
import com.sylarix.androidframe.Component.emojimaster.EmojiconGridFragment;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.emojimaster.EmojiconsFragment;
import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.FastClickFilter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.dialog.BaseDialog;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import moncity.umengcenter.share.PosterShareInfo;
import moncity.umengcenter.share.model.MiniProgramShareParams;

/**
 * Acts as the presenter's view and as the emoji fragment's click and backspace listener, so emoji
 * picks edit dynamicCommentContentEt directly.
 */
public class DynamicDetailActivity extends DgBaseMvpActivity implements DynamicDetailContract.View, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * The values 0 and 1 serve several roles: replyType sent with a reply, the label choice in
     * showActionDialog, the action tag on the dialog views, and the value compared with
     * getCommentType and getFromType.
     */
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_REPLY = 1;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_dynamic_detail)
    RecyclerView rcvDynamicDetail;
    @Bind(R.id.srl_dynamic_detail)
    SmartRefreshLayout srlDynamicDetail;
    @Bind(R.id.emoji_iv)
    ImageView emojiIv;
    @Bind(R.id.dynamic_comment_content_et)
    EmojiconEditText dynamicCommentContentEt;
    @Bind(R.id.send_comment_tv)
    TextView sendCommentTv;
    @Bind(R.id.comment_content_main_ll)
    LinearLayout commentContentMainLl;
    @Bind(R.id.emoji_fl)
    FrameLayout emojiFl;
    @Bind(R.id.dynamic_publish_comment_ll)
    LinearLayout dynamicPublishCommentLl;
    @Bind(R.id.activity_product_detail_ll)
    LinearLayout activityProductDetailLl;

    /**
     * commentPosition is set by row clicks and by broadcast parentPosition values.
     * showCommentReply, showLoading and hideLoading index the adapter data with it. replyPosition
     * is set only by the delete-reply broadcast and read only by hideLoading.
     */
    private int commentPosition;
    private int replyPosition;

    /**
     * 回复类型：0 回复评论，1 回复他人的回复
     */
    private int replyType;
    /**
     * These values are used only as action-dialog tags. With 0 and 1 they make four actions: 0
     * replies to a comment, 1 replies to a reply, 2 copies a reply and 3 copies a comment.
     */
    private static final int TYPE_COPY_REPLY = 2;
    private static final int TYPE_COPY_COMMENT = 3;

    /**
     * replyMode chooses the send path in onClick. It becomes MODE_REPLY in startReplyToComment and
     * startReplyToReply, and returns to MODE_COMMENT only in showCommentReply.
     */
    private static final int MODE_COMMENT = 0;
    private static final int MODE_REPLY = 1;

    private int replyMode = MODE_COMMENT;

    /**
     * Tracks emojiFl's visibility. toggleEmojiPanel flips both together, and the success callbacks
     * clear both.
     */
    private boolean emojiShown = false;  //是否显示Emoji 控制器

    private DynamicDetailGoodsAdapter productAdapter;
    private DynamicDetailPraiseAdapter praiseAdapter;
    private PicAdapter picAdapter;

    private LinearLayout dynamicDetailLl;
    private ImageView guiderLogoIv;
    private TextView guiderNameTv;
    private TextView timeTv;
    private EmojiconTextView contentTv;
    private RecyclerView picRecycler;
    private RecyclerView proRecycler;
    private ImageView praiseMoreIv;
    private TextView totalCommentTv;
    private RelativeLayout likeUsersRl;

    private String dynamicId;

    /**
     * Stays null until the first showDynamicDetail, and showShareDialog returns silently while it
     * is null.
     */
    private DynamicDetailBean dynamicDetail;

    /**
     * firstEvaluate and openCommentInput take effect once and are cleared in the first
     * showDynamicDetail. fromPublish stays set, so it triggers the share config on every detail
     * load and mutes the share failure toasts.
     */
    private boolean firstEvaluate;
    private boolean openCommentInput;
    private boolean fromPublish;

    /**
     * The dialog's two text views are relabelled on each use: copyTv shows 复制 or 回复, while replyTv
     * always shows 删除 once initDialogView has run.
     */
    private BaseDialog actionDialog;
    private TextView copyTv;
    private TextView replyTv;

    private BaseDialog deleteDialog;
    private TextView titleTv;

    private CommentAdapter commentAdapter;
    private CommentBean selectedComment;
    private CommentReplyBean selectedReply;

    /**
     * 评论输入最大长度
     */
    private static final int COMMENT_MAX_LENGTH = 140;
    /**
     * Set by the text watcher on each edit and checked by submitComment and submitReply before any
     * request goes out.
     */
    private boolean contentOverLimit;

    /**
     * Starts empty so the length checks in afterTextChanged work before the first edit.
     */
    private CharSequence commentText = "";
    private PromotionDynamicShareDialog shareDialog;

    /**
     * A share tap within 1000 ms of the last accepted one is ignored. clickFilter guards goods
     * clicks separately.
     */
    private long lastShareClickTime = 0;
    private FastClickFilter clickFilter = new FastClickFilter();


    /**
     * The presenter comes from newPresenter(), which only builds a DynamicDetailPresenter around
     * this view. Every getPresenter() cast in this class relies on that type.
     */
    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setupActionBar() {
        getToolbarHelper().setupToolbar(toolbar, false);
    }

    @Override
    protected void initView() {
        // Both actions are handled in onReceiveBroadcast, which reads a reply model and positions
        // from the intent.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConstants.ACTION_DELETE_DYNAMIC_REPLY);
        filter.addAction(AppConstants.ACTION_REPLY_DYNAMIC);
        registerBroadcast(filter);

        setupActionBar();
        initToolbarView();
        // Extras must be read before setupViews: initCommentList ends with autoRefresh, whose load
        // uses dynamicId and whose detail callback reads the flags set here.
        readIntentExtras();
        setupViews();
    }

    private void initToolbarView() {
        toolbarTitle.setText("分享详情");
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_top_share);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @NonNull
    public DynamicDetailPresenter newPresenter() {
        return new DynamicDetailPresenter(this);
    }

    public void setupViews() {
        // ADJUST_PAN moves the window rather than resizing it when the keyboard opens, and
        // STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The emoji picker goes into emoji_fl, and its clicks come back through onEmojiconClicked
        // and onEmojiconBackspaceClicked.
        getSupportFragmentManager().beginTransaction().replace(R.id.emoji_fl, EmojiconsFragment.newInstance(false)).commit();
        initCommentList();
        initCommentTextWatcher();
        initDialogs();
    }

    private void initCommentList() {
        View headerView = getLayoutInflater().inflate(R.layout.header_dynamic_comment, null);
        bindHeaderViews(headerView);

        // Paging is done by the adapter's load-more listener below, not by the refresh layout.
        srlDynamicDetail.setEnableLoadMore(false);
        srlDynamicDetail.setEnableAutoLoadMore(true);
        rcvDynamicDetail.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter(this);
        rcvDynamicDetail.setAdapter(commentAdapter);
        commentAdapter.addHeaderView(headerView);
        // Lets the header show together with the adapter's empty view instead of being hidden by
        // it.
        commentAdapter.setHeaderAndEmpty(true);

        srlDynamicDetail.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadDynamicData();
            }
        });

        // Later pages are requested with isRefresh false, so showCommentListPage appends them.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((DynamicDetailPresenter) getPresenter()).getGuiderDynamicCommentList(false, dynamicId);
            }
        }, rcvDynamicDetail);

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes getData(), which excludes the header row.
                CommentBean bean = commentAdapter.getData().get(position);
                // Stored before the switch so every branch, including the dialog path, leaves this
                // comment selected for a later send or delete.
                selectedComment = bean;
                commentPosition = position;
                switch (view.getId()) {
                    case R.id.comment_user_header_iv:
                    case R.id.comment_user_nick_tv:
                        // Tapping one's own avatar or nickname opens nothing.
                        if (bean.getCommenterId() != AppConfig.UserSession.getGuiderId()) {
                            AppNavigator.openCustomerInfo(context, bean.getCommenterId(), bean.getCommentName());
                        }
                        break;
                    case R.id.dynamic_comment_content_tv:
                        // For an own comment the dialog shows 复制 with tag 3 (copy the comment).
                        // For another user's comment it shows 回复 with tag 0 (reply to the
                        // comment). Delete treats both tags as a comment delete.
                        if (bean.getCommenterId() == AppConfig.UserSession.getGuiderId()) {
                            showActionDialog(TYPE_COMMENT, TYPE_COPY_COMMENT);
                        } else {
                            showActionDialog(TYPE_REPLY, TYPE_COMMENT);
                        }
                        break;
                    case R.id.dynamic_comment_iv:
                        // Set before startReplyToComment so the send button routes to the
                        // comment-reply branch with selectedComment's id.
                        replyType = TYPE_COMMENT;
                        startReplyToComment(bean);
                        break;
                }
            }
        });

        // Fires the refresh listener above, so the first load also goes through loadDynamicData.
        srlDynamicDetail.autoRefresh();
    }

    private void bindHeaderViews(View headerView) {
        // Header views are kept as fields because showDynamicDetail fills them again on every
        // detail load.
        dynamicDetailLl = (LinearLayout) headerView.findViewById(R.id.ll_dynamic_detail);
        guiderLogoIv = (ImageView) headerView.findViewById(R.id.iv_dynamic_guide);
        guiderNameTv = (TextView) headerView.findViewById(R.id.tv_dynamic_name);
        timeTv = (TextView) headerView.findViewById(R.id.tv_dynamic_time);
        contentTv = (EmojiconTextView) headerView.findViewById(R.id.tv_dynamic_content);
        picRecycler = (RecyclerView) headerView.findViewById(R.id.rcv_dynamic_pic);
        picRecycler.setLayoutManager(new LinearLayoutManager(this));
        picAdapter = new PicAdapter(this);
        picRecycler.setAdapter(picAdapter);

        proRecycler = (RecyclerView) headerView.findViewById(R.id.rcv_dynamic_pro);
        proRecycler.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new DynamicDetailGoodsAdapter();
        proRecycler.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isFastClick drops rapid repeat taps, so a double tap opens the goods page once.
                if (!clickFilter.isFastClick()) {
                    AppNavigator.openH5Page(DynamicDetailActivity.this,productAdapter.getData().get(position).getLocalItemId() ,false);
                }
            }
        });

        RecyclerView praiseRecycler = (RecyclerView) headerView.findViewById(R.id.rcv_dynamic_praise);
        // Seven columns match the rule in showDynamicDetail that shows praiseMoreIv only when more
        // than seven users praised.
        praiseRecycler.setLayoutManager(new GridLayoutManager(this, 7));
        praiseAdapter = new DynamicDetailPraiseAdapter();
        praiseRecycler.setAdapter(praiseAdapter);
        praiseMoreIv = (ImageView) headerView.findViewById(R.id.praise_more_iv);
        // praiseMoreIv lives in the header, which the @OnClick binding does not cover, so it is
        // forwarded by hand to the praise_more_iv case in onClick.
        praiseMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DynamicDetailActivity.this.onClick(view);
            }
        });
        likeUsersRl = (RelativeLayout) headerView.findViewById(R.id.dynamic_like_users_rl);

        praiseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DynamicDetailPraiseBean guider = praiseAdapter.getData().get(position);
                AppNavigator.openCustomerInfo(DynamicDetailActivity.this, (int) guider.getPraiseId(), guider.getPraiseName());
            }
        });
        totalCommentTv = (TextView) headerView.findViewById(R.id.total_comment_tv);
    }

    public void readIntentExtras() {
        // A missing dynamicId extra leaves the field null; the boolean flags default to false.
        dynamicId = getIntent().getStringExtra("dynamicId");
        firstEvaluate = getIntent().getBooleanExtra("isFirstEvaluate", false);
        //评论
        openCommentInput = getIntent().getBooleanExtra("isEvaluateNum", false);
        fromPublish = getIntent().getBooleanExtra("fromPublish", false);
    }

    /**
     * Both results call finishRefresh, so the refresh spinner stops when either request returns.
     */
    private void loadDynamicData() {
        ((DynamicDetailPresenter) getPresenter()).getGuiderDynamicDetail(dynamicId);
        ((DynamicDetailPresenter) getPresenter()).getGuiderDynamicCommentList(true, dynamicId);
    }

    //回复某一条评论
    private void startReplyToComment(CommentBean comment) {
        // The mode, selection and cleared text are set before the type check, so they apply even
        // when the early return skips the hint and keyboard.
        replyMode = MODE_REPLY;
        selectedComment = comment;
        dynamicCommentContentEt.setText("");
        // A comment whose getCommentType equals 1 gets no hint or keyboard here. The action-dialog
        // path still opens the keyboard with its own showInputPanel call.
        if (comment.getCommentType() == TYPE_REPLY) {
            return;
        }

        dynamicCommentContentEt.setHint("回复：" + comment.getCommentName());
        showInputPanel();
    }

    public void scrollToTop() {
        // The 100 ms delay lets the list lay out new data first. Position 2 is an adapter
        // position, with the header at 0.
        rcvDynamicDetail.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcvDynamicDetail.scrollToPosition(2);
            }
        }, 100);
    }

    /**
     * 评论动态输入监听
     */
    private void initCommentTextWatcher() {
        dynamicCommentContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the latest text for afterTextChanged, which reads it after each edit.
                commentText = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (commentText.length() == 0) {
                    // Grey when empty and red otherwise. The colour does not block sending; the
                    // submit methods check the text again.
                    sendCommentTv.setTextColor(Color.parseColor("#999999"));
                } else {
                    sendCommentTv.setTextColor(Color.parseColor("#f25d56"));
                }

                // For example, 150 characters shows "已超过10字" and sets the flag, while exactly 140
                // passes. The toast repeats on every edit while the text is over the limit.
                if (commentText.length() > COMMENT_MAX_LENGTH) {
                    ToastUtils.show(getApplicationContext(), "已超过" + (commentText.length() - COMMENT_MAX_LENGTH) + "字");
                    contentOverLimit = true;
                } else {
                    contentOverLimit = false;
                }
            }
        });
    }

    private void initDialogs() {
        actionDialog = new BaseDialog(this, R.layout.dialog_im_message_item, R.style.dialog_common) {

            @Override
            public void onClick(View v) {
                // Unboxing the tag needs a value, and the dialog is shown only through
                // showActionDialog, which sets the tag on both views first.
                int type = (int) v.getTag(R.id.tag_position);
                switch (v.getId()) {
                    case R.id.tv_customer_info:  //复制/回复
                        actionDialog.dismiss();
                        // android.text.ClipboardManager is used here only to place plain text with
                        // setText.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                        if (type == TYPE_COPY_REPLY) {
                            cmb.setText(selectedReply.getReplyContent());
                            ToastUtils.show(mContext, "复制成功");
                        } else if (type == TYPE_COPY_COMMENT) {
                            cmb.setText(selectedComment.getCommentContent());
                            ToastUtils.show(mContext, "复制成功");
                        } else {
                            // Tag 0 replies to selectedComment and tag 1 to selectedReply.
                            // showInputPanel runs even when the start method returned early.
                            if (type == TYPE_COMMENT) {
                                replyType = 0;
                                startReplyToComment(selectedComment);
                            } else {
                                replyType = 1;
                                startReplyToReply(selectedReply);
                            }
                            showInputPanel();
                        }
                        break;
                    case R.id.tv_delete_record:     //删除
                        actionDialog.dismiss();
                        // Passes the same tag on, so showDeleteDialog deletes a comment for tags 0
                        // and 3 and a reply for tags 1 and 2.
                        showDeleteDialog(type);
                        break;
                }
            }

            @Override
            public void initDialogView() {
                super.initDialogView();
                copyTv = (TextView) findViewById(R.id.tv_customer_info);
                replyTv = (TextView) findViewById(R.id.tv_delete_record);
                copyTv.setText("复制");
                replyTv.setText("删除");
                copyTv.setOnClickListener(this);
                replyTv.setOnClickListener(this);
            }
        };

        actionDialog.init();

        deleteDialog = new BaseDialog(this, R.layout.dialog_delete_group, R.style.dialog_common) {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_cancel:
                        deleteDialog.dismiss();
                        break;
                    case R.id.btn_ok:
                        deleteDialog.dismiss();

                        // showDeleteDialog nulls the other selection, so at most one branch has a
                        // target here. The comment id is sent as a string.
                        if (selectedComment != null) {
                            ((DynamicDetailPresenter) getPresenter()).deleteGuiderDynamicComment(selectedComment.getCommentId() + "");
                        } else if (selectedReply != null) {
                            ((DynamicDetailPresenter) getPresenter()).deleteGuiderDynamicReply(selectedReply.getReplyId());
                        }

                        break;
                }
                // Cleared after either button, including cancel, so a new row tap or broadcast
                // must set a selection before the next delete.
                selectedComment = null;
                selectedReply = null;
            }

            @Override
            public void initDialogView() {
                super.initDialogView();
                titleTv = (TextView) findViewById(R.id.tv_title);
                titleTv.setTextColor(Color.parseColor("#444444"));
                TextView cancelTv = (TextView) findViewById(R.id.btn_cancel);
                cancelTv.setTextColor(Color.parseColor("#444444"));
                TextView okTv = (TextView) findViewById(R.id.btn_ok);
                okTv.setTextColor(Color.parseColor("#444444"));
                findViewById(R.id.btn_cancel).setOnClickListener(this);
                findViewById(R.id.btn_ok).setOnClickListener(this);
            }
        };
        deleteDialog.init();
    }

    /**
     * type chooses only the label; actionType becomes the tag that decides the action. For
     * example, (TYPE_REPLY, TYPE_REPLY) shows 回复 and replies to the reply.
     */
    private void showActionDialog(int type, int actionType) {
        if (type == TYPE_COMMENT) {
            copyTv.setText("复制");
        } else {
            copyTv.setText("回复");
        }
        copyTv.setTag(R.id.tag_position, actionType);
        replyTv.setTag(R.id.tag_position, actionType);
        actionDialog.show();
    }

    private void showDeleteDialog(int type) {
        // Nulling the unused selection makes the delete button take the right branch.
        if (type == TYPE_COMMENT || type == TYPE_COPY_COMMENT) {
            selectedReply = null;
            titleTv.setText("确定要删除该条评论吗,\n删除后将无法找回。");
        } else {
            selectedComment = null;
            titleTv.setText("确定要删除该条回复吗，\n删除后将无法找回。");
        }
        deleteDialog.show();
    }


    /**
     * Leaves selectedComment and selectedReply unchanged, relying on the caller's selection. A
     * reply whose getFromType equals 1 gets no hint or keyboard.
     */
    private void startReplyToReply(CommentReplyBean replyBean) {
        replyMode = MODE_REPLY;
        dynamicCommentContentEt.setText("");
        if (replyBean.getFromType() == TYPE_REPLY) {
            return;
        }

        dynamicCommentContentEt.setHint("回复：" + replyBean.getFromName());
        showInputPanel();
    }

    private void submitReply(int type, int commentId) {
        // Emptiness is checked on the trimmed text, but the length limit uses the watcher's flag
        // on the untrimmed text. For example, 138 characters plus 3 trailing spaces is still
        // rejected.
        String textContent = dynamicCommentContentEt.getText().toString().trim();

        if (StringUtils.isEmpty(textContent)) {
            ToastUtils.showMessage(context, "回复内容不能为空");
            return;
        }

        if (contentOverLimit) {
            ToastUtils.showMessage(context, "回复内容不能超过" + COMMENT_MAX_LENGTH + "个文字");
            return;
        }

        ((DynamicDetailPresenter) getPresenter()).submitGuiderDynamicReply(type, textContent, commentId + "");
    }

    private void submitComment() {
        String textContent = dynamicCommentContentEt.getText().toString().trim();

        if (StringUtils.isEmpty(textContent)) {
            ToastUtils.showMessage(this, "评论内容不能为空");
            return;
        }

        if (contentOverLimit) {
            ToastUtils.showMessage(this, "评论内容不能超过" + COMMENT_MAX_LENGTH + "个文字");
            return;
        }

        ((DynamicDetailPresenter) getPresenter()).submitGuiderDynamicComment(dynamicId, textContent);
    }

    private void loadShareConfig() {

        // Returns before any request when there is no id.
        if (StringUtils.isEmpty(dynamicId)) {
            return;
        }
        ShopSupportApi.getInstance().getDyanmicWechatMiniAppConfigInfo(dynamicId, "2", new ApiCallback(this, true) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                // Loading is dismissed on both result and error, matching the showRequestLoading
                // call made when share is tapped.
                dismissRequestLoading();
                // The parsed bean may be null; showShareDialog handles that case.
                DynamicWechatMiniAppConfigBean data = JsonUtils.getInstance().fromJson(jsonResponse.getResult(), DynamicWechatMiniAppConfigBean.class);
                showShareDialog(data);
            }

            @Override
            public void onError(int i) {
                dismissRequestLoading();
            }
        });
    }

    @OnClick({R.id.emoji_iv, R.id.dynamic_publish_comment_ll, R.id.send_comment_tv, R.id.toolbar_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.emoji_iv:
                toggleEmojiPanel();
                // Hiding the keyboard keeps it from showing together with the emoji panel.
                hideInputPanel();
                break;
            case R.id.praise_more_iv:
                Intent intent = new Intent(this, DynamicPraiseListActivity.class);
                // Integer.valueOf throws NumberFormatException when dynamicId is null or not
                // numeric.
                intent.putExtra("DynamicId", Integer.valueOf(dynamicId));
                startActivity(intent, false);
                break;
            case R.id.send_comment_tv:
                // In reply mode replyType chooses the id source: selectedComment's id for 0,
                // selectedReply's id for 1. Either needs its selection still set.
                if (replyMode == MODE_REPLY) {
                    if (replyType == TYPE_COMMENT) {
                        submitReply(replyType, (int) selectedComment.getCommentId());
                    } else {
                        submitReply(replyType, selectedReply.getReplyId());
                    }
                } else {
                    submitComment();
                }
                break;
            case R.id.toolbar_right_iv:
                // 防止短时间点击多次调用加载接口
                if (System.currentTimeMillis() - lastShareClickTime > 1000) {
                    lastShareClickTime = System.currentTimeMillis();
                    showRequestLoading();
                    loadShareConfig();
                }
                break;
        }
    }

    private void showShareDialog(DynamicWechatMiniAppConfigBean data) {
        // Checks run in order: missing config, missing detail, missing QR code picture, then
        // incomplete guider profile. fromPublish mutes the toasts because the share then starts by
        // itself after the detail loads.
        if (data == null) {
            if (!fromPublish) {
                showToast("动态页小程序配置信息获取失败");
            }
            return;
        }

        if (dynamicDetail == null) {
            return;
        }

        if (StringUtils.isEmpty(data.getWxMiniAppQrCodePicUrl())) {
            if (!fromPublish) {
                showToast("商家暂未配置小程序，请耐心等待~");
            }
            return;
        }

        if (AppConfig.isGuiderProfileIncomplete()) {
            AppNavigator.openModifyGuiderInfo(this);
            return;
        }

        // For example, id 12 and guider 34 give the H5 base plus
        // "/dynamicDetail?id=12&guideId=34".
        String url = AppConfig.getH5Url() + "/dynamicDetail?id=" + dynamicId + "&guideId=" + AppConfig.UserSession.getGuiderId();

        String img = "";
        // The first picture is used; the app logo is used when the list is empty or its first
        // entry is empty.
        if (!CollectionUtils.isEmpty(dynamicDetail.getPicUrlList())) {
            img = dynamicDetail.getPicUrlList().get(0);
        }
        if (StringUtils.isEmpty(img)) {
            img = AppConfig.getAppLogoUrl();
        }

        PosterShareInfo polymericShareInfo = new PosterShareInfo();
        polymericShareInfo.setShareType(2560);
        String alias = AppConfig.getGuiderAlias(this);
        // An empty alias becomes 导购, giving the text "快来看看导购的推荐吧~".
        if (StringUtils.isEmpty(alias)) {
            alias = "导购";
        }
        polymericShareInfo.setTitle(dynamicDetail.getDynamicTitle());
        polymericShareInfo.setText("快来看看" + alias + "的推荐吧~");
        polymericShareInfo.setImageUrl(img);
        polymericShareInfo.setTargetUrl(UrlParamBuilder.completeUrl(url, false));
        polymericShareInfo.setMiniProgram(true);
        polymericShareInfo.setQrCodeUrl(data.getWxMiniAppQrCodePicUrl());

        MiniProgramShareParams params = new MiniProgramShareParams();
        params.setUserName(data.getWxMiniProgramUserName());
        params.setQrCode(data.getWxMiniProgramQrCode());
        params.setShopCodeUrl(data.getShopCodeUrl());
        polymericShareInfo.setMiniProgramParams(params);

        // The dialog is created once and reused; each show rebinds a new DynamicShareBean from the
        // current detail.
        if (shareDialog == null) {
            shareDialog = new PromotionDynamicShareDialog((Activity) context);
        }
        DynamicShareBean dynamicShareBean = new DynamicShareBean();
        dynamicShareBean.setBindSocialMiniApp(true);
        dynamicShareBean.setDynamicId(dynamicDetail.getDynamicId() + "");
        dynamicShareBean.setDynamicTitle(dynamicDetail.getDynamicTitle());
        dynamicShareBean.setSharePicUrlList(dynamicDetail.getPicUrlList());
        shareDialog.bindShareBean(dynamicShareBean);
        shareDialog.show();
    }

    private void toggleEmojiPanel() {
        if (emojiShown) {
            emojiFl.setVisibility(View.GONE);
            emojiShown = false;
        } else {
            emojiShown = true;
            emojiFl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Both emoji callbacks edit the comment field at its cursor, so the text watcher's length
        // check also applies to emoji input.
        EmojiconsFragment.backspace(dynamicCommentContentEt);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(dynamicCommentContentEt, emojicon);
    }

    @Override
    public void showDynamicDetail(DynamicDetailBean bean) {

        srlDynamicDetail.finishRefresh();
        dynamicDetail = bean;

        dynamicDetailLl.setVisibility(View.VISIBLE);

        ImageLoader.getInstance().loadImage(bean.getGuiderLogo(), R.drawable.img_default_guider, guiderLogoIv);

        StringUtils.setText(guiderNameTv, bean.getGuiderName());

        // Keeps the first ten characters of getCreated; a non-empty value shorter than ten throws
        // StringIndexOutOfBoundsException.
        StringUtils.setText(timeTv, StringUtils.isEmpty(bean.getCreated()) ? "" : bean.getCreated().substring(0, 10));
        StringUtils.setText(contentTv, bean.getDynamicTitle());

        // setNewData runs even for empty lists, so a refresh replaces old items while the section
        // is hidden.
        picRecycler.setVisibility(CollectionUtils.isEmpty(bean.getPicUrlList()) ? View.GONE : View.VISIBLE);
        picAdapter.setNewData(bean.getPicUrlList());

        proRecycler.setVisibility(CollectionUtils.isEmpty(bean.getLocalItemList()) ? View.GONE : View.VISIBLE);
        productAdapter.setNewData(bean.getLocalItemList());

        // For example, a total of 9 shows both the row and the more icon, 5 shows the row only,
        // and 0 hides both.
        likeUsersRl.setVisibility(bean.getPraiseTotal() > 0 ? View.VISIBLE : View.GONE);

        praiseMoreIv.setVisibility(bean.getPraiseTotal() > 7 ? View.VISIBLE : View.GONE);
        praiseAdapter.setNewData(bean.getPraiseList());

        // 加载分享配置
        if (fromPublish) {
            loadShareConfig();
        }

        //首次评价
        if (firstEvaluate) {
            scrollToTop();
            // Cleared so later refreshes do not scroll or open the keyboard again.
            firstEvaluate = false;
        }

        // 自动弹出键盘
        if (openCommentInput) {
            openCommentInput = false;
            showInputPanel();
        }
    }

    @Override
    public void showCommentListPage(boolean isRefresh, CommentListBean commentListBean) {
        srlDynamicDetail.finishRefresh();
        if (isRefresh) {
            // A refresh replaces the list and a later page appends to it, so the order of pages
            // follows the order of responses.
            commentAdapter.setNewData(commentListBean.getCommentList());
        } else {
            commentAdapter.addData(commentListBean.getCommentList());
        }
        // Visibility reflects the adapter data after the new page is applied.
        totalCommentTv.setVisibility(CollectionUtils.isEmpty(commentAdapter.getData()) ? View.GONE : View.VISIBLE);
        // The total arrives as text and is converted with NumberUtils.toInt before it is compared
        // with the presenter's page size.
        updateLoadMoreState(isRefresh, commentAdapter, NumberUtils.toInt(commentListBean.getCommentTotal()),
                ((DynamicDetailPresenter) getPresenter()).getPageSize());
    }

    private void initEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        commentAdapter.setEmptyView(emptyView);
        commentAdapter.isUseEmpty(true);
    }

    @Override
    public void showCommentReply(CommentReplyBean replyBean) {
        // Sets the field back to comment mode, so the next send posts a new comment.
        replyMode = MODE_COMMENT;
        dynamicCommentContentEt.setHint("我可以说点什么...");
        dynamicCommentContentEt.setText("");
        // Adds the returned reply to the comment at commentPosition, which must still index the
        // replied comment.
        commentAdapter.getData().get(commentPosition).getReplyList().add(replyBean);
        ToastUtils.show(this, "回复成功");
        clearSelection();
        commentAdapter.notifyDataSetChanged();
        emojiFl.setVisibility(View.GONE);
        emojiShown = false;
        hideInputPanel();
    }

    @Override
    public void showCommentList(CommentListBean bean) {
        if (!CollectionUtils.isEmpty(bean.getCommentList())) {
            // Inserts only the first returned comment at the top. The data is changed directly, so
            // notifyDataSetChanged is needed.
            commentAdapter.getData().add(0, bean.getCommentList().get(0));
            commentAdapter.notifyDataSetChanged();
            totalCommentTv.setVisibility(View.VISIBLE);
            ToastUtils.show(this, "评论成功");
        }
        dynamicCommentContentEt.setText("");
        emojiFl.setVisibility(View.GONE);
        emojiShown = false;
        hideInputPanel();
    }

    @Override
    public void showLoading() {
        ToastUtils.showMessage(this, "删除成功");
        // Removes the comment at commentPosition by object; remove drops the first element equal
        // to it.
        CommentBean commentBean = commentAdapter.getData().get(commentPosition);
        commentAdapter.getData().remove(commentBean);
        commentAdapter.notifyDataSetChanged();

        if (CollectionUtils.isEmpty(commentAdapter.getData())) {
            totalCommentTv.setVisibility(View.GONE);
        }
        clearSelection();
    }

    @Override
    public void hideLoading() {
        // commentPosition is read as one past the comment's data index, so 0 returns without
        // change. For example, 3 with replyPosition 1 removes the second reply of
        // getData().get(2).
        if (commentPosition <= 0) {
            return;
        }
        ToastUtils.show(this, "删除成功");
        CommentReplyBean replyBean = commentAdapter.getData().get(commentPosition - 1).getReplyList().get(replyPosition);
        commentAdapter.getData().get(commentPosition - 1).getReplyList().remove(replyBean);
        commentAdapter.notifyDataSetChanged();
        clearSelection();
    }

    @Override
    public void showEmpty() {
        // Only stops the refresh spinner; the list keeps its current data.
        srlDynamicDetail.finishRefresh();
    }

    @Override
    public void showCommentDeleted() {
        ((DynamicDetailPresenter) getPresenter()).getGuiderDynamicCommentList(true, dynamicId);
    }

    @Override
    public void showReplyDeleted() {
        ((DynamicDetailPresenter) getPresenter()).getGuiderDynamicCommentList(true, dynamicId);
    }

    /**
     * 隐藏输入面板
     */
    private void hideInputPanel() {
        // The 100 ms delay lets focus and layout changes settle first. The hint reset runs at
        // once.
        dynamicCommentContentEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) dynamicCommentContentEt.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager.isActive()) {
                    inputManager.hideSoftInputFromWindow(dynamicCommentContentEt.getApplicationWindowToken(), 0);
                }
            }
        }, 100);
        dynamicCommentContentEt.setHint("我可以说点什么...");
    }

    private void showInputPanel() {
        // The field takes focus first because the keyboard opens only for a focused view.
        dynamicCommentContentEt.requestFocus();
        dynamicCommentContentEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) dynamicCommentContentEt.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(dynamicCommentContentEt, 0);
            }
        }, 100);
    }


    @Override
    public void onReceiveBroadcast(Context context, Intent intent) {
        super.onReceiveBroadcast(context, intent);
        String action = intent.getAction();
        // A reply tap: the parent comment and reply become the selection, and the dialog shows 回复
        // with tag 1.
        if (action.equalsIgnoreCase(AppConstants.ACTION_REPLY_DYNAMIC)) {
            selectedReply = (CommentReplyBean) intent.getSerializableExtra("model");
            commentPosition = intent.getIntExtra("parentPosition", 0);
            selectedComment = commentAdapter.getData().get(commentPosition);
            showActionDialog(TYPE_REPLY, TYPE_REPLY);
        } else if (action.equals(AppConstants.ACTION_DELETE_DYNAMIC_REPLY)) {
            selectedReply = (CommentReplyBean) intent.getSerializableExtra("model");
            // parentPosition and replyPosition default to 0 when missing. The dialog shows 复制 with
            // tag 2, so copy takes the reply text and delete takes the reply branch.
            commentPosition = intent.getIntExtra("parentPosition", 0);
            replyPosition = intent.getIntExtra("replyPosition", 0);
            showActionDialog(TYPE_COMMENT, TYPE_COPY_REPLY);
        }
    }

    private void clearSelection() {
        selectedComment = null;
        selectedReply = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the twelve bound view fields once the base destroy has run.
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_detail;
    }
}

/*
 * Shows a paged list of saved quick-reply texts and lets the user send one, or in edit mode edit,
 * delete, clear or reorder them by dragging. initView reads the intent extras, builds the three
 * dialogs and then sets up the list. The list's pull-to-refresh and load-more both go through
 * loadFastReplies to FastReplyPresenter, which answers through the FastReplyView callbacks such as
 * showFastReplies, onMoveSuccess and onDeleteSuccess. mEditMode decides what tapping an item
 * opens, and it also sets the tip text, bottom rows and drag handling that refreshEditMode
 * applies. Sending either posts a SendMessageEvent on EventBus and closes the page, or calls the
 * group-send API, depending on the single-send extra.
 */
package app.valrelin.view.send;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.decorate.EmptyHolder;
import app.valrelin.model.javabean.send.FastReplyListBean;
import app.valrelin.nav.AppConstants;
import app.valrelin.view.customView.ButtonDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.click.Throttle;
import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.text.ContentInputFilter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.json.convert.JsonConverter;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.rongcloud.event.SendMessageEvent;
import com.umeng.analytics.MobclickAgent;

import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;

public class FastReplyActivity extends DgBaseMvpActivity implements FastReplyContract.FastReplyView {

    /**
     * Its only use is as the ids argument to deleteFastReply when the clear-all dialog is
     * confirmed.
     */
    private static final String SINGLE_TARGET_TYPE = "0";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.fast_reply_clean_ll)
    LinearLayout mFastReplyCleanLl;
    @Bind(R.id.fast_reply_add_ll)
    LinearLayout mFastReplyAddLl;

    /**
     * Text view inside the list header; refreshEditMode switches its hint between the sending and
     * the editing instructions.
     */
    private TextView mListTipTv;
    private FastReplyAdapter mAdapter;
    /**
     * Each dialog is built once from readIntentExtras and reused for every tap: editing an item,
     * confirming clear-all, and sending an item.
     */
    private ButtonDialog mEditDialog, mConfirmDialog, mSendDialog;
    private EditText mEditText;
    private EditText mSendEditText;
    /**
     * mRequesting is set while a move request is in flight, and drag-end ignores new drops until
     * onMoveSuccess or onMoveFailed clears it.
     */
    private boolean mEditMode = false, mSingleSend = false, mRequesting = false;   // 快速回复 是否处于编辑模式
    /**
     * Two separate throttles, so rapid remove taps and rapid send taps are limited independently
     * of each other.
     */
    private Throttle mDeleteThrottle = new Throttle();
    private Throttle mSendThrottle = new Throttle();
    private String mTagIds, mGroupId, mToUsers; //标签、群聊、指定用户id
    /**
     * Detached copy of the tapped item. It holds the text being edited and the record id that
     * updateFastReply sends.
     */
    private FastReplyListBean.FastReplyBean mEditingBean;

    /**
     * Adapter positions at the start and end of the current drag; onItemDragEnd reads both to find
     * the moved record and its neighbour.
     */
    private int mDragFromPosition, mDragToPosition;

    @Override
    public void initToolbar() {
        getToolbarHelper().setupToolbar(mToolbar, false);
    }

    /**
     * Builds the presenter for createPresenter.
     */
    @NonNull
    public FastReplyPresenter newPresenter() {
        return new FastReplyPresenter(this);
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarTitle(mToolbar, "快速回复");
        // The toolbar action starts as the edit label; showFastReplies later either calls
        // refreshEditMode or hides it when the list is empty.
        mToolbarRightTv.setText("编辑");
        mToolbarRightTv.setVisibility(View.VISIBLE);

        // Must run before initRecyclerView, because it creates the dialogs and edit texts that the
        // item click listeners use.
        readIntentExtras();
        initRecyclerView();
    }

    public void readIntentExtras() {
        // Also builds the send and edit dialogs, so mEditText and mSendEditText exist before any
        // list item can be tapped.
        initConfirmDialog();
        // The flag is inverted. A missing or true extra gives mSingleSend false, and sending then
        // posts a SendMessageEvent. Only an explicit false routes sending through
        // sendGroupMessage.
        mSingleSend = !getIntent().getBooleanExtra(AppConstants.EXTRA_FASTREPLY_SINGLE, true);
        // Any of these may be null. sendGroupMessage uses the first non-empty one in the order
        // tags, group, users.
        mTagIds = getIntent().getStringExtra("tagIds");
        mGroupId = getIntent().getStringExtra("groupId");
        mToUsers = getIntent().getStringExtra("toUsers");

    }

    private void initRecyclerView() {
        // Paging is done by the adapter's own load-more listener, so the refresh layout handles
        // only pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadFastReplies(true);
            }
        });
        // Triggers the listener above, so the first load goes through loadFastReplies(true) as a
        // refresh.
        mRefreshLayout.autoRefresh();

        mAdapter = new FastReplyAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        /*设置空view*/
        View emptyView = LayoutInflater.from(this).inflate(R.layout.emptyview_fast_reply, null);
        Button emptyBtn = ButterKnife.findById(emptyView, R.id.empty_view_btn);
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 matches onActivityResult, which reloads the list when the add
                // screen returns result code 1.
                launchForResult(new Intent(FastReplyActivity.this, FastReplyAddActivity.class), 2, false);
            }
        });
        mAdapter.setEmptyView(emptyView);
        // The empty view stays off until showFastReplies receives a result, so it does not appear
        // while the first load is still running.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a page is loading; showFastReplies and
                // onLoadFailed switch it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadFastReplies(false);

            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());

        View listHeader = LayoutInflater.from(this).inflate(R.layout.head_simple_text, null);
        mListTipTv = (TextView) listHeader.findViewById(R.id.simple_text_tv);
        // The header row carries the tip text that refreshEditMode sets for each mode.
        mAdapter.addHeaderView(listHeader);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FastReplyListBean.FastReplyBean data = mAdapter.getData().get(position);
                // In edit mode, a tap loads a copy of the item into mEditDialog. Otherwise the
                // text is preloaded into mSendDialog, where it can still be changed before
                // sending.
                if (mEditMode) {
                    cacheEditingBean(data);
                    mEditText.setText(mEditingBean.getFastReplyMessageContent());
                    // Puts the cursor after the preloaded text.
                    mEditText.setSelection(mEditText.getText().length());
                    mEditDialog.show();
                } else {
                    mSendEditText.setText(data.getFastReplyMessageContent());
                    mSendEditText.setSelection(mSendEditText.getText().length());
                    mSendDialog.show();
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FastReplyListBean.FastReplyBean data = mAdapter.getData().get(position);
                // Only the remove button triggers a delete, and only when the throttle does not
                // flag the tap as too frequent.
                if (view.getId() == R.id.fast_reply_remove_ibt && !mDeleteThrottle.isFrequent()) {
                    deleteFastReply(data.getRecordId());
                }
            }
        });
    }

    private void cacheEditingBean(FastReplyListBean.FastReplyBean data) {
        // A new bean, so setting its text while editing leaves the adapter's list item unchanged;
        // the list changes only when onEditSuccess reloads it.
        mEditingBean = new FastReplyListBean.FastReplyBean();
        mEditingBean.setFastReplyMessageContent(data.getFastReplyMessageContent());
        mEditingBean.setCreated(data.getCreated());
        mEditingBean.setRecordId(data.getRecordId());
    }

    /**
     * Sends the moved record's id, its new 1-based position and the id of the record now at the
     * drop slot. Presenter results come back through onMoveSuccess and onMoveFailed.
     */
    private void moveFastReply(String replyId, int position, String anchored) {
        // If the guider setup check fails, no request is sent and mRequesting stays false, so the
        // next drop is still processed.
        if (AppConfig.needsGuiderSetup(this)){
            return;
        }
        mRequesting = true;
        ((FastReplyPresenter) getBoundPresenter()).moveFastReply(replyId, position, anchored);
    }


    private void initConfirmDialog() {
        // Button height of 45 dp converted to pixels, used for the buttons of both dialogs built
        // in this method.
        int height = DisplayUtils.dpToPx(this, 45);
        mConfirmDialog = new ButtonDialog(this);
        TextView titleTv = mConfirmDialog.getTitleView();
        titleTv.setText("确定要清空所有消息吗？");
        titleTv.setTextColor(getResources().getColor(R.color.dark_text_color));

        TextView oKButton = mConfirmDialog.getConfirmButton();
        TextView cancelButton = mConfirmDialog.getCancelButton();
        oKButton.setTextColor(getResources().getColor(R.color.dark_text_color));
        oKButton.setText("确定");
        oKButton.getLayoutParams().height = height;
        oKButton.invalidate();
        cancelButton.setTextColor(getResources().getColor(R.color.dark_text_color));
        cancelButton.setText("取消");
        cancelButton.getLayoutParams().height = height;
        cancelButton.invalidate();
        mConfirmDialog.setOnConfirmClickListener(mConfirmDialogListener);
        mConfirmDialog.setOnCancelClickListener(mConfirmDialogListener);

        // The send dialog is five sixths of the screen width, for example 1080 * 5 / 6 = 900 px on
        // a 1080 px wide screen.
        mSendDialog = new ButtonDialog(this, DisplayUtils.getScreenWidth(this)*5/6);
        View dialogView = mSendDialog.getContentView();
        mSendEditText = (EditText) dialogView.findViewById(R.id.confirm_dialog_et);
        // LengthFilter caps the text at 140 characters, so the counter below runs from 140 down to
        // 0.
        mSendEditText.setFilters(new InputFilter[]{new ContentInputFilter(), new InputFilter.LengthFilter(140)});
        mSendEditText.setVisibility(View.VISIBLE);
        final TextView countTv = (TextView) dialogView.findViewById(R.id.confirm_dialog_count_tv);
        countTv.setVisibility(View.VISIBLE);
        mSendEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remaining characters as 140 minus the current length; for example
                // "Hello" leaves "135".
                countTv.setText((140 - s.length())+ "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The send dialog has no title; its content is the edit text and the counter.
        mSendDialog.getTitleView().setVisibility(View.GONE);
        // getConfirmButton() is labelled cancel and getCancelButton() is labelled send here, the reverse of the confirm dialog.
        // The listeners rely on view ids, so btn_cancel performs the send.
        TextView btnCancel = mSendDialog.getConfirmButton();
        TextView btnOk = mSendDialog.getCancelButton();
        btnCancel.setTextColor(getResources().getColor(R.color.dark_text_color));
        btnCancel.setText("取消");
        btnCancel.getLayoutParams().height = height;
        btnCancel.invalidate();
        btnOk.setTextColor(getResources().getColor(R.color.shape_rectangle_red));
        btnOk.setText("发送");
        btnOk.getLayoutParams().height = height;
        btnOk.invalidate();
        mSendDialog.setOnConfirmClickListener(mSendDialogListener);
        mSendDialog.setOnCancelClickListener(mSendDialogListener);

        // The edit dialog is built last and uses the same content view ids as the send dialog.
        initEditDialog();
    }

    private void initEditDialog() {
        int btnHeight = DisplayUtils.dpToPx(this, 45);
        mEditDialog = new ButtonDialog(this, DisplayUtils.getScreenWidth(this)*5/6);
        View editDialog = mEditDialog.getContentView();
        mEditText = (EditText) editDialog.findViewById(R.id.confirm_dialog_et);
        mEditText.setFilters(new InputFilter[]{new ContentInputFilter()});
        mEditText.setVisibility(View.VISIBLE);
        final TextView countTv = (TextView) editDialog.findViewById(R.id.confirm_dialog_count_tv);
        countTv.setVisibility(View.VISIBLE);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same 140-based remaining-character counter as in the send dialog.
                countTv.setText((140 - s.length())+ "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditDialog.getTitleView().setVisibility(View.GONE);
        // Same button layout as the send dialog: the btn_cancel case in mEditDialogListener is the
        // save action.
        TextView btnCancel = mEditDialog.getConfirmButton();
        TextView btnOk = mEditDialog.getCancelButton();
        btnCancel.setTextColor(getResources().getColor(R.color.dark_text_color));
        btnCancel.setText("取消");
        btnCancel.getLayoutParams().height = btnHeight;
        btnCancel.invalidate();
        btnOk.setTextColor(getResources().getColor(R.color.shape_rectangle_red));
        btnOk.setText("保存");
        btnOk.getLayoutParams().height = btnHeight;
        btnOk.invalidate();
        mEditDialog.setOnConfirmClickListener(mEditDialogListener);
        mEditDialog.setOnCancelClickListener(mEditDialogListener);
    }

    private void sendGroupMessage(String replyMsg) {
        // When the check fails nothing is sent, but the send listener still dismisses the dialog
        // afterwards.
        if (AppConfig.needsGuiderSetup(this)){
            return;
        }
        TextMessage textMgs = TextMessage.obtain(replyMsg);
        // The RongCloud TextMessage is serialized to JSON and sent with the "RC:TxtMsg" type.
        String jsonMsg = new JsonConverter().getSerializer().serialize(textMgs);
        String targetId;
        String targetType;
        // Tags take priority over the group, and the group over explicit users. With both mTagIds
        // and mGroupId set, the message goes to the tag ids with targetType "0". With neither set,
        // it goes to mToUsers as "2".
        if (StringUtils.isNotEmpty(mTagIds)) {
            targetId = mTagIds;
            targetType = "0";
        } else if (StringUtils.isNotEmpty(mGroupId)) {
            targetId = mGroupId;
            targetType = "1";
        } else {
            targetId = mToUsers;
            targetType = "2";
        }

        ShopSupportApi.getInstance().sendNewGroupMsg("", "", jsonMsg, "RC:TxtMsg", targetType, targetId, 0, new
                ApiCallback(this) {
                    @Override
                    public void onResult(JsonResponse json) throws Exception {
                        // On success the page closes and an EmptyHolder event is posted on
                        // EventBus for other subscribers.
                        closePage();
                        EventBus.getDefault().post(new EmptyHolder());
                        ToastUtils.show(FastReplyActivity.this, "群发送成功!");
                    }

                    @Override
                    public void onError(int code) {
                        ToastUtils.show(FastReplyActivity.this, "群发送失败!");
                    }
                });
    }

    private void deleteFastReply(String ids) {
        // Nothing is sent when the ids are empty or the guider setup check fails; results come
        // back in onDeleteSuccess or onDeleteFailed.
        if (StringUtils.isEmpty(ids) ||AppConfig.needsGuiderSetup(this)) {
            return;
        }
        ((FastReplyPresenter) getBoundPresenter()).deleteFastReply(ids);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent.onPause pairs with the onResume call below for Umeng session statistics.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Only runs when no guider is cached; the result of hasValidGuider is not used here.
        if (AppConfig.guider == null) {
            AppConfig.hasValidGuider();
        }
    }

    private View.OnClickListener mConfirmDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    mConfirmDialog.dismiss();
                    break;
                case R.id.btn_ok:
                    // Clear-all sends the constant as the ids and leaves edit mode. The screen is
                    // redrawn only when onDeleteSuccess reloads the list and showFastReplies runs.
                    deleteFastReply(SINGLE_TARGET_TYPE);
                    mEditMode = false;
                    mConfirmDialog.dismiss();
                    break;
            }
        }
    };
    private View.OnClickListener mEditDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    // Save path: empty text shows a toast and keeps the dialog open. Unchanged
                    // text just closes the dialog, and changed text is sent through
                    // updateFastReply.
                    String content = mEditText.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showShort(FastReplyActivity.this, "修改内容不能为空");
                        return;
                    }
                    if (!content.equals(mEditingBean.getFastReplyMessageContent())) {
                        mEditingBean.setFastReplyMessageContent(content);
                        updateFastReply();
                    }
                    mEditDialog.dismiss();
                    break;
                case R.id.btn_ok:
                    mEditDialog.dismiss();
                    break;
            }
        }
    };
    private View.OnClickListener mSendDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    // The throttle is checked before validation, so a tap that comes too soon is
                    // dropped without a toast.
                    if (mSendThrottle.isFrequent())
                    {
                        return;
                    }
                    String content = mSendEditText.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showShort(FastReplyActivity.this, "发送的内容不能为空");
                        return;
                    }
                    // When mSingleSend is true, the group-send API is called. Otherwise the
                    // message goes to EventBus subscribers as a SendMessageEvent and the page
                    // closes immediately.
                    if (mSingleSend) {
                        sendGroupMessage(content);
                    } else {
                        TextMessage textMgs = TextMessage.obtain(content);
                        SendMessageEvent event = new SendMessageEvent();
                        event.setMessage(textMgs);
                        EventBus.getDefault().post(event);
                        closePage();
                    }
                    mSendDialog.dismiss();
                    break;
                case R.id.btn_ok:
                    mSendDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Sends the edited text with the original record id; the result arrives in onEditSuccess or
     * onEditFailed.
     */
    private void updateFastReply() {
        ((FastReplyPresenter) getBoundPresenter()).editFastReply(mEditingBean.getFastReplyMessageContent(), mEditingBean.getRecordId());
    }

    protected void loadFastReplies(boolean isRefresh) {
        // Both refresh and load-more come through here. When the check fails no request is made,
        // so neither showFastReplies nor onLoadFailed follows.
        if (AppConfig.needsGuiderSetup(this)){
            return;
        }
        ((FastReplyPresenter) getBoundPresenter()).loadFastReplies(isRefresh);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_reply;
    }

    @OnClick({R.id.toolbar_right_tv, R.id.fast_reply_clean_ll, R.id.fast_reply_add_ll})
    public void onViewClicked(View view) {
        // One handler for the three clicks bound by the view binder, chosen by view id.
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                // Toggles the mode, passes it to the adapter's removable flag and redraws every
                // row.
                mEditMode = !mEditMode;
                refreshEditMode();
                mAdapter.setRemovable(mEditMode);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.fast_reply_clean_ll:
                // Clearing happens only after the user confirms in mConfirmDialog.
                mConfirmDialog.show();
                break;
            case R.id.fast_reply_add_ll:
                launchForResult(new Intent(this, FastReplyAddActivity.class), 2, false);
                break;
        }
    }

    private void refreshEditMode() {
        // Visible in both modes; only the empty-list branch of showFastReplies hides it.
        mToolbarRightTv.setVisibility(View.VISIBLE);
        if (mEditMode) {
            mToolbarRightTv.setText("完成");
            mListTipTv.setText("你可以点击消息进行编辑，长按消息可上下移动进行排序");
            mFastReplyAddLl.setVisibility(View.GONE);
            mFastReplyCleanLl.setVisibility(View.VISIBLE);
            // Pull-to-refresh stays off in edit mode and comes back when edit mode ends.
            mRefreshLayout.setEnableRefresh(false);
            //open the drag
            mAdapter.enableDrag(mRecyclerView, new OnItemDragListener() {
                @Override
                public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                    mDragFromPosition = pos;
                    Log.e("onItemDrag", "" + mDragFromPosition);
                }

                @Override
                public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                }

                @Override
                public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                    Log.e("onItemDrag", "" + pos);
                    mDragToPosition = pos;
                    // Drops are ignored while a move request is in flight or when either position
                    // is negative.
                    if (mRequesting || mDragFromPosition < 0 || mDragToPosition < 0) {
                        return;
                    }
                    // The adapter has already moved the dragged row to mDragToPosition; the row it
                    // was dropped on is now next to it, on the side it came from.
                    FastReplyListBean.FastReplyBean fromBean = mAdapter.getItem(mDragToPosition);
                    // Example: a drag from 2 to 5 gives signum(-3) = -1, so the neighbour is item
                    // 4 and the request is (id at 5, 6, id at 4). A drag from 5 to 2 uses item 3.
                    // When both positions are equal, signum is 0 and both beans are the same item.
                    FastReplyListBean.FastReplyBean targetBean = mAdapter.getItem(mDragToPosition + Integer.signum(mDragFromPosition - mDragToPosition));
                    moveFastReply(fromBean.getRecordId(), mDragToPosition + 1, targetBean.getRecordId());
                }


            });

        } else {
            mToolbarRightTv.setText("编辑");
            mListTipTv.setText("你可以点击消息进行快速回复顾客的操作");
            mFastReplyAddLl.setVisibility(View.VISIBLE);
            mFastReplyCleanLl.setVisibility(View.GONE);
            // Leaving edit mode turns dragging off before refresh is re-enabled.
            mAdapter.disableDragItem();
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is used by both launches of FastReplyAddActivity, and result code 1
        // reloads the list as a refresh.
        if (requestCode == 2 && resultCode == 1) {
            loadFastReplies(true);
        }
    }

    @Override
    public void onMoveSuccess() {
        // Only clears the guard; the list keeps the order that the drag produced.
        mRequesting = false;
    }

    @Override
    public void onMoveFailed(String failedHint) {
        mRequesting = false;
        // The guard is cleared so the next drop is sent; no reload follows here.
        showToast(failedHint);
    }

    @Override
    public void onDeleteSuccess() {
        showToast("删除成功");
        // Reloads as a refresh instead of removing the row locally, which also redraws either the
        // edit-mode controls or the empty state.
        loadFastReplies(true);
    }

    @Override
    public void onDeleteFailed(String failedHint) {
        showToast(failedHint);
    }

    @Override
    public void onEditSuccess() {
        // Reloads so the list shows the saved text instead of the old one.
        loadFastReplies(true);
    }

    @Override
    public void onEditFailed(String failedHint) {
        showToast(failedHint);
    }

    @Override
    public void showFastReplies(boolean isRefresh, FastReplyListBean listBean) {
        // A load has finished, so refresh comes back on; when in edit mode, refreshEditMode below
        // switches it off again.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // From the first result on, an empty list shows the empty view with its add button.
        mAdapter.isUseEmpty(true);
        if (isRefresh) {
            mAdapter.setNewData(listBean.getMessageList());
        } else {
            mAdapter.addData(listBean.getMessageList());
        }
        // The server total and the presenter's page size are passed so updateLoadMoreState can
        // decide whether load-more continues.
        updateLoadMoreState(isRefresh, mAdapter, listBean.getTotal(), ((FastReplyPresenter) getBoundPresenter()).getPageSize());

        if (listBean.getTotal() > 0) {
            refreshEditMode();
        } else {
            // A total of zero forces view mode and hides the toolbar action and both bottom rows,
            // leaving only the empty view.
            mEditMode = false;
            mToolbarRightTv.setVisibility(View.GONE);
            mFastReplyAddLl.setVisibility(View.GONE);
            mFastReplyCleanLl.setVisibility(View.GONE);

        }
    }

    @Override
    public void onLoadFailed(String failedHint) {
        // Refresh is re-enabled only outside edit mode, and loadMoreFail runs only when a page
        // load, not a refresh, was in progress.
        mRefreshLayout.setEnableRefresh(!mEditMode);
        mRefreshLayout.finishRefresh();
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
        showToast(failedHint);
    }

}

/*
 * Lets the user type a text and send it as a mass message. The text is wrapped in a TextMessage
 * and serialized to JSON, and a target type and ids are picked from the intent extras. The result
 * goes to SendMessagePresenter, which reports back through onSaveSuccess or onSaveFailed.
 */
package app.valrelin.view.send;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.model.decorate.EmptyHolder;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * desc: 群发文字
 */

public class TextForGroupMsgActivity extends DgBaseMvpActivity implements SaveResultContract.SaveResultView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.tv_number)
    TextView mTvNumber;

    /**
     * sendText uses the first non-empty of tagIds and groupId, and falls back to toUsers.
     */
    private String tagIds;
    private String groupId;
    private String toUsers;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mass_texting;
    }

    /**
     * Returns a new SendMessagePresenter, with this activity as its view, on each call.
     */
    @NonNull
    public MvpPresenter providePresenter() {
        return this.createPresenter();
    }

    @NonNull
    public SendMessagePresenter createPresenter() {
        return new SendMessagePresenter(this);
    }

    @Override
    protected void initMvpActivity() {
        // Sets up the toolbar and the send button before reading the extras and attaching the
        // counter.
        initView();
        initData();
    }

    @Override
    public void initStatusBar() {
        getStatusBarHelper().setToolbar(mToolbar, false);
    }

    protected void initView() {
        initStatusBar();
        setupToolbar(mToolbar, "群发文字");
        mToolbarRightTv.setText("发送");
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    public void initData() {
        tagIds = getIntent().getStringExtra("tagIds");
        groupId = getIntent().getStringExtra("groupId");
        toUsers = getIntent().getStringExtra("toUsers");

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows 300 minus the untrimmed length; for example, 280 typed characters display
                // "20".
                int currentNumber = TextForGroupMsgActivity.this.mEtContent.getText().toString().length();
                int remainNumber = 300 - currentNumber;
                TextForGroupMsgActivity.this.mTvNumber.setText(remainNumber + "");
            }
        });
    }

    @OnClick({R.id.toolbar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                // The text is trimmed, so input of only spaces gets the empty-content toast and
                // nothing is sent.
                String content = mEtContent.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.show(this, "请输入发送内容！");
                } else {
                    sendText(content);
                }
                break;
        }
    }

    private void sendText(String content) {
        TextMessage textMessage = TextMessage.obtain(content);

        String goodMsgJson = new com.sylarix.androidframe.utils.json.gson.GsonFactory().create().toJson(textMessage);

        //发送消息 targetType 0根据标签 1分组 2选中用户 targetIds目标id
        String targetIds;
        String targetType;
        if (StringUtils.isNotEmpty(tagIds)) {
            targetIds = tagIds;
            targetType = "0";
        } else if (StringUtils.isNotEmpty(groupId)) {
            targetIds = groupId;
            targetType = "1";
        } else {
            targetIds = toUsers;
            targetType = "2";
        }

        //发送接口
        ((SendMessagePresenter) getPresenter()).sendMessage(goodMsgJson, targetType, targetIds);
    }

    @Override
    public void onSaveSuccess() {
        // Closes the page and posts an EmptyHolder so EventBus subscribers can react to the
        // finished send.
        closePage();
        EmptyHolder empty = new EmptyHolder();
        EventBus.getDefault().post(empty);
        showToast("群发送成功!");
    }

    @Override
    public void onSaveFailed() {
        // The page stays open with its text, so the user can tap send again.
        showToast("群发送失败!");
    }
}

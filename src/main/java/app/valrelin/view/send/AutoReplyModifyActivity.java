/*
 * Lets the user edit the auto-reply text. The current text arrives in the replyText extra, the
 * field takes at most 50 characters through EmojiFilter and a length filter, and a counter shows
 * how many remain. Saving returns non-empty text to the caller under EXTRA_AUTO_REPLY_TEXT with
 * result code 1 and closes; empty text only shows a toast.
 */
package app.valrelin.view.send;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;
import app.valrelin.nav.AppConstants;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.EmojiFilter;
import com.sylarix.androidframe.common.text.StringUtils;

public class AutoReplyModifyActivity extends DgBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mToolbarRightTv;

    @Bind(R.id.add_reply_et)
    EditText mAddReplyEt;
    @Bind(R.id.add_reply_tv)
    TextView mAddReplyTv;

    private String replyText = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reply_modify;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setupToolbarLabels();
        initReplyInput();
    }

    @Override
    public void initToolbar() {
        getToolbarHelper().attach(mToolbar, false);
    }


    public void initReplyInput() {

        setupToolbarLabels();
        replyText = getIntent().getStringExtra("replyText");
        // The counter starts at 50 minus the incoming length, e.g. 12 characters shows 38; text
        // longer than 50 leaves the counter as the layout set it.
        if (replyText != null && (50 - replyText.length()) >= 0) {
            mAddReplyTv.setText(String.valueOf((50 - replyText.length())));
        }
        mAddReplyEt.setText(replyText);
        mAddReplyEt.setSelection(replyText.length());
        // The filters are set after setText, so the incoming text is not cut to 50 here; the limit
        // applies to later edits.
        mAddReplyEt.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(50)});
        mAddReplyEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts on every edit; the guard skips negative remainders.
                if (50 - s.length() >= 0) {
                    mAddReplyTv.setText((50 - s.length()) + "");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    private void setupToolbarLabels() {
        setupToolbar(mToolbar, "编辑离线提醒");
        mToolbarRightTv.setText("保存");
        mToolbarRightTv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_right_tv)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_tv:
                // 保存数据
                saveReply();
                break;
        }
    }

    private void saveReply() {
        String replyText = mAddReplyEt.getText().toString();
        if (StringUtils.isEmpty(replyText)) {
            showToast("修改内容不能为空");
        } else {
            Intent intent = new Intent();
            intent.putExtra(AppConstants.EXTRA_AUTO_REPLY_TEXT, replyText);
            // Result code 1 is the value AutoReplyActivity.onActivityResult checks for.
            setResult(1, intent);
            closeActivity();
            showToast("保存成功");
        }

    }

}

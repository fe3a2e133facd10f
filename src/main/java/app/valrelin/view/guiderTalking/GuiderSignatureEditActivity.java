/*
 * Lets the user edit a signature of at most 30 characters, prefilled from EXTRA_SIGNATURE_CONTENT,
 * with a counter of the characters left. A text watcher cuts longer input and keeps the counter
 * current, and the toolbar's right-hand text view serves as the save button. Saving returns the
 * trimmed text under EXTRA_SIGNATURE_RESULT with result code 2 and closes the page. Empty input
 * only shows a hint.
 */
package app.valrelin.view.guiderTalking;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseActivity;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.Locale;

/**
 * 修改推客个性签名
 */
public class GuiderSignatureEditActivity extends DgBaseActivity {

    public static final String EXTRA_SIGNATURE_CONTENT = "signatureContent";
    public static final String EXTRA_SIGNATURE_RESULT = "signatureResult";

    private static final String TITLE = "签名";
    private static final int MAX_LENGTH = 30;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_tv)
    TextView mTvSave;

    @Bind(R.id.guider_signature_edit_input_et)
    EditText mEtSignatureInput;
    @Bind(R.id.guider_signature_edit_remaining_length_tv)
    TextView mTvRemainInputLength;

    @Override
    protected void initViews() {
        getWindow().setBackgroundDrawable(null);

        setupToolbar();//最先初始化

        initUi();
    }

    @Override
    public void setupToolbar() {
        getToolbarHelper().initToolbar(mToolbar, false);
    }

    private void initUi() {
        setupSaveButton();
        setupInput();
    }

    /**
     * 把保存按钮在Toolbar中展示
     */
    private void setupSaveButton() {
        mTvSave.setVisibility(View.VISIBLE);
        mTvSave.setText(R.string.save);
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSignature();
            }
        });

        setToolbarTitle(mToolbar, TITLE);
    }

    /**
     * 输入框的监听。
     */
    private void setupInput() {
        String signature = getIntent().getStringExtra(EXTRA_SIGNATURE_CONTENT);

        mEtSignatureInput.setText(signature);
        // Places the cursor after the prefilled text; setText runs before the watcher is added, so
        // the initial fill is not checked against MAX_LENGTH.
        mEtSignatureInput.setSelection(mEtSignatureInput.getText().length());
        mEtSignatureInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input over MAX_LENGTH is cut to its first 30 characters with the cursor at the
                // end; that setText runs this method again with 30 characters, which passes the
                // check. Example: pasting up to 35 characters shows the toast, keeps 30, and the
                // counter reads 0.
                if (s.length() > MAX_LENGTH) {
                    ToastUtils.show(GuiderSignatureEditActivity.this, String.format(Locale.getDefault(), getString(R.string.only_can_input_fix_length_text), MAX_LENGTH));
                    mEtSignatureInput.setText(s.subSequence(0, MAX_LENGTH));
                    mEtSignatureInput.setSelection(MAX_LENGTH);
                }

                mTvRemainInputLength.setText(String.format(Locale.getDefault(), "%d", MAX_LENGTH - mEtSignatureInput.getText().length()));
            }
        });
        // Counter for the prefilled text, since the watcher did not run for it: no signature gives
        // 30, and a 12-character one gives 18.
        int left = (!TextUtils.isEmpty(signature)) ? MAX_LENGTH - signature.length() : MAX_LENGTH;
        mTvRemainInputLength.setText(String.format(Locale.getDefault(), "%d", left));
    }

    /**
     * 保存签名
     */
    private void saveSignature() {
        // Trimming means input made only of spaces counts as empty and is rejected.
        String signature = mEtSignatureInput.getText().toString().trim();

        if (StringUtils.isEmpty(signature)) {
            showToast(R.string.please_input_new_guider_signature);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(EXTRA_SIGNATURE_RESULT, signature);

        // Result code 2 rather than RESULT_OK, so the caller must check for 2 to read the
        // signature.
        setResult(2, intent);

        closePage();
    }

    /**
     * Layout resource this activity reports through getLayoutId.
     */
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.activity_guider_signature_edit;

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }
}

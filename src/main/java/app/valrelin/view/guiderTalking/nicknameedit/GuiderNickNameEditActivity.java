/*
 * Lets a guider edit their nickname. The caller passes the current logo, background, nickname and
 * signature as intent extras, and the screen shows the old nickname in an EditText capped at
 * fifteen characters. The save button validates the trimmed text and then hands all four values to
 * NickNameEditPresenter. On success, onSaveSuccess updates the cached guider when a logo URL was
 * supplied and returns the new nickname to the caller under EXTRA_NICKNAME_RESULT. initView reads
 * the extras before initViews runs, so the old nickname is ready when the input is filled.
 */
package app.valrelin.view.guiderTalking.nicknameedit;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.base.DgBaseMvpActivity;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.login.GuiderBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.ValidateUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;

public class GuiderNickNameEditActivity extends DgBaseMvpActivity<NickNameEditPresenter>
        implements NickNameEditContract.NickNameEditView {

    /**
     * Extra keys shared with callers; DecorationStationEditActivity fills these four when it opens
     * this screen.
     */
    public static final String EXTRA_LOGO_IMG = "logoImg";
    public static final String EXTRA_BACK_IMG = "backImg";
    public static final String EXTRA_NICKNAME_CONTENT = "nicknameContent";
    public static final String EXTRA_GUIDER_SIGNATURE = "guiderSignature";
    /**
     * Key under which finishWithNickname hands the saved nickname back to the calling activity.
     */
    public static final String EXTRA_NICKNAME_RESULT = "nicknameResult";

    private static final String NICKNAME_TITLE = "昵称";

    /**
     * Upper limit in characters, enforced by the TextWatcher in initNicknameInput.
     */
    private static final int MAX_NICKNAME_LENGTH = 15;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_right_tv)
    TextView mTvSave;

    @Bind(R.id.guider_nickname_edit_nickname_input_et)
    EditText mEtNickNameInput;

    private String logoUrl;
    private String backUrl;
    private String signature;
    private String nicknameContent;

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // The presenter is built through newPresenter; both return a new
        // NickNameEditPresenter bound to this activity.
        return newPresenter();
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);

        setupToolbar();
        // Extras must be read before initViews, because initNicknameInput puts nicknameContent
        // into the EditText.
        readIntentExtras();
        initViews();
    }

    /**
     * 获取 presenter 实例
     * @return - presenter
     */
    @NonNull
    public NickNameEditPresenter newPresenter() {
        return new NickNameEditPresenter(this);
    }

    /**
     * 设置页面 navigation bar
     */
    @Override
    public void setupToolbar(){
        getToolbarHelper().bindToolbar(mToolbar, false);
    }

    /**
     * 读取  intent extras 中各项值
     */
    private void readIntentExtras(){

        Intent intent = getIntent();

        logoUrl = intent.getStringExtra(EXTRA_LOGO_IMG);
        backUrl = intent.getStringExtra(EXTRA_BACK_IMG);
        signature = intent.getStringExtra(EXTRA_GUIDER_SIGNATURE);
        nicknameContent = intent.getStringExtra(EXTRA_NICKNAME_CONTENT);
    }

    /**
     * 初始化页面内元素
     */
    private void initViews(){
        // 自定义 toolbar
        initToolbar();
        // 设置昵称 EditText
        initNicknameInput();
    }

    /**
     * 自定义 toolbar 样式
     */
    public void initToolbar(){

        // Sets the title to 昵称 and shows the right-side text view as the save button, whose clicks
        // reach clickBiz.
        setupToolbar(mToolbar, NICKNAME_TITLE);

        mTvSave.setVisibility(View.VISIBLE);
        mTvSave.setText(R.string.save);

    }

    /**
     * 初始化设置(旧)昵称
     */
    private void initNicknameInput(){

        // 展示旧昵称
        mEtNickNameInput.setText(nicknameContent);

        // 将输入光标移动至 EditText 文本末端
        mEtNickNameInput.setSelection(mEtNickNameInput.getText().length());

        // Text longer than the limit is cut back. For example, pasting twenty characters keeps the
        // first fifteen and shows a toast naming the limit.
        mEtNickNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > MAX_NICKNAME_LENGTH) {
                    showToast(String.format(getString(R.string.only_can_input_fix_length_text), MAX_NICKNAME_LENGTH));

                    // This setText fires afterTextChanged again, but the new text is exactly
                    // fifteen long, so the check fails and the recursion stops.
                    mEtNickNameInput.setText(s.subSequence(0, MAX_NICKNAME_LENGTH));
                    // setText moves the cursor, so it is put back at the end of the shortened
                    // text.
                    mEtNickNameInput.setSelection(MAX_NICKNAME_LENGTH);
                }
            }
        });

    }

    /**
     * 点击事件监听
     * @param view - 点击的元素视图
     */
    @OnClick({R.id.guider_nickname_edit_clear_input_iv,R.id.toolbar_right_tv})
    public void clickBiz(@NonNull View view){

        switch (view.getId()){
            case R.id.toolbar_right_tv:

                // Validation and the network call both happen in submitNickname.
                submitNickname();

                break;
            case R.id.guider_nickname_edit_clear_input_iv:

                // Clearing the Editable also triggers afterTextChanged, which does nothing for
                // empty text.
                mEtNickNameInput.getText().clear();

                break;
            default:break;
        }
    }

    /**
     * 提交"昵称"输入内容
     */
    private void submitNickname() {

        // Surrounding spaces are dropped before the checks, so input made only of spaces counts as
        // empty.
        String nickname = mEtNickNameInput.getText().toString().trim();

        // 非空验证
        if (StringUtils.isEmpty(nickname)) {
            showToast(R.string.please_input_new_guider_nickname);
            return;
        }
        // 非法验证
        if (!ValidateUtils.isChineseNumberOrLetter(nickname)) {
            showToast(R.string.nickname_only_supports_chinese_number_letter);
            return;
        }
        // 调用 presenter 保存昵称
        getBoundPresenter().saveNickname(logoUrl,backUrl,nickname,signature);
    }

    @Override
    public void onSaveSuccess(String nickname) {
        // The cached guider is rewritten only when a logo URL came in with the intent; otherwise
        // only the toast and the result follow.
        if(!StringUtils.isEmpty(logoUrl)){
            saveGuiderInfo(nickname);
        }

        showToast(R.string.save_success);

        // Finishing returns control to the caller, whose onActivityResult reads
        // EXTRA_NICKNAME_RESULT.
        finishWithNickname(nickname);
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(this, message);
    }

    /**
     * 保存成功后更新本地缓存的导购信息
     */
    private void saveGuiderInfo(String nickname) {
        // getGuider may return null, and in that case nothing is cached.
        GuiderBean guider = AppConfig.getGuider();
        if (guider != null) {
            guider.setGuiderNick(nickname);
            guider.setGuiderLogo(logoUrl);
            // Both the new nickname and the logo that came in are written back, so the cache
            // matches what was sent to the server.
            AppConfig.saveGuider(guider);
            AppConfig.hasValidGuider();
        }
    }

    /**
     * 点击保存后 return 至上一层
     * @param nickname - 输入昵称
     */
    private void finishWithNickname(String nickname) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_NICKNAME_RESULT, nickname);

        // Result code 1 travels with the intent. DecorationStationEditActivity checks only the
        // request code and that data is non-null.
        setResult(1, intent);

        finishPage();
    }


    @Override
    protected int getLayoutId() {
        return LAYOUT_RES_ID;
    }

    /**
     * Layout resource handed out through getLayoutId.
     */
    @LayoutRes
    private static final int LAYOUT_RES_ID = R.layout.activity_guider_nickname_edit;

}

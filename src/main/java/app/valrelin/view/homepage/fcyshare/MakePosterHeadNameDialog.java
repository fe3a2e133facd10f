/*
 * Shows a dialog with the guider's head picture and nickname, prefilled from the stored guider in
 * AppConfig, and passes the user's actions to the caller. Tapping the head passes the head view
 * and the change icon to the head listener. Tapping OK hides the keyboard and passes the typed
 * nickname to the name listener, and the close icon dismisses. Both listeners must be set before
 * the dialog is shown, because onClick calls them without a null check.
 */
package app.valrelin.view.homepage.fcyshare;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.valrelin.R;
import app.valrelin.core.AppConfig;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.dialog.BaseDialog;

/**
 * 制作海报 导购头像和名称
 */

public class MakePosterHeadNameDialog extends BaseDialog {
    @Bind(R.id.ok_tv)
    TextView okTv;
    @Bind(R.id.iv_add_head)
    ImageView mIvAddHead;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_add_head_change)
    ImageView mIvAddHeadChange;
    @Bind(R.id.et_nickname)
    EditText mEtNickame;


    private OnHeadClickListener headClickListener;
    private OnNameConfirmListener nameConfirmListener;

    public MakePosterHeadNameDialog(Activity context) {
        super(context, R.layout.dialog_make_poster_head_name, R.style.dialog_common);
        // Binding comes before init() so the fields are already set for whatever init() runs.
        ButterKnife.bind(this);
        init();
        setCanceledOnTouchOutside(false);
    }

    public void setNickname(String nickName) {
        StringUtils.setText(mEtNickame, nickName);
    }

    public void setOnHeadClickListener(OnHeadClickListener listener) {
        headClickListener = listener;
    }

    public void setNameConfirmListener(OnNameConfirmListener listener) {
        nameConfirmListener = listener;
    }


    @Override
    public void initData() {
        super.initData();
        // A stored logo is loaded only when it is non-empty, with img_default_guider passed as the
        // default image, and only then is the change icon made visible. Otherwise both views keep
        // their layout state.
        if (!StringUtils.isEmpty(AppConfig.getGuider().getGuiderLogo())) {
            ImageLoader.getInstance().displayImage(AppConfig.getGuider().getGuiderLogo(), R.drawable.img_default_guider, mIvAddHead);
            mIvAddHeadChange.setVisibility(View.VISIBLE);
        }
        StringUtils.setText(mEtNickame, AppConfig.getGuider().getGuiderNick());
    }

    @Override
    public void initListener() {
        super.initListener();
        // The change icon gets no listener here, so tapping it does nothing in this dialog.
        okTv.setOnClickListener(this);
        mIvAddHead.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_tv:
                // The text is passed on as typed and untrimmed, so an empty box gives an empty
                // string.
                KeyboardUtils.hideSoftInput(mEtNickame);
                nameConfirmListener.onNameConfirm(mEtNickame.getText().toString());
                break;
            case R.id.iv_add_head:
                headClickListener.onHeadClick(mIvAddHead, mIvAddHeadChange);
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnHeadClickListener {
        void onHeadClick(ImageView headImg, ImageView headImgDefault);
    }

    public interface OnNameConfirmListener {
        void onNameConfirm(String name);
    }

}

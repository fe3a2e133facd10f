/*
 * Declares the four callbacks that the new-phone presenter uses to report code-sending and
 * submission outcomes to the fragment.
 */
package app.valrelin.view.settting.modifyphone.updatenew;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * Description: 更新新手机号的view层接口
 */
public interface NewPhoneUpdateContract {

    interface NewPhoneUpdateView extends BaseView {

        void onVerifyCodeSent();

        void showError(String error);

        void onSubmitSuccess();

        void showSubmitError(String error);
    }
}

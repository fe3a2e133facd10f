/*
 * Declares the callbacks NickNameEditPresenter uses to report a save: onSaveSuccess with the
 * nickname that was sent, or showError with a message.
 */
package app.valrelin.view.guiderTalking.nicknameedit;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * 导购修改昵称页面
 * 属于 MVP 框架中的 (View)
 */
public interface NickNameEditContract {

    interface NickNameEditView extends BaseView{

        void onSaveSuccess(String nickname);

        void showError(String error);

    }

}

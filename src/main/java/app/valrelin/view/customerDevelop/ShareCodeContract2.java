/*
 * Declares the view that PosterCodePresenter drives: showCode receives a loaded code response, and
 * showError receives a message.
 */
package app.valrelin.view.customerDevelop;

import app.valrelin.model.response.BaseResponse;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface ShareCodeContract2 {

    interface ShareCodeView extends BaseView{

        void showError(String errorMessage);
        void showCode(BaseResponse codeResponse);
    }
}

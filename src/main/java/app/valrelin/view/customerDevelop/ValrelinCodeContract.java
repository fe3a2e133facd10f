/*
 * Declares the code view used by ShareCodePresenter: showCode receives a loaded code response, and
 * showError receives an error message.
 */
package app.valrelin.view.customerDevelop;

import app.valrelin.model.response.BaseResponse;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface ValrelinCodeContract {

    interface CodeView extends BaseView{

        void showCode(BaseResponse codeResponse);
        void showError(String errorMessage);
    }
}

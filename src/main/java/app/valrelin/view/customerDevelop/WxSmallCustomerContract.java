/*
 * Declares how the mini-program customer list presenter reports back: either a parsed result or a
 * message, each carrying the refresh flag of the request it answers.
 */
package app.valrelin.view.customerDevelop;

import app.valrelin.model.javabean.customerDevelop.WxSmallRequest;

import com.sylarix.androidframe.framework.v1.support.BaseView;

/**
 * Callbacks of the mini-program customer list presenter.
 */
public interface WxSmallCustomerContract {

    interface WxSmallView extends BaseView {
        /**
         * request is null when the answer had no body.
         */
        void showWxSmallResult(boolean isRefresh, WxSmallRequest request);

        /**
         * Carries a message text instead of a result, with the same refresh flag.
         */
        void showWxSmallMessage(boolean isRefresh, String message);
    }
}

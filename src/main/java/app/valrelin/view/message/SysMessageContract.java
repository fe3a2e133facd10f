/*
 * Declares the view callbacks for loading system messages and for reporting the outcome of sending
 * one.
 */
package app.valrelin.view.message;

import app.valrelin.model.javabean.message.MySysmessageInfoBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface SysMessageContract {

	interface SysMessageView extends BaseView {

		void showSysMessage(MySysmessageInfoBean mySysmessageInfoBean);

		void showError(String errMsg);

		void showSendResult(String result);

		void showSendError(String errMsg);
	}
}

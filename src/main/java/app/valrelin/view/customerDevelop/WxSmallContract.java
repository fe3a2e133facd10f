/*
 * Declares the view callbacks for WxSmall results: each takes a boolean flag together with either
 * a WxSmallRequest or a message string.
 */
package app.valrelin.view.customerDevelop;

import app.valrelin.model.javabean.customerDevelop.WxSmallRequest;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public interface WxSmallContract {


  interface WxSmallView extends BaseView {

    void showWxSmallResult(boolean taskResultRequest, WxSmallRequest wxSmallRequest);
    void showWxSmallMessage(boolean taskMessageRequest, String message);
  }

}

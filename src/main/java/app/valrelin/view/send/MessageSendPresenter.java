/*
 * Sends a message for the message-send screen by calling ShopSupportApi directly with a callback,
 * without an Observable or lifecycle binding.
 */
package app.valrelin.view.send;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

public class MessageSendPresenter extends BasePresenter<MessageSendContract.MessageSendView> {
    public MessageSendPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * toUsers and messages go to addOrEditFastReplyMessage as its first two arguments. A
     * successful result calls onSendSuccess, and a server error runs the base handling and then
     * onSendFailed with the response message. A status-code failure calls neither view method.
     */
    public void sendMessage(String toUsers, String messages) {
        ShopSupportApi.getInstance().addOrEditFastReplyMessage(toUsers, messages, new ApiCallback(mContext) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                MessageSendPresenter.this.getView().onSendSuccess();
            }

            @Override
            public void onError(JsonResponse response) {
                super.onError(response);
                MessageSendPresenter.this.getView().onSendFailed(response.getMessage());
            }

            @Override
            public void onError(int i) {

            }
        });
    }
}

/*
 * Drives the withdrawal screen: each public method sends one asynchronous ShopSupportApi request
 * and turns its outcome into a call on the WithdrawContract view. Commission details and
 * submissions use the guider id from AppConfig. submitWithdraw reports either the two tip strings
 * or a failure, and bindAccount reports either success or the server message.
 * loadAllInPayAuthentic wraps its callback in an Rx Observable bound to the activity lifecycle, so
 * the result arrives through a LoadingSubscriber together with the caller's type.
 */
package app.valrelin.view.commission;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;
import app.valrelin.model.javabean.commission.WithdrawCommissionInfoBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.WithdrawView> {

    public WithdrawPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
    }

    /**
     * 加载提现可提现金额
     */
    public void loadWithdrawInfo() {
        // Only a success code leads to showWithdrawInfo; other codes and numeric errors leave the
        // view unchanged.
        ShopSupportApi.getInstance().getWithdrawCommissionInfo(AppConfig.guider.getGuiderId(), new ApiCallback(mContext, true) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                if (response.isCode000()) {
                    WithdrawCommissionInfoBean bean = JsonUtils.getInstance().fromJson(response.getResult(), WithdrawCommissionInfoBean.class);
                    getView().showWithdrawInfo(bean);
                }
            }

            @Override
            public void onError(int i) {

            }
        });
    }

    /**
     * The tips are shown only for a successful response code; any other code reports
     * onSubmitFailed.
     */
    public void submitWithdraw(String withdrawMoeny) {
        // The amount string is sent unchanged, and the reply's submitTips and commissionEnterTips
        // fields become the two tips passed to the view.
        ShopSupportApi.getInstance().submitWechatWithdrawCommission(AppConfig.guider.getGuiderId(), withdrawMoeny, new ApiCallback(mContext, true) {
            @Override
            public void onResult(JsonResponse response) throws Exception {
                String submitTips = response.getString("submitTips");
                String returnTips = response.getString("commissionEnterTips");
                getView().showSubmitTips(submitTips, returnTips);
            }

            @Override
            public void onError(JsonResponse response) {
                // super.onError runs first so the callback's default response handling still
                // happens, then the view is told the submission failed.
                super.onError(response);
                getView().onSubmitFailed();
            }

            @Override
            public void onError(int i) {
                // Numeric errors skip the default handling and go straight to onSubmitFailed.
                getView().onSubmitFailed();
            }
        });
    }

    /**
     * 提现申请提交
     *
     * @param accountNo 提现账户
     */
    public void bindAccount(String accountNo) {
        // The guider id is converted to text by string concatenation before it is sent with the
        // account number.
        ShopSupportApi.getInstance().submitWithdrawCommission(AppConfig.guider.getGuiderId() + "", accountNo, new ApiCallback(mContext, false,false) {
            @Override
            public void onResult(JsonResponse jsonResponse) throws Exception {
                getView().onWithdrawSucceed();
            }


            @Override
            public void onError(JsonResponse jsonResponse) {
                super.onError(jsonResponse);
                // The server's message text is shown; numeric errors in the overload below produce
                // no view call.
                getView().showError(jsonResponse.getMessage());
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * 获取用户通联认证信息
     *
     * @param type 原样回传给页面的类型
     */
    public void loadAllInPayAuthentic(final int type) {
        // Each subscription sends a new request, and a success emits the parsed bean once and then
        // completes. mContext must be an RxAppCompatActivity, because it is cast to that type to
        // bind the stream to the activity's lifecycle.
        Observable.unsafeCreate(new Observable.OnSubscribe<GuiderAllInPayAuthenticBean>() {
            @Override
            public void call(Subscriber subscriber) {
                fetchAuthentic(subscriber);
            }

            public void fetchAuthentic(Subscriber<? super GuiderAllInPayAuthenticBean> subscriber) {
                // On either error overload the subscriber gets onError, so the stream terminates
                // and _onError is reached for request failures.
                ShopSupportApi.getInstance().getGuiderAllInPayAuthentic(new ApiCallback(mContext, true) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        GuiderAllInPayAuthenticBean guiderAllInPayAuthenticBean = JsonUtils.getInstance().fromJson(response.getResult(), GuiderAllInPayAuthenticBean.class);
                        subscriber.onNext(guiderAllInPayAuthenticBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        subscriber.onError(new Exception(response.getMessage()));
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Exception());
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber(getView()) {

                    @Override
                    public void _onNext(Object o) {
                        // The subscriber receives untyped values, so each is cast back to the bean
                        // emitted by fetchAuthentic.
                        onAuthenticLoaded((GuiderAllInPayAuthenticBean) o);
                    }

                    @Override
                    public void _onError(Throwable throwable) {
                    }

                    public void onAuthenticLoaded(GuiderAllInPayAuthenticBean authenticBean) {
                        // WithdrawPresenter.this reaches the presenter's view from inside the
                        // anonymous subscriber; type is the final parameter captured from
                        // loadAllInPayAuthentic.
                        WithdrawPresenter.this.getView().showAuthenticInfo(type, authenticBean);
                    }
                });
    }
}

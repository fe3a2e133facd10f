/*
 * Loads the guider's message list page by page, looks up a single customer, and marks a remind
 * message as read for the logged-in guider. Each method wraps one ShopSupportApi call in an
 * Observable whose callback emits one result or an error. It then binds that Observable to the
 * activity lifecycle by casting mContext to RxAppCompatActivity and delivers the outcome to the
 * view through a LoadingSubscriber. The inherited paging state, through resetPage, getIndexPage,
 * getPageSize and addPage, is touched only by loadMessageList.
 */
package app.valrelin.view.message;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.CustomerBean;
import app.valrelin.model.javabean.message.GuiderMessageRemindBean;
import app.valrelin.model.javabean.message.GuiderMsgListRequest;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class GuiderMessagePresenter extends BasePresenter<GuiderMessageContract.GuiderMessageView> {
    public GuiderMessagePresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * A refresh calls resetPage before the request. The page index advances only after a page has
     * been shown, so a failed request leaves it unchanged and the next call asks for the same page
     * again.
     */
    public void loadMessageList(boolean isRefresh) {
        if (isRefresh) {
            resetPage();
        }
        Observable.unsafeCreate(new Observable.OnSubscribe<GuiderMsgListRequest>() {
            @Override
            public void call(Subscriber<? super GuiderMsgListRequest> subscriber) {
                subscribeMessageList(subscriber);
            }

            private void subscribeMessageList(Subscriber<? super GuiderMsgListRequest> subscriber) {
                // The guider id, page index and page size are read when the Observable is
                // subscribed, not when loadMessageList is called.
                ShopSupportApi.getInstance().getGuiderMessageList(AppConfig.UserSession.getGuiderId(), getIndexPage(), getPageSize(), new ApiCallback(mContext, true, true) {

                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        GuiderMsgListRequest mMessageListData = JsonUtils.getInstance().fromJson(response.getResult(), GuiderMsgListRequest.class);
                        subscriber.onNext(mMessageListData);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        // A bare Throwable carries no message, so showError receives null for
                        // failures reported as a code.
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // The superclass handler runs first, then the server message becomes the
                        // error text passed to showError.
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });


            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<GuiderMsgListRequest>(getView()) {
                    @Override
                    public void _onNext(GuiderMsgListRequest mMessageListData) {
                        handleMessageList(mMessageListData);
                    }

                    private void handleMessageList(GuiderMsgListRequest mMessageListData) {
                        // The refresh flag given to loadMessageList is passed to the view
                        // unchanged, and the page counter moves on only after the view has the
                        // data.
                        getView().showMessageList(mMessageListData, isRefresh);
                        addPage();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().showError(e.getMessage());
                    }
                });
    }

    /**
     * Ids that Integer.parseInt rejects become an empty string: null, "c123", or a value beyond
     * int range. Empty ids and "0" then return without any request or view call, while "42"
     * proceeds to the lookup.
     */
    public void loadCustomer(String customerId) {
        try{
            Integer.parseInt(customerId);
        }catch(Exception e){
            customerId = "";
        }

        if(StringUtils.isEmpty(customerId) || "0".equals(customerId)){
            return;
        }

        // A final copy is needed because the inner callback and subscriber classes capture the id.
        final String validId = customerId;

        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                subscribeCustomer(subscriber);
            }

            private void subscribeCustomer(Subscriber<? super JsonResponse> subscriber) {
                ShopSupportApi.getInstance().getCustomerInfo(NumberUtils.toInt(validId),
                        new ApiCallback(mContext,false,false) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                }, String.valueOf(AppConfig.UserSession.getGuiderId()));
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, this.getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        showCustomerInfo(response);
                    }

                    // Each field is read by name from the response. If any read throws
                    // JSONException, the view gets the fallback visitor bean instead of a partly
                    // filled customer.
                    private void showCustomerInfo(JsonResponse response) {
                        try {
                            String picUrl = response.getString("picUrl");
                            String nickName = response.getString("nickName");
                            String mobile = response.getString("mobile");
                            double distance = response.getDouble("distance");
                            //是否是该导购的会员
                            int isBelongGuiderCustomer = response.getInt("isBelongGuiderCustomer");
                            //svip标签
                            String svipLabel = response.getString("svipLabel");

                            CustomerBean customerBean = new CustomerBean();
                            customerBean.setCustomerId(validId);
                            customerBean.setPortrait(picUrl);
                            customerBean.setNickName(nickName);
                            customerBean.setDistance(distance);
                            customerBean.setMobile(mobile);
                            customerBean.setIsBelongGuiderCustomer(isBelongGuiderCustomer);
                            customerBean.setSvipLabel(svipLabel);

                            getView().showCustomer(customerBean);
                        } catch (JSONException e) {
                            e.printStackTrace();

                            CustomerBean fallbackBean = new CustomerBean();
                            fallbackBean.setCustomerId(validId);
                            fallbackBean.setNickName("游客");
                            fallbackBean.setIsBelongGuiderCustomer(0);

                            getView().showFallbackCustomer(fallbackBean);
                        }
                    }

                    // Request failures get the same fallback as unreadable data: the id, the
                    // visitor name and a non-member flag of 0.
                    @Override
                    public void _onError(Throwable e) {
                        CustomerBean fallbackBean = new CustomerBean();
                        fallbackBean.setCustomerId(validId);
                        fallbackBean.setNickName("游客");
                        fallbackBean.setIsBelongGuiderCustomer(0);

                        getView().showFallbackCustomer(fallbackBean);
                    }
                });
    }

    /**
     * Sends the remind's record id for deletion and, on success, hands the same item, its list
     * position and the response's Message text back to the view. Errors reach no view method,
     * since _onError is empty.
     */
    public void markRemindRead(final GuiderMessageRemindBean items, final int position){
        Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
            @Override
            public void call(Subscriber<? super JsonResponse> subscriber) {
                subscribeRemind(subscriber);
            }

            private void subscribeRemind(Subscriber<? super JsonResponse> subscriber) {
                // A null item sends "0". Otherwise the record id is parsed to an int and turned
                // back into a string, so the request carries a numeric id.
                ShopSupportApi.getInstance().submitDeleteMessage("" + AppConfig.UserSession.getGuiderId(), items == null ? "0" : NumberUtils.toInt(items.getRecordId())+"",
                        new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int errorCode) {
                        subscriber.onError(new Throwable());
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        super.onError(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, this.getView()))
                .subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
                    @Override
                    public void _onNext(JsonResponse response) {
                        handleRemindResult(response);
                    }


                    private void handleRemindResult(JsonResponse response) {
                        getView().showRemind(items, position, response.optString("Message"));
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }
}

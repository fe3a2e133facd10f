/*
 * Reads and submits business message tips for the current guider, whose id comes from
 * AppConfig.getGuider(). Both methods wrap one ShopSupportApi call in an Observable bound to the
 * activity lifecycle, then pass the result or the error text to the view. Loading and sending
 * report errors through separate view methods, so the view can tell the two failures apart.
 */
package app.valrelin.view.message;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.message.MySysmessageInfoBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class SysMessagePresenter extends BasePresenter<SysMessageContract.SysMessageView> {

	public SysMessagePresenter(Context context) {
		super(context);
	}

	@Override
	public void destroy() {
	}

	public void loadSysMessage() {
		// Nothing is requested until the chain is subscribed at its end, and the guider is read at
		// that point.
		Observable.unsafeCreate(new Observable.OnSubscribe<MySysmessageInfoBean>() {

			@Override
			public void call(Subscriber<? super MySysmessageInfoBean> subscriber) {
				subscribeSysMessage(subscriber);
			}

			private void subscribeSysMessage(Subscriber<? super MySysmessageInfoBean> subscriber) {
				ShopSupportApi.getInstance().getBusinessMsgTips(String.valueOf(AppConfig.getGuider().getGuiderId()), new ApiCallback(mContext) {
					@Override
					public void onResult(JsonResponse response) throws Exception {
						// The parsed bean is emitted once and the stream completes. A server error
						// instead becomes a Throwable whose message is showError's text.
						MySysmessageInfoBean mySysmessageInfoBean = JsonUtils.getInstance().fromJson(response.getResult(), MySysmessageInfoBean.class);
						subscriber.onNext(mySysmessageInfoBean);
						subscriber.onCompleted();
					}

					// Error codes end the stream; ApiCallback has already shown their toast.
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
		}).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
				.subscribe(new LoadingSubscriber<MySysmessageInfoBean>(getView()) {
					@Override
					public void _onNext(MySysmessageInfoBean mySysmessageInfoBean) {
						handleSysMessage(mySysmessageInfoBean);
					}

					private void handleSysMessage(MySysmessageInfoBean mySysmessageInfoBean) {
						getView().showSysMessage(mySysmessageInfoBean);
					}

					@Override
					public void _onError(Throwable e) {
						getView().showError(e.getMessage());
					}
				});
	}

	/**
	 * All eight values are forwarded unchanged to setBusinessMsgTips together with the guider id,
	 * with no range checks here. On success the view receives the server's message text, not a
	 * bean.
	 */
	public void submitSysMessage(final int type,final int groupType,final int receiverType,final int sendType,final int scope,final int level,final String title,final String content) {
		Observable.unsafeCreate(new Observable.OnSubscribe<String>() {

			@Override
			public void call(Subscriber<? super String> subscriber) {
				subscribeSubmit(subscriber);
			}

			private void subscribeSubmit(Subscriber<? super String> subscriber) {
				ShopSupportApi.getInstance().setBusinessMsgTips(String.valueOf(AppConfig.getGuider().getGuiderId()), type, groupType, receiverType, sendType, scope, level, title, content, new ApiCallback(mContext) {
					@Override
					public void onResult(JsonResponse response) throws Exception {
						subscriber.onNext(response.getMessage());
						subscriber.onCompleted();
					}

					@Override
					public void onError(int errorCode) {
						// Code-only failures carry no message, so showSendError receives null for
						// them.
						subscriber.onError(new Throwable());
					}

					@Override
					public void onError(JsonResponse response) {
						// The superclass handler runs before the server message is passed on as
						// the send error.
						super.onError(response);
						subscriber.onError(new Throwable(response.getMessage()));
					}
				});
			}
		}).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
				.subscribe(new LoadingSubscriber<String>(getView()) {
					@Override
					public void _onNext(String response) {
						handleSendResult(response);
					}

					private void handleSendResult(String response) {
						getView().showSendResult(response);
					}

					@Override
					public void _onError(Throwable e) {
						getView().showSendError(e.getMessage());
					}
				});
	}
}

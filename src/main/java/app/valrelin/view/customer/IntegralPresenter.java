/*
 * Loads pages of a customer's point records and hands each page to the view, with the refresh flag
 * passed through. Paging state comes from BasePresenter: a refresh resets the page first, the
 * current index and page size go into the request, and the page advances only when a response
 * arrives, so a failed request leaves the same page to retry.
 */
package app.valrelin.view.customer;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.IntegralBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

public class IntegralPresenter extends BasePresenter<IntegralContract.View2> {
	public IntegralPresenter(Context context) {
		super(context);
	}

	@Override
	public void destroy() {

	}

	public void loadIntegral(final boolean refresh, final int pointType, final int customerId) {
		if (refresh) {
			// The reset comes before the request, so the request below is built with the reset
			// index.
			resetPage();
		}
		Observable.create(new Observable.OnSubscribe<IntegralBean>() {
			@Override
			public void call(Subscriber<? super IntegralBean> subscriber) {
				ShopSupportApi.getInstance()
						.getCustomerPointDetailList(pointType, AppConfig.guider.getGuiderId(), customerId, getIndexPage(),
								getPageSize(), new ApiCallback(mContext) {
									@Override
									public void onResult(JsonResponse response) throws Exception {
										// The page advances before parsing, so a response that
										// fails to parse has still moved the page on.
										addPage();
										IntegralBean integralBean = JsonUtils.getInstance()
												.fromJson(response.getResult(), IntegralBean.class);
										subscriber.onNext(integralBean);
										subscriber.onCompleted();
									}

									@Override
									public void onError(int statusCode) {
										subscriber.onError(new Throwable());
									}
								});
			}
		}).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
				.subscribe(new LoadingSubscriber<IntegralBean>(getView()) {
					@Override
					public void _onNext(IntegralBean integralBean) {
						deliver(integralBean);
					}

					private void deliver(IntegralBean integralBean) {
						getView().showIntegral(refresh, integralBean);
					}

					@Override
					public void _onError(Throwable e) {
						// Unlike the customer loads, a failure here is reported to the view.
						getView().onIntegralLoadFailed();
					}
				});
	}

}

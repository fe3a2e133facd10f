/*
 * Drives the customer detail screen: each public method wraps one or two ShopSupportApi calls in
 * an RxJava Observable, binds it to the hosting activity's lifecycle and hands the result to the
 * CustomerContract view. The context is cast to RxAppCompatActivity on every request, so it must
 * be such an activity. Responses are parsed with JsonUtils into beans, and network failures become
 * a Throwable with no message, so failures are silent except where _onError shows a toast or
 * message. Adding tags chains two calls: first creating a tag, then binding the combined tag ID
 * list to the customer.
 */
package app.valrelin.view.customer;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customer.CustomerInfoBean;
import app.valrelin.model.javabean.customer.NewCustomerTagBean;
import app.valrelin.model.javabean.customer.TagFromOtherGuiderBean;

import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.module.net.VolleyResponseHandler;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class CustomerPresenter extends BasePresenter<CustomerContract.View2> {

	public CustomerPresenter(Context context) {
		super(context);
	}

	/**
	 * Holds no resources of its own; each request's subscription ends through its lifecycle
	 * binding.
	 */
	@Override
	public void destroy() {

	}

	public void loadCustomerInfo(final int customerId) {
		Observable.create(new Observable.OnSubscribe<CustomerInfoBean>() {
			@Override
			public void call(Subscriber<? super CustomerInfoBean> subscriber) {
				ShopSupportApi.getInstance().getCustomerInfo(customerId, new ApiCallback(mContext) {
					@Override
					public void onResult(JsonResponse response) throws Exception {
						CustomerInfoBean customerInfoBean = JsonUtils.getInstance()
								.fromJson(response.getResult(), CustomerInfoBean.class);
						subscriber.onNext(customerInfoBean);
						subscriber.onCompleted();
					}

					@Override
					public void onError(int statusCode) {
						// Status-code failures carry no message, and the empty _onError below
						// ignores them, so a failed load leaves the view unchanged.
						subscriber.onError(new Throwable());
					}
				}, AppConfig.guider.getGuiderId() + "");
			}
		}).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
				.subscribe(new LoadingSubscriber<CustomerInfoBean>(getView()) {
					@Override
					public void _onNext(CustomerInfoBean customerInfoBean) {
						deliver(customerInfoBean);
					}

					private void deliver(CustomerInfoBean customerInfoBean) {
						getView().showCustomerInfo(customerInfoBean);
					}

					@Override
					public void _onError(Throwable e) {

					}
				});
	}

	public void loadCustomerTags(final int customerId) {
		Observable.create(new Observable.OnSubscribe<NewCustomerTagBean>() {
			@Override
			public void call(Subscriber<? super NewCustomerTagBean> subscriber) {
				// Unlike the info load, this call takes the guider ID as its first argument, as an
				// int.
				ShopSupportApi.getInstance()
						.getGuiderTagInfo(AppConfig.guider.getGuiderId(), customerId,
								(VolleyResponseHandler) new ApiCallback(mContext) {
							@Override
							public void onResult(JsonResponse response) throws Exception {
								NewCustomerTagBean newCustomerTagBean = JsonUtils.getInstance()
										.fromJson(response.getResult(), NewCustomerTagBean.class);
								subscriber.onNext(newCustomerTagBean);
								subscriber.onCompleted();
							}

							@Override
							public void onError(int statusCode) {
								subscriber.onError(new Throwable());
							}
						});
			}
		}).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
				.subscribe(new LoadingSubscriber<NewCustomerTagBean>(getView()) {
					@Override
					public void _onNext(NewCustomerTagBean newCustomerTagBean) {
						deliver(newCustomerTagBean);
					}

					private void deliver(NewCustomerTagBean newCustomerTagBean) {
						getView().showCustomerTags(newCustomerTagBean);
					}

					@Override
					public void _onError(Throwable e) {

					}
				});
	}

	/**
	 * customerId is concatenated with an empty string, so a null value would be sent as the text
	 * null.
	 */
	public void addCustomerRemark(final String customerId, final String remark) {
		Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				ShopSupportApi.getInstance()
						.submitCommentBlackListByCustomerId(AppConfig.guider.getGuiderId(), customerId + "", remark,
								new ApiCallback(mContext) {
									@Override
									public void onResult(JsonResponse response) throws Exception {
										subscriber.onNext(response.getResult());
										subscriber.onCompleted();
									}

									@Override
									public void onError(int statusCode) {
										subscriber.onError(new Throwable());
									}
								});
			}
		}).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
				.subscribe(new LoadingSubscriber<String>(getView()) {
					@Override
					public void _onNext(String s) {
						deliver(s);
					}

					private void deliver(String result) {
						// The response text is ignored; the view is told 1 on every success.
						getView().onRemarkAdded(1);
					}

					@Override
					public void _onError(Throwable e) {

					}
				});
	}

	/**
	 * A failure in either call reaches the subscriber, so a failure toast appears for it.
	 */
	public void addCustomerTags(final int customerId, final String customerKey,
			final List<NewCustomerTagBean.Tag> tags) {
		// Creates the new tag first, then binds the existing tags plus the new one to the customer
		Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				// A tag with an empty name is submitted, and the new tag's ID is read from the
				// response's tagId field.
				ShopSupportApi.getInstance().submitGuiderTag(AppConfig.guider.getGuiderId(), customerKey, "",
						new ApiCallback(mContext) {
							@Override
							public void onResult(JsonResponse response) throws Exception {
								String tagIds = response.getString("tagId");
								subscriber.onNext(tagIds);
								subscriber.onCompleted();
							}

							@Override
							public void onError(int statusCode) {
								subscriber.onError(new Throwable());
							}
						});
			}
		}).flatMap(new Func1<Object, Observable<String>>() {
			@Override
			public Observable<String> call(Object tagIds) {
				return createTagObservable((String) tagIds);
			}

			public Observable<String> createTagObservable(final String tagIds) {
				return Observable.create(new Observable.OnSubscribe<String>() {
					@Override
					public void call(Subscriber<? super String> subscriber) {
						// The existing tags' shop IDs and the new ID are sent as one
						// comma-separated list.
						ShopSupportApi.getInstance().submitCustomerTag(customerId,
								joinTagIds(tags, tagIds), new ApiCallback(mContext) {
									@Override
									public void onResult(JsonResponse response) throws Exception {
										subscriber.onNext(response.getResult());
										subscriber.onCompleted();
									}

									@Override
									public void onError(int statusCode) {
										subscriber.onError(new Throwable());
									}
								});
					}
				});
			}

		}).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
				.subscribe(new LoadingSubscriber<String>(getView()) {
					@Override
					public void _onNext(String s) {
						deliver(s);
					}

					private void deliver(String result) {
						getView().onTagsAdded(1);
					}

					@Override
					public void _onError(Throwable e) {
						getView().showToast("添加失败!");
					}
				});
	}

	/**
	 * Appends each existing shop tag ID followed by a comma, then the new ID; e.g. existing IDs 3
	 * and 7 with new ID 12 give "3,7,12". With a null or empty list the new ID is returned alone.
	 */
	private String joinTagIds(List<NewCustomerTagBean.Tag> tags, String tagIds) {
		if (CollectionUtils.isEmpty(tags)) {
			return tagIds;
		} else {
			StringBuffer buffer = new StringBuffer();
			for (NewCustomerTagBean.Tag tag : tags) {
				buffer.append(tag.getShopTagId() + ",");
			}
			return buffer.toString() + tagIds;
		}
	}

	public void saveCustomerInfo(final String customerName, final String customerInfo) {
		Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				// Only the name and the free-text info are sent; the nine empty strings fill the
				// other positional fields of the update call.
				ShopSupportApi.getInstance()
						.updateGuiderCustomerInfo(customerName, "", "", "", "", "", "", "", "", "", customerInfo,
								new ApiCallback(mContext) {
									@Override
									public void onResult(final JsonResponse response) throws Exception {
										subscriber.onNext(response.getResult());
										subscriber.onCompleted();
									}

									@Override
									public void onError(final int response) {
										subscriber.onError(new Throwable());
									}
								});
			}
		}).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
				.subscribe(new LoadingSubscriber<String>(getView()) {
					@Override
					public void _onNext(String s) {
						deliver(s);
					}

					private void deliver(String result) {
						// The response text is ignored; the view is told 1 on every success.
						getView().onInfoSaved(1);
					}

					@Override
					public void _onError(Throwable e) {
						getView().showToast("保存失败!");
					}
				});
	}

	public void loadTagsFromOtherGuider(final int shopGuiderId) {
		// Unlike the other requests, this one uses the loading-show binding and parses the bean on
		// delivery rather than in the network callback.
		Observable.unsafeCreate(new Observable.OnSubscribe<JsonResponse>() {
			@Override
			public void call(Subscriber<? super JsonResponse> subscriber) {
				ShopSupportApi.getInstance().getOtherGuiderMarkCustomerTag(shopGuiderId, new ApiCallback(mContext) {
					@Override
					public void onResult(JsonResponse response) throws Exception {
						subscriber.onNext(response);
						subscriber.onCompleted();
					}

					// Server-side errors carry their message into the view via showErrorMessage;
					// plain status-code errors carry no message.
					@Override
					public void onError(JsonResponse response) {
						super.onError(response);
						subscriber.onError(new Throwable(response.getMessage()));
					}

					@Override
					public void onError(int statusCode) {
						// The Throwable has a null message, so showErrorMessage receives null for
						// status-code failures.
						subscriber.onError(new Throwable());
					}
				});
			}
		}).compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext,
				getView())).subscribe(new LoadingSubscriber<JsonResponse>(getView()) {
			@Override
			public void _onNext(JsonResponse jsonResponse) {
				deliver(jsonResponse);
			}

			private void deliver(JsonResponse response) {
				// Parsing happens here, in the subscriber, after the response has been delivered.
				TagFromOtherGuiderBean tagBean = JsonUtils.getInstance()
						.fromJson(response.getResult(), TagFromOtherGuiderBean.class);
				getView().showTagsFromOtherGuider(tagBean);
			}

			@Override
			public void _onError(Throwable e) {
				getView().showErrorMessage(e.getMessage());
			}
		});
	}

}

/*
 * Runs the chat screen's network calls and delivers the results to ConversationContract.View2.
 * loadPresence, loadCustomerInfo and syncCustomer each wrap a ShopSupportApi callback in an Rx
 * Observable, bind it to the activity lifecycle, and parse the JSON result in a LoadingSubscriber.
 * fetchRongToken calls the API directly and hands the token to the view. The lifecycle binding
 * casts mContext to RxAppCompatActivity, so the constructor needs that kind of activity, which
 * ConversationActivity provides by passing itself.
 */
package app.valrelin.sdk.rongyun.activity;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.valrelin.api.RequestBuilder;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.RongTokenBean;
import app.valrelin.model.javabean.customer.CustomerInfoBean;
import app.valrelin.sdk.rongyun.RongCloudManager;
import app.valrelin.sdk.rongyun.RongConstants;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.androidframe.utils.log.DebugSwitch;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.rongcloud.bean.IMPresenceStatusBean;

import io.rong.imlib.model.UserInfo;

import rx.Observable;
import rx.Subscriber;

public class ConversationPresenter extends BasePresenter<ConversationContract.View2> {

  public ConversationPresenter(Context context) {
    super(context);
  }

  /**
   * Holds no state of its own to release.
   */
  @Override public void destroy() {
  }

  /**
   * targetId is the customer id with the prefix already removed by the caller. A successful
   * response is parsed into IMPresenceStatusBean and its status goes to setPresenceStatus; every
   * error path sets "0", which the view shows as offline.
   */
  void loadPresence(final String targetId) {
    RequestBuilder.buildRequest(mContext, new Observable.OnSubscribe() {

      @Override public void call(Object o) {
        Subscriber<? super JsonResponse> subscriber = (Subscriber<? super JsonResponse>) o;
        requestPresence(subscriber);
      }

      public void requestPresence(final Subscriber<? super JsonResponse> subscriber) {
        ShopSupportApi.getInstance()
            .getGuiderIMCheckOnline(targetId, new ApiCallback(mContext) {
              // Code-only errors end the stream with an error, so the customer shows as offline.
              @Override public void onError(int code) {
                subscriber.onError(new Throwable());
              }

              // The error carries the response message, but _onError ignores it and still reports
              // "0".
              @Override public void onError(JsonResponse rs) {
                subscriber.onError(new Throwable(rs.getMessage()));
              }

              // onNext followed by onCompleted delivers exactly one response to the subscriber.
              @Override public void onResult(JsonResponse response) {
                subscriber.onNext(response);
                subscriber.onCompleted();
              }
            });
      }
    }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
        .subscribe(new LoadingSubscriber(getView()) {

          @Override public void _onNext(Object o) {
            JsonResponse response = (JsonResponse) o;
            handlePresenceResult(response);
          }

          @Override public void _onError(Throwable throwable) {
            getView().setPresenceStatus("0");
          }

          public void handlePresenceResult(JsonResponse response) {
            IMPresenceStatusBean bean = new JsonHelper().create().fromJson(response.getResult(), IMPresenceStatusBean.class);
            getView().setPresenceStatus(bean.getStatus());
          }
        });
  }

  /**
   * Used when no login token is stored. The result is parsed into RongTokenBean and passed to
   * RongCloudManager. Its guider token then goes to onTokenReady, which makes the activity connect
   * and open the chat. A code-only error is only logged and the view is not called.
   */
  void fetchRongToken() {
    ShopSupportApi.getInstance().getGuiderIMToken(new ApiCallback(mContext) {
      @Override public void onError(int code) {
        DebugSwitch.e("获取融云token失败");
      }

      @Override public void onResult(JsonResponse response) {
        RongTokenBean bean = new JsonHelper().create().fromJson(response.getResult(), RongTokenBean.class);
        RongCloudManager.getInstance().connectWithBean(bean);
        getView().onTokenReady(bean.getGuiderIMToken());
      }
    });
  }

  /**
   * targetId must be the numeric customer id without the prefix, since Integer.valueOf parses it;
   * the current guider id is sent alongside as a string.
   */
  void loadCustomerInfo(final String targetId) {
    RequestBuilder.buildRequest(mContext, new Observable.OnSubscribe() {

      @Override public void call(Object o) {
        Subscriber<? super JsonResponse> subscriber = (Subscriber<? super JsonResponse>) o;
        requestCustomer(subscriber);
      }

      public void requestCustomer(final Subscriber<? super JsonResponse> subscriber) {
        ShopSupportApi.getInstance()
            .getCustomerInfo(Integer.valueOf(targetId), new ApiCallback(mContext) {
              @Override public void onError(int code) {
              }

              @Override public void onResult(JsonResponse response) {
                subscriber.onNext(response);
                subscriber.onCompleted();
              }
            }, Integer.toString(AppConfig.guider.getGuiderId()));
      }
    }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
        .subscribe(new LoadingSubscriber(getView()) {

          @Override public void _onNext(Object o) {
            JsonResponse response = (JsonResponse) o;
            handleCustomerResult(response);
          }

          @Override public void _onError(Throwable throwable) {

          }

          // Refreshes the user entry under the prefixed id, so customer 42 is stored as
          // CUSTOMER_PREFIX + "42", the same id the chat uses. An empty picture url becomes an
          // empty Uri. The view then sets the title and phone from the same bean.
          public void handleCustomerResult(JsonResponse response) {
            CustomerInfoBean bean = new JsonHelper().create().fromJson(response.getResult(), CustomerInfoBean.class);
            UserInfo info = new UserInfo(RongConstants.CUSTOMER_PREFIX + bean.getCustomerId(),
                bean.getCustomerName(),
                Uri.parse(TextUtils.isEmpty(bean.getPicUrl()) ? "" : bean.getPicUrl()));
            RongCloudManager.getInstance().refreshUserInfo(info);
            getView().showCustomerInfo(bean);
          }
        });
  }

  /**
   * Called from onSent after the first message sent while the customer is not online, passing the
   * customer id to submitPushIMMsgInCustomerOffline. It builds the Observable with
   * Observable.create and bindActivityWithLoading rather than RequestBuilder, and the response is
   * not used.
   */
  public void syncCustomer(final String targetId) {
    Observable.create(new Observable.OnSubscribe() {
      @Override public void call(Object o) {
        Subscriber<? super JsonResponse> subscriber = (Subscriber<? super JsonResponse>) o;
        requestSync(subscriber);
      }

      public void requestSync(final Subscriber<? super JsonResponse> subscriber) {
        ShopSupportApi.getInstance()
            .submitPushIMMsgInCustomerOffline(targetId, new ApiCallback(mContext) {
              @Override public void onError(int code) {
              }

              @Override public void onResult(JsonResponse response) throws Exception {
                subscriber.onNext(response);
                subscriber.onCompleted();
              }

              @Override public void onError(JsonResponse rs) {
                subscriber.onError(new Throwable(rs.getMessage()));
              }
            });
      }
    })
        .compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
        .subscribe(new LoadingSubscriber(getView()) {
          @Override public void _onNext(Object o) {
            JsonResponse response = (JsonResponse) o;
            handleSyncResult(response);
          }

          @Override public void _onError(Throwable throwable) {
          }

          public void handleSyncResult(JsonResponse response) {
          }
        });
  }
}

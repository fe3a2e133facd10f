/*
 * Loads the code response for the guider and shows it through showShareInfo. It requests the
 * network when a connection is reported and otherwise reads the first cached row from the
 * database. A successful network response is saved to the cache before being emitted, so a later
 * offline call can show that same response. The Observable is bound to the activity lifecycle
 * through a cast that needs mContext to be an RxAppCompatActivity.
 */
package app.valrelin.view.customerDevelop;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.core.DatabaseManager;
import app.valrelin.model.javabean.cache.TwoDimensionCodeCache;
import app.valrelin.model.response.BaseResponse;

import com.android.volley.VolleyError;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.VolleyResponseHandler;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class ValrelinCodePresenter extends BasePresenter<ShareCodeContract.ShareInfoView> {

    public ValrelinCodePresenter(Context context) {
        super(context);
    }

    /**
     * The source is decided once per call. A failed network request does not retry from the cache,
     * and its error reaches the empty _onError.
     */
    public void loadCode() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            loadCodeFromNetwork();
        }else{
            loadCodeFromCache();
        }
    }

    private void loadCodeFromNetwork() {
        Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                // The guider id comes from AppConfig.guider, which must be set before loading.
                ShopSupportApi.getInstance().getDownloadAppInfo(AppConfig.guider.getGuiderId(), new VolleyResponseHandler(mContext) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        // Storing the response first keeps the cache matching the last result the
                        // view was shown online.
                        DatabaseManager.getInstance(mContext).saveTwoDimensionCache(response);
                        BaseResponse shareInfoResponse = new BaseResponse(response);

                        subscriber.onNext(shareInfoResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // The VolleyError is wrapped so it reaches the subscriber as an Rx error.
                        subscriber.onError(new Throwable(error));
                    }
                });
            }
        }).compose(RequestTransformers.<BaseResponse>bindActivityLifecycle((RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber<BaseResponse>(getView()) {
                    @Override
                    public void _onNext(BaseResponse baseResponse) {
                        handleCode(baseResponse);
                    }

                    @Override
                    public void _onError(Throwable e) {
                    }

                    private void handleCode(BaseResponse baseResponse) {
                        getView().showShareInfo(baseResponse);
                    }
                });
    }

    private void loadCodeFromCache(){
        List<TwoDimensionCodeCache> mTwoDimensionCodeCacheList = DatabaseManager.getInstance(mContext).getTwoDimensionCache();
        // Reads only the first cached entry. A null list, an empty list or a null first entry
        // sends a message to the view instead.
        if (mTwoDimensionCodeCacheList != null && mTwoDimensionCodeCacheList.size() >  0 && mTwoDimensionCodeCacheList.get(0) != null) {
            JSONObject dailyTaskJson = null;
            try {
                // Invalid stored JSON is printed and ignored, leaving dailyTaskJson null for the
                // BaseResponse built next.
                dailyTaskJson = new JSONObject(mTwoDimensionCodeCacheList.get(0).getTwoDimensionJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            BaseResponse baseResponse = new BaseResponse(dailyTaskJson);
            getView().showShareInfo(baseResponse);
        } else {
            // Offline with no cache, a fixed text goes to showMessage rather than showShareInfo.
            getView().showMessage("网络连接不可用");
        }
    }

    @Override
    public void destroy() {
        
    }
}

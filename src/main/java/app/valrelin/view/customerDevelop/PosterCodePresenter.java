/*
 * Loads the code response and hands it to a ShareCodeContract2 view, from the network when a
 * connection is reported and otherwise from the database cache. The network path wraps a Volley
 * callback in an Observable, stores every successful response in the cache before emitting it, and
 * binds the subscription to the activity lifecycle. A later offline call can therefore replay the
 * last online result. mContext must be an RxAppCompatActivity because of the cast in compose.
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

public class PosterCodePresenter extends BasePresenter<ShareCodeContract2.ShareCodeView> {

    public PosterCodePresenter(Context context) {
        super(context);
    }

    /**
     * The source is chosen once per call. A request that fails after a connection was reported
     * does not fall back to the cache, and its error reaches the empty _onError.
     */
    public void loadCode() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            loadCodeFromNetwork();
        }else{
            loadCodeFromCache();
        }
    }

    /**
     * The compose step casts mContext to RxAppCompatActivity, so constructing this presenter with
     * any other Context fails at that cast when loading from the network.
     */
    private void loadCodeFromNetwork() {
        Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                ShopSupportApi.getInstance().getDownloadAppInfo(AppConfig.guider.getGuiderId(), new VolleyResponseHandler(mContext) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        // Saving before emitting keeps the cache in step with what the view was
                        // last shown online.
                        DatabaseManager.getInstance(mContext).saveTwoDimensionCache(response);
                        BaseResponse shareInfoResponse = new BaseResponse(response);

                        subscriber.onNext(shareInfoResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // The VolleyError is wrapped so the error travels down the same Rx chain
                        // as the result.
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
                        getView().showCode(baseResponse);
                    }
                });
    }

    private void loadCodeFromCache(){
        List<TwoDimensionCodeCache> mTwoDimensionCodeCacheList = DatabaseManager.getInstance(mContext).getTwoDimensionCache();
        // Only the first cached row is read. A null list, an empty list or a null first row falls
        // through to the error message instead.
        if (mTwoDimensionCodeCacheList != null && mTwoDimensionCodeCacheList.size() >  0 && mTwoDimensionCodeCacheList.get(0) != null) {
            JSONObject dailyTaskJson = null;
            try {
                // If the stored text is not valid JSON, the exception is only printed and
                // dailyTaskJson stays null, so the BaseResponse below is built from null.
                dailyTaskJson = new JSONObject(mTwoDimensionCodeCacheList.get(0).getTwoDimensionJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            BaseResponse baseResponse = new BaseResponse(dailyTaskJson);
            getView().showCode(baseResponse);
        } else {
            // Offline with nothing cached, the view gets a fixed message through showError rather
            // than a code.
            getView().showError("网络连接不可用");
        }
    }

    @Override
    public void destroy() {
        
    }
}

/*
 * Fetches the code response and delivers it to a ValrelinCodeContract.CodeView. It uses a network
 * request when NetworkUtils reports a connection and otherwise the first row of the database
 * cache. Each successful network response is written to the cache before it is emitted, so the
 * offline path replays the last online result. The request's Observable is bound to the activity
 * lifecycle through a cast that requires mContext to be an RxAppCompatActivity.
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

/**
 * Same flow as ValrelinCodePresenter, but it reports results through showCode and showError on a
 * CodeView.
 */
public class ShareCodePresenter extends BasePresenter<ValrelinCodeContract.CodeView> {

    public ShareCodePresenter(Context context) {
        super(context);
    }

    /**
     * Picks one source per call. If a connection is reported but the request fails, no cache
     * lookup follows, and the error ends in the empty _onError.
     */
    public void loadCode() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            loadCodeFromNetwork();
        }else{
            loadCodeFromCache();
        }
    }

    /**
     * Volley's success and failure callbacks are turned into onNext plus onCompleted, or onError,
     * for the single subscriber.
     */
    private void loadCodeFromNetwork() {
        Observable.create(new Observable.OnSubscribe<BaseResponse>() {
            @Override
            public void call(Subscriber<? super BaseResponse> subscriber) {
                ShopSupportApi.getInstance().getDownloadAppInfo(AppConfig.guider.getGuiderId(), new VolleyResponseHandler(mContext) {

                    @Override
                    public void onSuccess(JSONObject response) {
                        // The cache write happens before onNext, so it is already stored even if
                        // the view is gone by the time delivery runs.
                        DatabaseManager.getInstance(mContext).saveTwoDimensionCache(response);
                        BaseResponse shareInfoResponse = new BaseResponse(response);

                        subscriber.onNext(shareInfoResponse);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(VolleyError error) {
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
        // Uses only the first cached entry. A null list, an empty list or a null first entry leads
        // to showError instead.
        if (mTwoDimensionCodeCacheList != null && mTwoDimensionCodeCacheList.size() >  0 && mTwoDimensionCodeCacheList.get(0) != null) {
            JSONObject dailyTaskJson = null;
            try {
                // A JSONException is printed and swallowed, leaving dailyTaskJson null, and
                // BaseResponse is then constructed with null.
                dailyTaskJson = new JSONObject(mTwoDimensionCodeCacheList.get(0).getTwoDimensionJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            BaseResponse baseResponse = new BaseResponse(dailyTaskJson);
            getView().showCode(baseResponse);
        } else {
            // No network and no cache gives the view a fixed error message.
            getView().showError("网络连接不可用");
        }
    }

    @Override
    public void destroy() {
        
    }
}

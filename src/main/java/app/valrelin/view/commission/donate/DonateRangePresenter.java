/*
 * Loads the donation ranking for one activity page by page. The API callback sends parsed pages
 * into an Observable that is bound to the activity lifecycle without a loading indicator. The
 * Action1 subscriber hands each page to the view and advances the page counter. Errors never pass
 * through the Observable; the callback reports them to the view directly.
 */
package app.valrelin.view.commission.donate;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.commission.donate.DonateRangeBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class DonateRangePresenter extends BasePresenter<DonateRangeContract.DonateRangeView> {


    public DonateRangePresenter(Context mContext) {
        super(mContext);
    }

    /**
     * @func:加载某一页的榜单
     */
    public void loadRange(final boolean refresh, final String donateActivityId) {
        // A refresh starts again from the first page.
        if (refresh) {
            resetPage();
        }
        rx.Observable.create(new Observable.OnSubscribe<DonateRangeBean>() {
            @Override
            public void call(Subscriber<? super DonateRangeBean> subscriber) {
                // The page index is read at subscription, after any reset above.
                ShopSupportApi.getInstance().getGuiderDonateRangeList(donateActivityId, getIndexPage(), getPageSize(), new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        DonateRangeBean result = JsonUtils.getInstance().fromJson(response.getResult(), DonateRangeBean.class);
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        // The base handling runs first, then the server's message is shown.
                        super.onError(response);
                        DonateRangePresenter.this.getView().showError(response.getMessage());
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Transport failures get a fixed message in place of the status code.
                        DonateRangePresenter.this.getView().showError("网络不给力");
                    }
                });
            }
        }).compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleRange((DonateRangeBean) o);
                    }

                    public void handleRange(DonateRangeBean data) {
                        DonateRangePresenter.this.getView().showRange(refresh, data);
                        // The counter moves only after a page is shown, so a failed request
                        // retried with refresh false asks for the same page.
                        DonateRangePresenter.this.addPage();
                    }
                });

    }


    @Override
    public void destroy() {

    }
}

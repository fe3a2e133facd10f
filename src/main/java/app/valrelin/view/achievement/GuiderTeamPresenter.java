/*
 * Loads one page of the guider team list for the team view. loadGuiderTeam wraps the
 * callback-based API call in an RxJava Observable, binds it to the hosting activity with a loading
 * indicator, and sends the parsed result or a failure to the view. The page index and size come
 * from the base presenter's paging state. A refresh resets that state before the request, and each
 * successful parse advances it, so repeated non-refresh calls move forward page by page.
 */
package app.valrelin.view.achievement;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.achievement.GuiderTeamBean;
import app.valrelin.model.javabean.achievement.GuiderTeamListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class GuiderTeamPresenter extends BasePresenter<GuiderTeamContract.GuiderTeamView> {
    public GuiderTeamPresenter(Context context) {
        super(context);
    }


    /**
     * The constructor context must be an RxAppCompatActivity, because it is cast to one for
     * lifecycle binding; any other context throws ClassCastException here. The refresh flag is
     * handed unchanged to the view together with the result.
     */
    public void loadGuiderTeam(final boolean refresh, String keyword) {
        // Resetting before the Observable is built and subscribed means the request below reads
        // the first page index.
        if (refresh) {
            resetPage();
        }
        Observable.unsafeCreate(new Observable.OnSubscribe<GuiderTeamListBean>() {

            @Override
            public void call(Subscriber<? super GuiderTeamListBean> subscriber) {
                fetchGuiderTeam(subscriber);
            }

            private void fetchGuiderTeam(final Subscriber<? super GuiderTeamListBean> subscriber) {
                // Index and size are sent as decimal strings, e.g. page 2 with size 10 becomes "2"
                // and "10".
                ShopSupportApi.getInstance().getGuiderTeamList(keyword, getIndexPage() + "", getPageSize() + "", new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        GuiderTeamListBean result = JsonUtils.getInstance().fromJson(response.getResult(), GuiderTeamListBean.class);
                        // The page advances only after parsing succeeds; if fromJson throws, the
                        // counter stays where it was and the same page is requested next time.
                        addPage();
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        // The numeric code is dropped, so any API failure reaches the view only as
                        // showFailure.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RequestTransformers.<GuiderTeamListBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        onGuiderTeamLoaded((GuiderTeamListBean) o);
                    }

                    private void onGuiderTeamLoaded(GuiderTeamListBean data) {
                        GuiderTeamPresenter.this.getView().showGuiderTeam(refresh, data);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        GuiderTeamPresenter.this.getView().showFailure();
                    }
                });
    }

    /**
     * Builds a fixed response of eight team members whose sale amounts run "0.0", "100.0" up to
     * "700.0", with the total set to "8" to match the list size.
     */
    private GuiderTeamListBean buildMockGuiderTeam() {
        GuiderTeamListBean response = new GuiderTeamListBean();
        List<GuiderTeamBean> dataList = new ArrayList<>();

        response.setMonthSaleAmount("200.00");
        response.setNum("50");
        response.setTodaySaleAmount("20.00");
        response.setYesterdaySaleAmount("30.25");
        response.setTotal("8");

        for (int i = 0; i < 8; i++) {
            GuiderTeamBean bean = new GuiderTeamBean();
            bean.setDate("2020-06-16 09:47");
            bean.setGuiderLogo("http://files.example/sample.jpg");
            bean.setGuiderName("厦门彭于晏");
            bean.setLevelName("初级导购");
            bean.setSaleAmount(i * 100.0 + "");
            dataList.add(bean);
        }
        response.setTeamList(dataList);
        return response;
    }


    @Override
    public void destroy() {

    }
}

/*
 * Loads one page of team achievement data and delivers it, or an error, to the team view. The
 * callback-based API call is wrapped in an RxJava Observable and bound to the hosting activity's
 * lifecycle. It uses no loading transformer and is consumed by a LoadingSubscriber. Page index and
 * size come from the base presenter: a refresh resets them and each successful response advances
 * them.
 */
package app.valrelin.view.achievement;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.achievement.TeamAchieveBean;
import app.valrelin.model.javabean.achievement.TeamAchieveListBean;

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

public class TeamAchievePresenter extends BasePresenter<TeamAchieveContract.TeamAchieveView> {
    public TeamAchievePresenter(Context context) {
        super(context);
    }

    /**
     * The constructor context must be an RxAppCompatActivity, because it is cast to one for
     * lifecycle binding. The refresh flag goes back to the view with the data.
     */
    public void loadTeamAchieve(final boolean refresh, String keyword) {
        if (refresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<TeamAchieveListBean>() {
            @Override
            public void call(Subscriber<? super TeamAchieveListBean> subscriber) {
                fetchTeamAchieve(subscriber);
            }

            private void fetchTeamAchieve(final Subscriber<? super TeamAchieveListBean> subscriber) {
                // Index and size are sent as ints ahead of the keyword here, unlike the string
                // parameters of the guider team request.
                ShopSupportApi.getInstance().getGuiderTeamArchiveInfo(getIndexPage(), getPageSize(), keyword, new ApiCallback(mContext) {
                    @Override
                    public void onResult(JsonResponse response) throws Exception {
                        // The page moves forward before parsing, so if fromJson throws, the
                        // counter has already advanced.
                        addPage();
                        TeamAchieveListBean listBean = JsonUtils.getInstance().fromJson(response.getResult(), TeamAchieveListBean.class);
                        subscriber.onNext(listBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        // The error code is discarded and an empty Throwable is emitted, which
                        // reaches _onError and then showError.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        })
                .compose(RequestTransformers.bindActivityLifecycle((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object o) {
                        onTeamListLoaded((TeamAchieveListBean) o);
                    }

                    private void onTeamListLoaded(TeamAchieveListBean data) {
                        TeamAchievePresenter.this.getView().showTeamList(refresh, data);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        TeamAchievePresenter.this.getView().showError();
                    }
                });

    }

    /**
     * Builds ten entries named "导购0" to "导购9", with rangeId "0" to "9" and sale money "100" each,
     * plus fixed day, month and yesterday totals.
     */
    private TeamAchieveListBean buildMockTeamAchieve() {
        TeamAchieveListBean listBean = new TeamAchieveListBean();
        listBean.setDaySale("500");
        listBean.setMonthSale("10000");
        listBean.setYesterdaySale("1000");
        List<TeamAchieveBean> dataList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TeamAchieveBean bean = new TeamAchieveBean();
            bean.setGuiderLogo("https://img.example/avatar/132");
            bean.setGuiderName("导购" + i);
            bean.setRangeId(i+"");
            bean.setGuiderSaleMoney("100");
            dataList.add(bean);
        }
        listBean.setGuiderRangeList(dataList);
        return listBean;
    }

    @Override
    public void destroy() {

    }
}

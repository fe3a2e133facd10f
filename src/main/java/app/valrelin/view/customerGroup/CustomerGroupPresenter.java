/*
 * Loads one page of customer groups for the signed-in guider and passes it to a GroupListView.
 * loadGroups wraps the callback-based ShopSupportApi request in an Rx Observable, binds it to the
 * hosting activity's lifecycle, and delivers the result through a LoadingSubscriber. Paging state
 * lives in BasePresenter. A refresh resets it before the request, and each successful response
 * advances it, so consecutive non-refresh calls ask for consecutive pages.
 */
package app.valrelin.view.customerGroup;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.model.javabean.customerGroup.CustomerGroupListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * 客群列表 Presenter
 */

public class CustomerGroupPresenter extends BasePresenter<CustomerGroupContract.GroupListView> {

    public CustomerGroupPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
    }

    /**
     * groupType goes to the server unchanged. refresh is captured here so the view can later tell
     * a reload from an appended page.
     */
    public void loadGroups(final boolean refresh, final int groupType) {
        if (refresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<CustomerGroupListBean>() {
            @Override
            public void call(Subscriber<? super CustomerGroupListBean> subscriber) {
                fetchGroups(subscriber);
            }

            public void fetchGroups(final Subscriber<? super CustomerGroupListBean> subscriber) {
                // 获取列表
                ShopSupportApi.getInstance().getGuiderGroupList(AppConfig.UserSession.getGuiderId(),
                        getIndexPage(), getPageSize(), groupType, new ApiCallback(mContext) {
                            @Override
                            public void onResult(JsonResponse response) throws Exception {
                                // The page advances only when a result arrives, so after a failed
                                // request the next call asks for the same page again.
                                CustomerGroupPresenter.this.addPage(); // 加载数据后页码+1
                                CustomerGroupListBean groupList = JsonUtils.getInstance().fromJson(response.getResult
                                        (), CustomerGroupListBean.class);
                                subscriber.onNext(groupList);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int errorCode) {
                                // The error code is dropped, so every failure reaches _onError as
                                // a plain Throwable.
                                subscriber.onError(new Throwable());
                            }
                        });
            }

        }).compose(RequestTransformers.bindActivityLifecycle(
                (com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(new LoadingSubscriber(getView()) {

            @Override
            public void _onNext(Object t) {
                onGroupsLoaded((CustomerGroupListBean) t);
            }

            @Override
            public void _onError(Throwable e) {
                CustomerGroupPresenter.this.getView().showError();
            }

            public void onGroupsLoaded(CustomerGroupListBean groupList) {
                // The refresh flag given to loadGroups is passed through unchanged.
                CustomerGroupPresenter.this.getView().showGroups(refresh, groupList);
            }
        });
    }
}

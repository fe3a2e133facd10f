/*
 * Chains two API calls into one observable. The first fetches the customer layout type, and its
 * home template id selects which template's tab list the second call fetches. Each call is wrapped
 * in an observable whose callback emits one parsed bean and completes, or errors with a Throwable
 * carrying the numeric code or the response message. flatMap starts the second request only after
 * the first one emits, and an error from either call ends the chain. Nothing runs until
 * subscription, so each subscriber triggers both requests again.
 */
package app.valrelin.view.homepage.maintab;

import android.content.Context;

import app.valrelin.api.ShopSupportApi;
import app.valrelin.model.javabean.customized.CustomerLayoutTypeBean;
import app.valrelin.model.javabean.customized.TemplateTabListBean;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * @describe homepage仓库
 */
final class TemplateTabRepository {
    /**
     * Context for the second request; the first request uses the one passed to loadTemplateTabs.
     */
    private Context context;

    TemplateTabRepository(Context context) {
        this.context = context;
    }

    Observable<TemplateTabListBean> loadTemplateTabs(final Context context) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<CustomerLayoutTypeBean>() {
            @Override
            public void call(Subscriber<? super CustomerLayoutTypeBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderLayoutType(new ApiCallback(context, true, true) {
                    @Override
                    public void onResult(JsonResponse response) {
                        CustomerLayoutTypeBean customerLayoutTypeBean = JsonUtils.getInstance().fromJson(response.getResult(), CustomerLayoutTypeBean.class);
                        subscriber.onNext(customerLayoutTypeBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        // The numeric code becomes the error text, so a code of 404 reaches the
                        // view as "404".
                        subscriber.onError(new Throwable(String.valueOf(code)));
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));

                    }
                });
            }
        }).flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
            @Override
            public Observable<TemplateTabListBean> call(CustomerLayoutTypeBean customerLayoutTypeBean) {
                // When the layout bean is null, template id "0" is requested instead.
                return loadTabsByTemplate(TemplateTabRepository.this.context, customerLayoutTypeBean == null ? "0" : customerLayoutTypeBean.getHomeTemplateId());
            }
        });
    }

    private Observable<TemplateTabListBean> loadTabsByTemplate(final Context context, final String templateId) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<TemplateTabListBean>() {
            @Override
            public void call(Subscriber<? super TemplateTabListBean> subscriber) {
                ShopSupportApi.getInstance().getGuiderTemplateTabList(templateId, new ApiCallback(context, false, false) {
                    @Override
                    public void onResult(JsonResponse response) {
                        TemplateTabListBean customerLayoutTypeBean = JsonUtils.getInstance().fromJson(response.getResult(), TemplateTabListBean.class);
                        // Emitting once and completing also completes the flatMap stream, because
                        // the first observable has already completed.
                        subscriber.onNext(customerLayoutTypeBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int code) {
                        subscriber.onError(new Throwable(String.valueOf(code)));
                    }

                    @Override
                    public void onError(JsonResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));

                    }
                });
            }
        });
    }


}

/*
 * Fetches the template tab list through the repository and forwards the outcome to the attached
 * view. A tab list goes to showTabs, and the message of any failure goes to showError. The request
 * is tied to the hosting activity's lifecycle with a loading indicator, and the context is cast
 * straight to RxAppCompatActivity, so the presenter must be built with such an activity.
 */
package app.valrelin.view.homepage.maintab;

import android.content.Context;

import app.valrelin.model.javabean.customized.TemplateTabListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;

public class MainTabPresenter extends BasePresenter<MainTabContract.MainTabView> {
    private TemplateTabRepository repository;

    MainTabPresenter(Context context) {
        super(context);
        // The repository keeps this context for its second, chained request.
        repository = new TemplateTabRepository(mContext);
    }

    void loadTabs() {
        repository.loadTemplateTabs(mContext)
                .compose(RequestTransformers.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<TemplateTabListBean>(getView()) {
                    @Override
                    public void _onNext(TemplateTabListBean templateTabListBean) {
                        handleTabs(templateTabListBean);
                    }

                    private void handleTabs(TemplateTabListBean templateTabListBean) {
                        MainTabPresenter.this.getView().showTabs(templateTabListBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Both failing API calls end up here, so the message is either a numeric
                        // code as text or the server's response message.
                        MainTabPresenter.this.getView().showError(e.getMessage());
                    }
                });

    }

    @Override
    public void destroy() {

    }
}

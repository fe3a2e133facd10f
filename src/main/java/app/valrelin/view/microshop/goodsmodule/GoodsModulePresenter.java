/*
 * Connects the goods-module view to GoodsModuleModel. Each call starts the model's Observable,
 * applies the loading-and-lifecycle transformer, and hands a successful bean to the view or an
 * error message to a toast. mContext must be an RxAppCompatActivity, since every request casts it
 * to one. After destroy the model is null, so no load or save may follow.
 */
package app.valrelin.view.microshop.goodsmodule;

import android.content.Context;

import app.valrelin.model.javabean.storeDecorate.GoodsModularBean;
import app.valrelin.model.javabean.storeDecorate.GoodsModuleIconListBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;

public class GoodsModulePresenter extends BasePresenter<GoodsModuleContract.View2> implements GoodsModuleContract.Presenter {

    /**
     * Created with the presenter and released in destroy.
     */
    private GoodsModuleModel model = new GoodsModuleModel();

    public GoodsModulePresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        this.model = null;
    }

    @Override
    public void loadModuleIcons(int iconType) {
        // The cast requires the context to be an RxAppCompatActivity; the RequestTransformers
        // transformer is applied before subscribing, and the returned Subscription is not stored.
        model.getModuleIcons(mContext, iconType)
                .compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object data) {
                        // LoadingSubscriber passes values as Object, so this cast must match the
                        // model's GoodsModuleIconListBean type.
                        showModuleIcons((GoodsModuleIconListBean) data);
                    }

                    public void showModuleIcons(GoodsModuleIconListBean data) {
                        GoodsModulePresenter.this.getView().showModuleIcons(data);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // The error's message is shown as is; for a status-code failure from the
                        // model that message is null.
                        GoodsModulePresenter.this.getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void saveModular(String storeId, int moduleStyle, String itemId, String moduleTitle, int moduleIconType, String moduleIconUrl) {
        // Calls the model's add overload: moduleStyle precedes itemId, mirroring this method's own
        // order.
        model.saveModular(mContext, storeId, moduleStyle, itemId, moduleTitle, moduleIconType, moduleIconUrl)
                .compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object data) {
                        showModular((GoodsModularBean) data);
                    }

                    public void showModular(GoodsModularBean data) {
                        GoodsModulePresenter.this.getView().showModular(data);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        GoodsModulePresenter.this.getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void saveModular(String storeId, String itemId, int moduleStyle, String moduleTitle, int moduleIconType, String moduleIconUrl){
        // Calls the modify overload: itemId precedes moduleStyle; both saves report to the same
        // showModular.
        model.saveModular(mContext, storeId, itemId, moduleStyle, moduleTitle, moduleIconType, moduleIconUrl)
                .compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object data) {
                        showModular((GoodsModularBean) data);
                    }

                    public void showModular(GoodsModularBean data) {
                        GoodsModulePresenter.this.getView().showModular(data);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Same toast handling as the other requests.
                        GoodsModulePresenter.this.getView().showToast(e.getMessage());
                    }
                });
    }
}

/*
 * Loads goods categories and a paged list of shop info through GoodsCategoryModel, and passes each
 * result to the bound View2. Both requests use the same transformer, which is given mContext cast
 * to RxAppCompatActivity, so the presenter must be built with such an activity or the cast fails
 * at call time. Paging state lives in BasePresenter. A refresh resets it before the request reads
 * the page index, and only a successful response moves it forward.
 */
package app.valrelin.view.microshop.goodsmodule;

import android.content.Context;

import app.valrelin.model.javabean.store.GoodsCategoryBean;
import app.valrelin.model.javabean.store.MyShopBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;

/**
 * Presenter for the goods module screen; keeps paging state from BasePresenter and hands
 * category and shop results to View2.
 */
public class GoodsModulePresenter2 extends BasePresenter<GoodsCategoryContract.View2> implements GoodsCategoryContract.Presenter {

    private GoodsCategoryModel model;

    public GoodsModulePresenter2(Context context) {
        super(context);

        model = new GoodsCategoryModel();
    }

    @Override
    public void destroy() {
        this.model = null;
    }

    @Override
    public void loadCategories(int from, String groupId, String gluId) {
        // A failed category request only shows the error message as a toast. Nothing is pushed to
        // showCategories in that case.
        model.getGoodsCategories(mContext, from, groupId, gluId)
                .compose(RequestTransformers.<GoodsCategoryBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<GoodsCategoryBean>(getView()) {
                    @Override
                    public void _onNext(GoodsCategoryBean responseBean) {
                        handleCategories(responseBean);
                    }

                    public void handleCategories(GoodsCategoryBean responseBean) {
                        GoodsModulePresenter2.this.getView().showCategories(responseBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        GoodsModulePresenter2.this.getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void loadShopInfo(final boolean isRefresh, String mdownSort, String shopType, String groupId) {
        // The reset must happen before getIndexPage() is read, so that a refresh asks for the
        // first page instead of the next one.
        if (isRefresh) {
            resetPage();
        }
        model.getShopInfo(mContext, getIndexPage(), getPageSize(), mdownSort, shopType, groupId)
                .compose(RequestTransformers.<MyShopBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView(), false))
                .subscribe(new LoadingSubscriber<MyShopBean>(getView()) {
                    @Override
                    public void _onNext(MyShopBean responseBean) {
                        handleShopInfo(responseBean);
                    }

                    public void handleShopInfo(MyShopBean result) {
                        // The page moves forward only after a successful response, so after a
                        // failure the next call asks for the same page again.
                        GoodsModulePresenter2.this.addPage();
                        GoodsModulePresenter2.this.getView().showShopInfo(isRefresh, result);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        GoodsModulePresenter2.this.getView().showToast(e.getMessage());
                        // Passing null with the same isRefresh flag still reports the finished
                        // load to the view, which then gets no data.
                        GoodsModulePresenter2.this.getView().showShopInfo(isRefresh, null);
                    }
                });
    }
}

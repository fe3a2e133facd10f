/*
 * Loads the goods list and the brand list for a GoodsListActivity and hands each parsed result
 * back to it. bindView, reached through attachView, must run first, because it stores the activity
 * and gets the GoodsListModel that both loaders and getGoodsCount use. Each loader takes the
 * model's JSON string and parses it into beans with JsonUtils on the IO scheduler. It then
 * delivers the list to the activity on the Android main thread. Failures are only printed, and the
 * activity is never told.
 */
package app.valrelin.presenter.goodslist;

import android.support.annotation.NonNull;

import app.valrelin.model.goods.GoodsListModel;
import app.valrelin.model.javabean.store.GoodsAllBrandBean;
import app.valrelin.model.javabean.store.GoodsBean;
import app.valrelin.view.store.GoodsListActivity;

import com.sylarix.androidframe.framework.v1.support.BaseView;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GoodsListPresenter implements MvpPresenter {


    private GoodsListActivity goodsListActivity;
    private GoodsListModel goodsModel;

    @Override
    public void attachView(@NonNull BaseView view) {
        // The cast means any view other than a GoodsListActivity throws ClassCastException here.
        bindView((GoodsListActivity) view);

    }

    public void bindView(@NonNull GoodsListActivity goodsListActivity) {
        this.goodsListActivity = goodsListActivity;
        // The model comes from getInstance with the activity, and every later call goes through
        // this field, so calling a loader or getGoodsCount before binding leaves it null.
        goodsModel = GoodsListModel.getInstance(goodsListActivity);
    }

    /**
     * Returns whatever total the model holds; nothing in this class updates it.
     */
    public int getGoodsCount() {
        return goodsModel.getTotal();
    }

    /**
     * Every filter argument is passed unchanged to fetchItemList; nothing here checks the page
     * numbers, the status or the date strings.
     */
    public void loadGoods(int productType, String itemTitle, int pageIndex, int pageSize, String status, int purchaseType,String beginCreatedTime,String endCreatedTime) {
        goodsModel.fetchItemList(productType, itemTitle, pageIndex, pageSize, status, purchaseType,beginCreatedTime,endCreatedTime)
                .map(new Func1<String, List<GoodsBean>>() {
                    @Override
                    public List<GoodsBean> call(String jsonString) {
                        return parseGoods(jsonString);
                    }

                    private List<GoodsBean> parseGoods(String jsonString) {
                        return JsonUtils.getInstance().parseList(jsonString, GoodsBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(goodsListActivity.<List<GoodsBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsBean>>() {
                    @Override
                    public void call(List<GoodsBean> goodsBeanList) {
                        showGoods(goodsBeanList);
                    }

                    private void showGoods(List<GoodsBean> goodsBeanList) {

                        goodsListActivity.setGoodsList(goodsBeanList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure no view method is called; the stream ends after the stack
                        // trace.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Same pipeline as loadGoods, but it takes no arguments, parses into GoodsAllBrandBean and
     * delivers to setBrandList.
     */
    public void loadBrands() {
        goodsModel.fetchBrandList()
                .map(new Func1<String, List<GoodsAllBrandBean>>() {
                    @Override
                    public List<GoodsAllBrandBean> call(String s) {
                        return parseBrands(s);
                    }

                    private List<GoodsAllBrandBean> parseBrands(String s) {
                        return JsonUtils.getInstance().parseList(s, GoodsAllBrandBean.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(goodsListActivity.<List<GoodsAllBrandBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsAllBrandBean>>() {
                    @Override
                    public void call(List<GoodsAllBrandBean> goodsAllBrandBeanList) {
                        showBrands(goodsAllBrandBeanList);
                    }

                    private void showBrands(List<GoodsAllBrandBean> goodsAllBrandBeanList) {
                        goodsListActivity.setBrandList(goodsAllBrandBeanList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Nothing is released here; the activity and model references stay set after the view is
     * detached.
     */
    @Override
    public void detachView() {

    }

    @Override
    public void destroy() {

    }
}

package app.valrelin.view.store;

import android.content.Context;

import app.valrelin.model.goods.ItemUrlResolver;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;

import rx.functions.Action1;

/**
 * Resolves a scanned code (goods link, product code or barcode) to the item or page to open.
 * Scanning pauses while a code is being resolved.
 */
public class ShopQrPresenter extends BasePresenter<ShopQrContract.View2> {

    public ShopQrPresenter(Context context) {
        super(context);
    }

    public void loadShopQr(String result) {
        if (getView() != null) {
            getView().showLoading();
        }
        new ItemUrlResolver(mContext).resolveUrl(result).subscribe(new Action1<String>() {
            @Override
            public void call(String url) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showQr(url);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showError(throwable.getMessage());
                }
            }
        });
    }

    @Override
    public void destroy() {
    }
}

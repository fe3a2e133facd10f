/*
 * Loads one order through OrderModelImpl and passes it to the view, while the request shows
 * loading and follows the activity lifecycle.
 */
package app.valrelin.view.order.orderDetail;

import android.content.Context;

import app.valrelin.model.javabean.order.OrderBean;

import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.androidframe.lifecycle.LoadingSubscriber;
import com.sylarix.androidframe.lifecycle.RequestTransformers;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.OrderView> implements OrderDetailContract.OrderPresenter {

    private OrderModelImpl model;

    public OrderDetailPresenter(Context context) {
        super(context);
        model = new OrderModelImpl();
    }

    @Override
    public void destroy() {
        // Once the model is cleared, loadOrder returns without requesting anything.
        model = null;
    }

    @Override
    public void loadOrder(String orderId) {
        if (null == model) return;

        // The transformer casts mContext to RxAppCompatActivity, so this presenter must be built
        // with such an activity as its context.
        model.fetchOrder(mContext, orderId)
                .compose(RequestTransformers.bindActivityWithLoadingShow((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext, getView()))
                .subscribe(new LoadingSubscriber(getView()) {
                    @Override
                    public void _onNext(Object obj) {
                        handleOrder((OrderBean) obj);

                    }

                    public void handleOrder(OrderBean orderBean) {
                        getView().showOrder(orderBean);
                    }

                    // Errors end here with no action, so the view keeps whatever it showed before.
                    @Override
                    public void _onError(Throwable e) {

                    }
                });

    }

}

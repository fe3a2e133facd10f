/*
 * Groups the order detail roles: the view shows an OrderBean, the presenter loads one by order id,
 * and the model returns it as an Observable.
 */
package app.valrelin.view.order.orderDetail;

import android.content.Context;

import app.valrelin.model.javabean.order.OrderBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

public class OrderDetailContract {

    interface OrderView extends MvpView {
        void showOrder(OrderBean orderBean);
    }

    interface OrderPresenter {
        void loadOrder(String orderId);
    }

    interface OrderModel {
        Observable<OrderBean> fetchOrder(Context context, String orderId);
    }

}

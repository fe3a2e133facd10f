/*
 * View callbacks for three order detail lookups, each with a success method taking the parsed
 * OrderBean and an error method taking the server message.
 */
package app.valrelin.view.commission;

import app.valrelin.model.javabean.order.OrderBean;

import com.sylarix.androidframe.framework.v1.support.BaseView;

public class OrderContract {

    interface OrderView extends BaseView {

        void showOrder(OrderBean order);

        void showOrderError(String message);

        void showRefund(OrderBean order);

        void showRefundError(String message);

        void showSettlement(OrderBean order);

        void showSettlementError(String message);

    }

}

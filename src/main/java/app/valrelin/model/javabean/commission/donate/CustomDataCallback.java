/*
 * Callback for BaseDataBean list loads: success, with or without a refresh flag, or error.
 */
package app.valrelin.model.javabean.commission.donate;

import java.util.List;

public interface CustomDataCallback {
    void requestSuccess(List<BaseDataBean> list);
    void requestSuccess(boolean isRefresh, List<BaseDataBean> list);
    void requestError();
}

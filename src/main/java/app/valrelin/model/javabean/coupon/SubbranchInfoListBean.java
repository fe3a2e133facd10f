/*
 * Wraps a list of SubbranchInfoBean entries; the list is stored and returned by reference and is
 * null until set.
 */
package app.valrelin.model.javabean.coupon;

import java.util.List;

public class SubbranchInfoListBean {
    private List<SubbranchInfoBean> storeList;

    public List<SubbranchInfoBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<SubbranchInfoBean> storeList) {
        this.storeList = storeList;
    }

}

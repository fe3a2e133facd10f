/*
 * Holds a total string and a list of DataCenterBean entries as a serializable bean; values go in
 * and come out unchanged through plain setters and getters, and toString prints both.
 */
package app.valrelin.model.javabean.analysis;

import com.sylarix.androidframe.utils.BeanMarker;

import java.io.Serializable;
import java.util.List;

public class DataCenterRequest implements BeanMarker, Serializable {


    /**
     * Kept as text with no numeric conversion, unlike the totals in the other analysis beans.
     */
    private String total;

    private List<DataCenterBean> customerList;

    public DataCenterRequest() {
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataCenterBean> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<DataCenterBean> customerList) {
        this.customerList = customerList;
    }

    @Override
    public String toString() {
        return "DataCenterRequest{" +
                "total='" + total + '\'' +
                ", customerList=" + customerList +
                '}';
    }
}

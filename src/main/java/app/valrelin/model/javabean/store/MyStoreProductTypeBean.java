/*
 * The top of a two-level category tree: a Serializable list of MyStoreProTypeFirstBean, each
 * carrying its own second-level list, plus a total count kept as text and read as int via
 * NumberUtils.
 */
package app.valrelin.model.javabean.store;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class MyStoreProductTypeBean implements Serializable {
    private List<MyStoreProTypeFirstBean> oneTypes;
    private String total;


    public List<MyStoreProTypeFirstBean> getOneTypes() {
        return oneTypes;
    }

    public void setOneTypes(List<MyStoreProTypeFirstBean> oneTypes) {
        this.oneTypes = oneTypes;
    }

    /**
     * This total is separate from each first-level entry's own total. Nothing here sums them.
     */
    public int getTotal() {
        return NumberUtils.toInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "MyStoreProductTypeBean{" +
                "oneTypes=" + oneTypes +
                ", total='" + total + '\'' +
                '}';
    }
}

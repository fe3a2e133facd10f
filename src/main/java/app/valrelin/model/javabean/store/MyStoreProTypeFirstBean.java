/*
 * A Serializable first-level product category: a name, an id, a count kept as text and read back
 * as int through NumberUtils, and its list of second-level categories. MyStoreProductTypeBean
 * holds a list of these.
 */
package app.valrelin.model.javabean.store;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class MyStoreProTypeFirstBean implements Serializable {
    private String name;
    private String id;
    private String total;
    /**
     * Null until setTwoTypes is called. Nothing here checks it against total.
     */
    private List<MyStoreProTypeSecondBean> twoTypes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Parsed on each call. setTotal keeps the raw string, and toString prints that raw string.
     */
    public int getTotal() {
        return NumberUtils.toInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<MyStoreProTypeSecondBean> getTwoTypes() {
        return twoTypes;
    }

    public void setTwoTypes(List<MyStoreProTypeSecondBean> twoTypes) {
        this.twoTypes = twoTypes;
    }

    @Override
    public String toString() {
        return "MyStoreProTypeFirstBean{" +
                "name='" + name +
                id + '\'' +
                ", total='" + total + '\'' +
                ", twoTypes=" + twoTypes +
                '}';
    }
}

/*
 * Holds a list of first-level goods categories together with a total that arrives as text and is
 * handed out as an int.
 */
package app.valrelin.model.javabean.message;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

public class CustomGoodsBean {
    private List<CustomGoodsFirstBean> oneTypes;

    private String                     total;

    public List<CustomGoodsFirstBean> getOneTypes() {
        return oneTypes;
    }

    public void setOneTypes(List<CustomGoodsFirstBean> oneTypes) {
        this.oneTypes = oneTypes;
    }

    /**
     * The stored text is parsed through NumberUtils.toInt on every call, so callers never see the
     * raw string.
     */
    public int getTotal() {
        return NumberUtils.toInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

}

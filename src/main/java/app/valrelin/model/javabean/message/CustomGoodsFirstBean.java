/*
 * A top-level goods type entry with an id, a name, a list of CustomGoodsSecondBean children and a
 * check flag that a selection list can flip.
 */
package app.valrelin.model.javabean.message;

import java.util.List;

public class CustomGoodsFirstBean {
    private String id;
    private String name;
    private boolean check;
    private List<CustomGoodsSecondBean> twoTypes;

    /**
     * Flips check in place, so two calls restore the first value; use setCheck to force a known
     * state.
     */
    public void toggle() {
        check = !check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<CustomGoodsSecondBean> getTwoTypes() {
        return twoTypes;
    }

    public void setTwoTypes(List<CustomGoodsSecondBean> twoTypes) {
        this.twoTypes = twoTypes;
    }

}

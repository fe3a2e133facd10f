/*
 * Describes one second-level goods entry: its own id and name, the id and list index of the
 * first-level category it belongs to, and a checked flag that can be set or flipped.
 */
package app.valrelin.model.javabean.message;

public class CustomGoodsSecondBean {
    private int     firstPosition;    // 所属分类索引
    private String  id;
    private String  name;
    private String  firstId;

    /**
     * Starts checked, so a new entry counts as selected until setCheck(false) or toggle() clears
     * it.
     */
    private boolean isCheck = true;

    public int getFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public String getFirstId() {
        return firstId;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Flips the flag in place; two calls in a row bring it back to where it was.
     */
    public void toggle() {
        this.isCheck = !isCheck;
    }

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

}

/*
 * Holds one menu entry: an int type, title, hint and message text, an int resource id and a
 * selection flag.
 */
package app.valrelin.model.javabean.homepage;

public class MenuBean {
    /**
     * A bare int with no set of allowed values here; it is 0 when never set, as is resId.
     */
    private int type;
    private String title;
    private String hint;
    private String message;
    private int resId;
    /**
     * Starts false; setting it on one entry does not clear it on others.
     */
    private boolean select;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}

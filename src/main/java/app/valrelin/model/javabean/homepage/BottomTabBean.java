/*
 * Holds a title and two int values, all set together by the constructor, with a setter to change
 * each later.
 */
package app.valrelin.model.javabean.homepage;

/**
 * A tab of the main screen's bottom bar: its title and its icons when not selected and selected.
 */
public class BottomTabBean {
    private String title;
    /**
     * Plain ints passed in by the caller; no value is checked, so 0 or any other int is accepted.
     */
    private int normalIconRes;
    private int selectedIconRes;

    /**
     * The only constructor, so every tab must be given all three values up front; there is no
     * no-argument form.
     */
    public BottomTabBean(String title, int normalIconRes, int selectedIconRes) {
        this.title = title;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    public void setNormalIconRes(int normalIconRes) {
        this.normalIconRes = normalIconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public void setSelectedIconRes(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
    }

}

/*
 * Holds a tab's title and icon resource id, set once in the constructor and only read afterwards.
 */
package app.valrelin.view.microshop;

public class TabItem {
    private String title;
    private int iconRes;

    public TabItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

}

/*
 * Describes one bottom tab: an icon resource id, a tab name, an associated Class, and an optional
 * type code and info text. Values come in through a constructor or the setters and are read back
 * unchanged.
 */
package app.valrelin.model.javabean;

/**
 * function:底部tab项目
 */

public class TabItemBean {

    private int type;
    /**
     * Starts as an empty string, so after the no-argument or three-argument constructor getInfo
     * returns "". The five-argument constructor replaces it with whatever is passed, null
     * included.
     */
    private String info = "";
    private int iconRes;
    private String tabName;
    private Class aClass;

    public TabItemBean() {
    }

    public TabItemBean(int iconRes, int type, String info, String tabName, Class aClass) {
        this.iconRes = iconRes;
        this.type = type;
        this.info = info;
        this.tabName = tabName;
        this.aClass = aClass;
    }

    /**
     * Leaves type at 0 and info at its empty-string start value.
     */
    public TabItemBean(int iconRes, Class aClass, String tabName) {
        this.iconRes = iconRes;
        this.tabName = tabName;
        this.aClass = aClass;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public Class getaClass() {
        return aClass;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }
}

/*
 * Holds a module's type, style and height, all as text with no checks.
 */
package app.valrelin.model.javabean.commission.donate;

public class DonateHomeSpaceBean {
    private String moduleType;
    private String moduleStyle;
    /**
     * The height is a String, so a caller must parse it before using it as a size and must handle
     * null when it was never set.
     */
    private String moduleHeight;

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleStyle() {
        return moduleStyle;
    }

    public void setModuleStyle(String moduleStyle) {
        this.moduleStyle = moduleStyle;
    }

    public String getModuleHeight() {
        return moduleHeight;
    }

    public void setModuleHeight(String moduleHeight) {
        this.moduleHeight = moduleHeight;
    }

}

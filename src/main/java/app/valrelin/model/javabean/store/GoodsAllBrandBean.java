/*
 * One brand in a selectable list: a name, a logo and a checked flag.
 */
package app.valrelin.model.javabean.store;

public class GoodsAllBrandBean {
    private String brandName;
    private String brandLogo;
    private boolean checked;

    /**
     * Flips checked in place, so two calls restore the original value; setChecked forces a known
     * state instead.
     */
    public void toggle() {
        checked = !checked;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}

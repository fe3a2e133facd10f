/*
 * Holds the height and colour of a spacer entry as raw strings, with plain getters and setters and
 * no conversion, so parsing either value is up to the caller.
 */
package app.valrelin.model.javabean.customized;

import java.io.Serializable;

public class SpaceItemBean implements Serializable {




    private String spacingHeight;//间距高度
    private String spacingColor;//间距颜色

    public String getSpacingHeight() {
        return spacingHeight;
    }

    public void setSpacingHeight(String spacingHeight) {
        this.spacingHeight = spacingHeight;
    }

    public String getSpacingColor() {
        return spacingColor;
    }

    public void setSpacingColor(String spacingColor) {
        this.spacingColor = spacingColor;
    }
}

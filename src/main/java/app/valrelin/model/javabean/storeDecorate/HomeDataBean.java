/*
 * Carries one module of a store page (its type, style, id, icon, title, whether it sits under the
 * shop sign, and a payload of any type T) and turns the type and style codes into a list item type
 * through getItemType, as the MultiItemEntity contract of the multi-type adapter requires. Copies
 * come from Object.clone, which is shallow, so a clone shares the same data payload and strings
 * with the original.
 */
package app.valrelin.model.javabean.storeDecorate;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class HomeDataBean<T> implements MultiItemEntity, Serializable, Cloneable {
    /**
     * 模块类型
     */
    private String modularType;
    /**
     * 模块样式
     */
    private String modularStyle;
    /**
     * 模块唯一标识
     */
    private String modularId;
    /**
     * 模块图标
     */
    private String modularIcon;
    /**
     * 模块标题
     */
    private String modularTitle;
    /**
     * 是否位于店招下方
     */
    private boolean isUnderShopSign;
    /**
     * Payload whose meaning depends on the module type; T is chosen by the caller, and raw uses
     * such as in MicroShopBean leave it untyped.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public boolean isUnderShopSign() {
        return isUnderShopSign;
    }

    public void setUnderShopSign(boolean underShopSign) {
        isUnderShopSign = underShopSign;
    }

    /**
     * Maps codes to view types: type 1 to 100, type 2 with style "1" or "2" to 101 or 102, type 3
     * to 103, type 4 to 104, and every other combination to 1000.
     */
    @Override
    public int getItemType() {
        // The type string is converted to an int before matching, so "3" gives 103; any converted
        // value outside 1 to 4 falls to the default 1000.
        int type = NumberUtils.toInt(modularType);
        switch (type) {
            case 1:
                return 100;
            case 2:
                // A missing modularStyle is treated as empty, so a type 2 module without a style
                // or with an unknown style maps to 1000.
                switch (modularStyle == null ? "" : modularStyle) {
                    case "1":
                        return 101;
                    case "2":
                        return 102;
                    default:
                        return 1000;
                }
            case 3:
                return 103;
            case 4:
                return 104;
            default:
                return 1000;
        }
    }

    /**
     * Overridden only to go with Cloneable; it stays protected, so callers outside the package or
     * subclasses cannot reach it.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

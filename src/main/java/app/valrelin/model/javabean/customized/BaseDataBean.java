/*
 * Generic envelope for one layout module. modularType and modularStyle decide how it is drawn,
 * data carries the module's payload of type T, and the height and width are parsed on read. It
 * implements MultiItemEntity from the adapter library, whose multi-type adapter calls getItemType
 * to choose a view type for each row; here that type is derived from the module type and style.
 */
package app.valrelin.model.javabean.customized;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class BaseDataBean<T> implements MultiItemEntity, Serializable{
    private String modularType;
    private String modularStyle;
    /**
     * The field is not transient, so serializing the bean throws NotSerializableException unless
     * the payload object is itself Serializable.
     */
    private T data;
    private String modularHeight;//模块高度
    private String modularWidth;//模块宽度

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


    public int getModularHeight() {
        return NumberUtils.toInt(modularHeight);
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public int getModularWidth() {
        return NumberUtils.toInt(modularWidth);
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    // Maps module type and style to the adapter's view type; 1000 is the fallback type
    @Override
    public int getItemType() {
        // Example: type "0" with style "3" gives 103, but style "9" gives 110 and style "10" gives
        // 109, so the result is not simply 100 plus the style.
        int modularTypeInt = NumberUtils.toInt(modularType);
        switch (modularTypeInt) {
            case 0:
                switch (NumberUtils.toInt(modularStyle)) {
                    case 0:
                        return 100;
                    case 1:
                        return 101;
                    case 2:
                        return 102;
                    case 3:
                        return 103;
                    case 4:
                        return 104;
                    case 5:
                        return 105;
                    case 6:
                        return 106;
                    case 7:
                        return 107;
                    case 8:
                        return 108;
                    case 9:
                        return 110;
                    case 10:
                        return 109;
                    default:
                        return 1000;
                }

            case 1:
                // A null modularStyle is switched as an empty string and falls back to 1000,
                // as the numeric branch tolerates a null style.
                switch (modularStyle == null ? "" : modularStyle) {
                    case "0":
                    case "3":
                        return 10;
                    case "1":
                        return 11;
                    case "2":
                        return 12;
                    default:
                        return 1000;
                }

            case 4:
                switch (modularStyle == null ? "" : modularStyle) {
                    case "0":
                        return 40;
                    case "1":
                        return 41;
                    case "2":
                        return 42;
                    default:
                        return 1000;
                }

            case 5:
                // Type 5 ignores the style entirely and always returns 50.
                return 50;

            default:
                // Reached for every type other than 0, 1, 4 and 5, including 2 and 3.
                return 1000;
        }
    }
}

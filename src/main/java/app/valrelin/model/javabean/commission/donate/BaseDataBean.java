/*
 * Carries one display module: type, style and height as text, plus a payload of any type T, and
 * turns type and style into an item code from CustomModularType for a multi-item list. It is
 * Serializable, but serializing it works only if the T value it holds can be serialized too.
 */
package app.valrelin.model.javabean.commission.donate;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class BaseDataBean<T> implements MultiItemEntity, Serializable {

    private String modularType;
    private String modularStyle;
    private String modularHeight;// 模板高度
    private T data;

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

    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        // Both strings go through NumberUtils.toInt before any comparison, and modularStyle is
        // parsed again in each case the switch reaches.
        int modular_type = NumberUtils.toInt(modularType);
        // 各分支未匹配风格时依次落入下一个分支
        switch (modular_type) {
            // Example: type "1" with style "0" lands here and returns 2000 at the video check.
            // Type "2" with style "1" returns 3000. Type "7" goes straight to default and returns
            // 999.
            case CustomModularType.TEMPLATE_PIC:
                if (NumberUtils.toInt(modularStyle) == 0) {
                    return CustomModularType.TEMPLATE_PIC_SINGLE;
                }
            case CustomModularType.TEMPLATE_VEDIO:
                if (NumberUtils.toInt(modularStyle) == 0) {
                    return CustomModularType.TEMPLATE_VIDEO_SINGLE;
                }
            case CustomModularType.TEMPLATE_SPACE:
                int modular_style = NumberUtils.toInt(modularStyle);
                if (modular_style == 0 || modular_style == 1) {
                    return CustomModularType.TEMPLATE_SPACE_STYLE;
                }
            default:
                return CustomModularType.TEMPLATE_UNKNOW;

        }

    }
}

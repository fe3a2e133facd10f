/*
 * Describes one selectable card style: an id, a display name, two image URLs and a selection flag.
 * The id and flag are stored as strings but exposed as int and boolean.
 */
package app.valrelin.model.javabean.guider;

import com.sylarix.androidframe.common.number.NumberUtils;

public class CardStyleBean {
    /**
     * 风格
     */
    private String cardStyle;
    /**
     * 风格名字
     */
    private String cardStyleName;
    /**
     * 缩略图
     */
    private String thumbnailPicUrl;
    /**
     * 原图
     */
    private String originalPicUrl;
    /**
     * 是否选中 1 选中 0 未选中
     */
    private String isSelected;

    /**
     * Parses the stored string through NumberUtils.toInt on every call; the field itself stays
     * text.
     */
    public int getCardStyle() {
        return NumberUtils.toInt(cardStyle);
    }

    public void setCardStyle(String cardStyle) {
        this.cardStyle = cardStyle;
    }

    public String getCardStyleName() {
        return cardStyleName;
    }

    public void setCardStyleName(String cardStyleName) {
        this.cardStyleName = cardStyleName;
    }

    public String getThumbnailPicUrl() {
        return thumbnailPicUrl;
    }

    public void setThumbnailPicUrl(String thumbnailPicUrl) {
        this.thumbnailPicUrl = thumbnailPicUrl;
    }

    public String getOriginalPicUrl() {
        return originalPicUrl;
    }

    public void setOriginalPicUrl(String originalPicUrl) {
        this.originalPicUrl = originalPicUrl;
    }

    /**
     * True only for exactly "1"; null, "0" or any other text reads as not selected.
     */
    public boolean isSelected() {
        return "1".equals(isSelected);
    }

    /**
     * Writes "1" or "0", so after this call the flag always holds one of the two values isSelected
     * distinguishes.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected ? "1" : "0";
    }
}

/*
 * Holds the display settings for two item tag icons, one bonded and one direct mail, each with a
 * show flag, an image address, a width and a height. The String getters return the raw values. The
 * Context overloads parse a size and convert it from dp to pixels through DisplayUtils. The is*
 * methods turn the flags into booleans.
 */
package app.valrelin.model.javabean.store;

import android.content.Context;

import com.sylarix.androidframe.common.display.DisplayUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

public class GoodsTagBean {
    /**
     * 是否展示保税图片:
     * 1:展示;
     * 0:不展示
     */
    private String isShowBondedIcon;

    /**
     * 是否展示直邮图片:
     * 1:展示;
     * 0:不展示
     */
    private String isShowDirectMailIcon;

    /**
     * 保税图片url
     */
    private String bondedIconUrl;

    /**
     * 直邮图片url
     */
    private String directMailIconUrl;

    /**
     * 保税图片高度
     */
    private String bondedIconHeight;

    /**
     * 保税图片宽度
     */
    private String bondedIconWidth;

    /**
     * 直邮图片高度
     */
    private String directMailIconHeight;

    /**
     * 直邮图片宽度
     */
    private String directMailIconWidth;

    /**
     * True only when the flag parses to exactly 1, matching the 1/0 rule on the field, so any
     * other number means the icon is hidden.
     */
    public boolean isShowDirectMailIcon() {
        return NumberUtils.toInt(isShowDirectMailIcon) == 1;
    }

    public void setIsShowDirectMailIcon(String isShowDirectMailIcon) {
        this.isShowDirectMailIcon = isShowDirectMailIcon;
    }

    public boolean isShowBondedIcon() {
        return NumberUtils.toInt(isShowBondedIcon) == 1;
    }

    public void setIsShowBondedIcon(String isShowBondedIcon) {
        this.isShowBondedIcon = isShowBondedIcon;
    }

    public String getDirectMailIconUrl() {
        return directMailIconUrl;
    }

    public void setDirectMailIconUrl(String directMailIconUrl) {
        this.directMailIconUrl = directMailIconUrl;
    }

    public String getBondedIconUrl() {
        return bondedIconUrl;
    }

    public void setBondedIconUrl(String bondedIconUrl) {
        this.bondedIconUrl = bondedIconUrl;
    }

    /**
     * Converts the parsed width to pixels first and then halves the pixel result with integer
     * division.
     */
    public int getDirectMailIconWidth(Context context) {
        return DisplayUtils.dip2px(context, NumberUtils.toInt(directMailIconWidth)) / 2;
    }

    public void setDirectMailIconWidth(String directMailIconWidth) {
        this.directMailIconWidth = directMailIconWidth;
    }

    /**
     * Halves the parsed height with integer division before converting to pixels, so an odd value
     * such as 45 becomes 22 dp before dip2px.
     */
    public int getDirectMailIconHeight(Context context) {
        return DisplayUtils.dip2px(context, NumberUtils.toInt(directMailIconHeight)/2);
    }

    public void setDirectMailIconHeight(String directMailIconHeight) {
        this.directMailIconHeight = directMailIconHeight;
    }

    /**
     * Uses the same halve-then-convert order as the height getters.
     */
    public int getBondedIconWidth(Context context) {
        return DisplayUtils.dip2px(context, NumberUtils.toInt(bondedIconWidth)/2);
    }

    public void setBondedIconWidth(String bondedIconWidth) {
        this.bondedIconWidth = bondedIconWidth;
    }

    public int getBondedIconHeight(Context context) {
        return DisplayUtils.dip2px(context, NumberUtils.toInt(bondedIconHeight)/2);
    }

    public void setBondedIconHeight(String bondedIconHeight) {
        this.bondedIconHeight = bondedIconHeight;
    }

    /**
     * Returns the raw flag text, for callers that need the original value instead of the boolean
     * from isShowDirectMailIcon.
     */
    public String getIsShowDirectMailIcon() {
        return isShowDirectMailIcon;
    }

    public String getIsShowBondedIcon() {
        return isShowBondedIcon;
    }

    /**
     * Returns the unscaled width string as received, without the halving or dp conversion done by
     * the Context overload.
     */
    public String getDirectMailIconWidth() {
        return directMailIconWidth;
    }

    public String getDirectMailIconHeight() {
        return directMailIconHeight;
    }

    public String getBondedIconWidth() {
        return bondedIconWidth;
    }

    public String getBondedIconHeight() {
        return bondedIconHeight;
    }
}

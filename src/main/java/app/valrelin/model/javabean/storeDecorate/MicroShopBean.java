/*
 * Holds a micro-shop page response: the list of page modules, a total count kept as a string, and
 * share data such as the shop code URL, the WeChat mini program user name and QR code, and a
 * poster URL.
 */
package app.valrelin.model.javabean.storeDecorate;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;

public class MicroShopBean {
    /**
     * Raw HomeDataBean type, so each module's data payload has no compile-time type and must be
     * cast by the reader.
     */
    private List<HomeDataBean> homeDataList;
    private String total;
    private String shopCodeUrl;
    private String wxMiniProgramUserName;
    private String wxMiniProgramQrCode;
    private String shopPosterUrl;

    public List<HomeDataBean> getHomeDataList() {
        return homeDataList;
    }

    public void setHomeDataList(List<HomeDataBean> homeDataList) {
        this.homeDataList = homeDataList;
    }

    /**
     * total is stored as received but read back as an int through NumberUtils.toInt, so the setter
     * takes a string while the getter returns a number.
     */
    public int getTotal() {
        return NumberUtils.toInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getShopCodeUrl() {
        return shopCodeUrl;
    }

    public void setShopCodeUrl(String shopCodeUrl) {
        this.shopCodeUrl = shopCodeUrl;
    }

    public String getWxMiniProgramUserName() {
        return wxMiniProgramUserName;
    }

    public void setWxMiniProgramUserName(String wxMiniProgramUserName) {
        this.wxMiniProgramUserName = wxMiniProgramUserName;
    }

    public String getWxMiniProgramQrCode() {
        return wxMiniProgramQrCode;
    }

    public void setWxMiniProgramQrCode(String wxMiniProgramQrCode) {
        this.wxMiniProgramQrCode = wxMiniProgramQrCode;
    }

    public String getShopPosterUrl() {
        return shopPosterUrl;
    }

    public void setShopPosterUrl(String shopPosterUrl) {
        this.shopPosterUrl = shopPosterUrl;
    }
}

/*
 * Holds everything one share needs, as a mutable bean that screens fill through whichever setter
 * name they use. Many setter names write the same field, so the last call wins: setUrl,
 * setTargetUrl, setLinkUrl, setLink and setShareUrl all land in url. ShareManager reads the share
 * handler and the share config from it, PosterShareAction reads the bitmap and poster URL, and
 * poster screens read the guider, business, QR code and extras values. The config, the extras list
 * and the business info are created once per instance and returned by reference, so changes made
 * through their getters stay with this share.
 */
package moncity.umengcenter.share;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import moncity.umengcenter.share.model.MiniProgramShareParams;
import moncity.umengcenter.share.model.SharePictures;

/**
 * What is shared: title, text, the link, pictures, the mini program, and the data the poster
 * screens draw. The link is one value under the names screens use for it (url, target url, link
 * url, link, share url).
 */
public class PosterShareInfo {
    private String title;
    private String content;
    private String text;
    /**
     * The one link value. Every link getter and setter below reads or writes it, so a later
     * setShareUrl overwrites an earlier setTargetUrl.
     */
    private String url;
    private String imageUrl;
    /**
     * An in-memory picture. PosterShareAction uses it before posterUrl whenever it is non-null.
     */
    private Bitmap bitmap;
    private boolean imageOnly;
    /**
     * Also written by setPosterPicUrl. PosterShareAction passes it to WechatSender.shareImage when
     * no bitmap is set.
     */
    private String posterUrl;
    private MiniProgramShareParams miniProgramParams;
    /**
     * When this is non-null, ShareManager.share sends social platforms through it first and waits
     * for the config's mode listener before it shares.
     */
    private ShareHandler shareHandler;
    /**
     * Created with the instance and never replaced. ShareManager installs a mode listener on it
     * for each social share, so if one info is shared twice, only the latest listener is kept.
     */
    private final ShareConfig shareConfig = new ShareConfig();
    private String itemId;
    private int shareType;
    private String description;
    private String commission;
    private String inviteReward;
    /**
     * The single store for the QR picture. setQrCodeUrl, setQrCodeImageUrl, their getters and
     * getWxQrCodeUrl all use it, and getQrcodeInfo wraps it.
     */
    private String qrCodeUrl;
    /**
     * Written only by setQrCode. It is separate from qrCodeUrl, so setting one never clears the
     * other.
     */
    private String qrCodeContent;
    /**
     * Written by setGuiderName and setNickName, and read under three getter names: getGuideName,
     * getSharerName and getNickName.
     */
    private String guiderName;
    private String guiderLogo;
    private String guideHint;
    /**
     * Filled by setShopName and setShopLogo. It is distinct from businessInfo's businessName,
     * which setShareTitle fills.
     */
    private String businessName;
    private String businessLogoUrl;
    private String cardName;
    private int srcType;
    /**
     * Kept in insertion order. addExtra appends, while setExtraData clears the list first, so
     * mixing the two on one instance drops the earlier entries.
     */
    private final List<Object> extras = new ArrayList<>();
    /**
     * One BusinessInfo per share, returned by getBusinessInfo, getPosterInfo and getMiniAppInfo
     * alike. Titles written through the shop names and the mini-program names therefore overwrite
     * each other.
     */
    private final BusinessInfo businessInfo = new BusinessInfo();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Link aliases: the getters return url directly and the setters go through setUrl, so any
     * check added to setUrl applies to all of them.
     */
    public String getTargetUrl() {
        return url;
    }

    public void setTargetUrl(String url) {
        setUrl(url);
    }

    public String getLinkUrl() {
        return url;
    }

    public void setLinkUrl(String url) {
        setUrl(url);
    }

    public void setLink(String url) {
        setUrl(url);
    }

    public String getShareUrl() {
        return url;
    }

    public void setShareUrl(String url) {
        setUrl(url);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isImageOnly() {
        return imageOnly;
    }

    public void setImageOnly(boolean imageOnly) {
        this.imageOnly = imageOnly;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public MiniProgramShareParams getMiniProgramParams() {
        return miniProgramParams;
    }

    public void setMiniProgramParams(MiniProgramShareParams miniProgramParams) {
        this.miniProgramParams = miniProgramParams;
    }

    /**
     * The overload is chosen by argument type. A MiniProgramShareParams argument stores the
     * parameters; a literal null also resolves here, because a boolean cannot be null, and it
     * clears them.
     */
    public void setMiniProgram(MiniProgramShareParams miniProgramParams) {
        setMiniProgramParams(miniProgramParams);
    }

    /** Whether the share may go as a mini program. */
    public void setMiniProgram(boolean enabled) {
        setMiniProgramEnabled(enabled);
    }

    public void setSharePictures(SharePictures sharePictures) {
    }

    public void setPictures(SharePictures sharePictures) {
        setSharePictures(sharePictures);
    }

    public ShareHandler getShareHandler() {
        return shareHandler;
    }

    public void setShareHandler(ShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    public ShareConfig getShareConfig() {
        return shareConfig;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Alias of setShareType. The int is stored as given, with no range check.
     */
    public void setType(int shareType) {
        setShareType(shareType);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Alias that writes description.
     */
    public void setSummary(String description) {
        setDescription(description);
    }

    public void setSubTitle(String subTitle) {
    }

    public void setSubtitle(String subTitle) {
        setSubTitle(subTitle);
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getInviteReward() {
        return inviteReward;
    }

    public void setInviteReward(String inviteReward) {
        this.inviteReward = inviteReward;
    }

    /** The picture of the QR code (the mini program's QR code picture). */

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setQrCodeImageUrl(String qrCodeUrl) {
        setQrCodeUrl(qrCodeUrl);
    }

    public String getQrCodeImageUrl() {
        return qrCodeUrl;
    }

    public String getWxQrCodeUrl() {
        return qrCodeUrl;
    }

    /** The text a QR code is drawn from when there is no QR picture. */

    public String getQrCodeContent() {
        return qrCodeContent;
    }

    /**
     * Fills qrCodeContent, not qrCodeUrl. The QR picture is set through setQrCodeUrl or
     * setQrCodeImageUrl.
     */
    public void setQrCode(String qrCodeContent) {
        this.qrCodeContent = qrCodeContent;
    }

    /** The kind of share or poster (for example “商品海报”), which no screen shows. */

    public void setShareTypeName(String shareTypeName) {
    }

    public void setLabel(String shareTypeName) {
        setShareTypeName(shareTypeName);
    }

    public void setChannel(String shareTypeName) {
        setShareTypeName(shareTypeName);
    }

    public void setPosterTitle(String shareTypeName) {
        setShareTypeName(shareTypeName);
    }

    public void setTag(String shareTypeName) {
        setShareTypeName(shareTypeName);
    }

    public void setShareTag(String shareTypeName) {
        setShareTypeName(shareTypeName);
    }

    /** The guider who shares. */

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    /**
     * Alias that writes guiderName.
     */
    public void setNickName(String guiderName) {
        setGuiderName(guiderName);
    }

    public String getGuideName() {
        return guiderName;
    }

    public String getSharerName() {
        return guiderName;
    }

    public String getNickName() {
        return guiderName;
    }

    /** The sharing guider's picture. */

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public void setAvatarUrl(String guiderLogo) {
        setGuiderLogo(guiderLogo);
    }

    public String getGuideAvatarUrl() {
        return guiderLogo;
    }

    public String getSharerLogo() {
        return guiderLogo;
    }

    public String getAvatarUrl() {
        return guiderLogo;
    }

    public String getGuideHint() {
        return guideHint;
    }

    /** The business on the card poster: the shop the card belongs to. */
    public void setShopName(String shopName) {
        // Writes the outer businessName, not the one in BusinessInfo.
        this.businessName = shopName;
    }

    public void setShopLogo(String shopLogo) {
        this.businessLogoUrl = shopLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessLogoUrl() {
        return businessLogoUrl;
    }

    public String getCardName() {
        return cardName;
    }

    public void setDate(String date) {
    }

    public void setThumbUrl(String thumbUrl) {
    }

    public void setMiniProgramImageUrl(String miniProgramImageUrl) {
    }

    /** The poster picture, under the name one card share uses for the poster URL. */
    public void setPosterPicUrl(String posterPicUrl) {
        // This outer setter writes posterUrl, whereas BusinessInfo.setPosterPicUrl writes
        // adImageUrl. The two methods share a name but not a target.
        setPosterUrl(posterPicUrl);
    }

    public void setLogoUrl(String logoUrl) {
    }

    public void setShowLogo(boolean showLogo) {
    }

    public void setShowQrCode(boolean showQrCode) {
    }

    public void setPosterEnabled(boolean posterEnabled) {
    }

    public void setMiniProgramEnabled(boolean miniProgramEnabled) {
    }

    public void setShowMiniProgram(boolean miniProgramEnabled) {
        setMiniProgramEnabled(miniProgramEnabled);
    }

    public void setMiniAppType(int miniAppType) {
    }

    public int getSrcType() {
        return srcType;
    }
    /**
     * Alias that writes bitmap.
     */
    public void setImage(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    /** Extra data a poster draws (texts, picture URLs, or a bean), in the order added. */
    public List<Object> getExtras() {
        // Returns the live list, not a copy, so callers that add through it change what posters
        // draw.
        return extras;
    }

    /**
     * Returns the same list object as getExtras.
     */
    public List<Object> getPosterData() {
        return extras;
    }

    public void addExtra(Object extra) {
        extras.add(extra);
    }

    public void addData(Object extra) {
        addExtra(extra);
    }

    public void setExtraData(Object extra) {
        // Clears before adding, so after setExtraData(x) the list holds exactly one element, x,
        // even when x is null.
        extras.clear();
        extras.add(extra);
    }

    /** The QR code to draw, or null when there is no QR picture. */
    public QrcodeInfo getQrcodeInfo() {
        // Builds a new QrcodeInfo on every call. A null or empty URL gives null, so callers test
        // the result for null rather than testing the URL.
        return qrCodeUrl == null || qrCodeUrl.isEmpty() ? null : new QrcodeInfo(qrCodeUrl);
    }

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    /** The shop poster's title, subtitle and picture, as the shop share sets them. */
    public BusinessInfo getPosterInfo() {
        return businessInfo;
    }

    /** The same, as the mini-program share sets them. */
    public BusinessInfo getMiniAppInfo() {
        return businessInfo;
    }

    /**
     * An immutable wrapper around a QR picture URL, created fresh by getQrcodeInfo.
     */
    public static class QrcodeInfo {
        private final String url;

        public QrcodeInfo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * The business shown on a shop poster: its name, ad picture and tip are the share title,
     * poster picture and subtitle (of the shop or of the mini program).
     */
    public static class BusinessInfo {
        /**
         * Each field has one getter but two setters (a shop name and a mini-program name), so the
         * last writer of either pair wins.
         */
        private String businessName;
        private String adImageUrl;
        private String businessTip;

        public String getBusinessName() {
            return businessName;
        }

        /**
         * Stores the share title as businessName, which poster screens then read through
         * getBusinessName.
         */
        public void setShareTitle(String shareTitle) {
            this.businessName = shareTitle;
        }

        public void setMiniTitle(String miniTitle) {
            setShareTitle(miniTitle);
        }

        public String getAdImageUrl() {
            return adImageUrl;
        }

        /**
         * Writes adImageUrl, unlike the outer class's setPosterPicUrl, which writes posterUrl.
         */
        public void setPosterPicUrl(String posterPicUrl) {
            this.adImageUrl = posterPicUrl;
        }

        public void setMiniPosterUrl(String miniPosterUrl) {
            setPosterPicUrl(miniPosterUrl);
        }

        public String getBusinessTip() {
            return businessTip;
        }

        public void setShareSubTitle(String shareSubTitle) {
            this.businessTip = shareSubTitle;
        }

        public void setMiniSubTitle(String miniSubTitle) {
            setShareSubTitle(miniSubTitle);
        }
    }
}

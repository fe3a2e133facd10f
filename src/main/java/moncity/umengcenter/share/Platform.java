/*
 * Describes each share target by its display title, numeric code and icon resource, and splits the
 * targets into messaging-app ones and in-app ones through isSocial. ShareManager keys its handlers
 * by these constants, and SharePlatformProvider builds each board's list from them.
 */
package moncity.umengcenter.share;

/**
 * A share target. The social ones go through the messaging apps; the others are handled in the app
 * and report their {@link #getCode() code} to the share listener (3 link copied, 5 SMS opened,
 * 6 QR code, 8 poster, 9 mini-program poster).
 */
public enum Platform {
    /**
     * Codes do not follow declaration order (QZONE is 4, SINA is 7, COPY_URL is 3), so a listener
     * that needs the number should call getCode() and not use ordinal().
     */
    WEIXIN("微信", 0, android.R.drawable.ic_menu_share),
    WEIXIN_CIRCLE("朋友圈", 1, android.R.drawable.ic_menu_share),
    QQ("QQ", 2, android.R.drawable.ic_menu_share),
    QZONE("QQ空间", 4, android.R.drawable.ic_menu_share),
    SINA("新浪微博", 7, android.R.drawable.ic_menu_share),
    COPY_URL("复制链接", 3, android.R.drawable.ic_menu_edit),
    SMS("短信", 5, android.R.drawable.ic_menu_send),
    QRCODE("二维码", 6, android.R.drawable.ic_menu_gallery),
    QR_POSTER("生成海报", 8, android.R.drawable.ic_menu_gallery),
    QR_K_POSTER("小程序海报", 9, android.R.drawable.ic_menu_gallery);

    private final String title;
    private final int code;
    private final int iconRes;

    Platform(String title, int code, int iconRes) {
        this.title = title;
        this.code = code;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getCode() {
        return code;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** Whether a messaging app does the share (else the app handles it). */
    public boolean isSocial() {
        // ShareManager only offers a share to the ShareHandler when this returns true, so a new
        // messaging constant must be listed here as well.
        return this == WEIXIN || this == WEIXIN_CIRCLE || this == QQ || this == QZONE || this == SINA;
    }
}

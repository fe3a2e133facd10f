/*
 * Holds intent keys, the resource ids that UdeskHelper feeds to the chat UI builder, and two ways
 * of turning the guider in AppConfig into Udesk identifiers.
 */
package app.valrelin.sdk.udesk;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import app.valrelin.R;
import app.valrelin.core.AppConfig;

public final class UdeskConstants {

    public static final String KEY_UDESK_TOKEN = "udeskToken";
    public static final String KEY_SERVICE_AGENT_ID = "serviceAgentId";
    public static final String KEY_SERVICE_GROUP_ID = "serviceGroupId";

    @ColorRes
    public static final int colorToolbarBg = R.color.u1city_frame_toolbar_bg_color;
    @ColorRes
    public static final int colorToolbarText = R.color.u1city_frame_toolbar_text_color;
    @ColorRes
    public static final int colorImLeftText = R.color.color_444444;
    @ColorRes
    public static final int colorImRightText = R.color.white;
    @ColorRes
    public static final int colorImAgentNickName = R.color.color_444444;
    @ColorRes
    public static final int colorImTime = R.color.white;
    @DrawableRes
    public static final int drawableImTimeBg = R.drawable.rc_corner_style;
    @ColorRes
    public static final int colorImTip = R.color.main_color;
    @DrawableRes
    public static final int drawableBackArrow = R.drawable.ic_back;
    @ColorRes
    public static final int colorCommodityBg = R.color.white;
    @ColorRes
    public static final int colorCommodityTitle = R.color.color_333333;
    @ColorRes
    public static final int colorCommoditySubtitle = R.color.color_333333;
    @ColorRes
    public static final int colorCommodityLink = R.color.white;
    @ColorRes
    public static final int colorProductLink = R.color.color_333333;

    /**
     * Throws so that even reflective construction fails, since the class only carries static
     * members.
     */
    private UdeskConstants() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    public static String getGuiderTag() {
        // Returns an empty string when there is no guider or its id is not positive; otherwise it
        // returns the id with a dg_ prefix, so 42 gives dg_42. UdeskHelper treats the empty result
        // as having no customer.
        return (AppConfig.guider != null && AppConfig.guider.getGuiderId() > 0) ? "dg_" + AppConfig.guider.getGuiderId() : "";
    }

    public static String getGuiderUserId() {
        // Has no null check of its own. UdeskHelper calls it only after getGuiderTag returned
        // non-empty, which guarantees a guider; id 42 gives Guider42.
        return "Guider" + AppConfig.guider.getGuiderId();
    }

}

/*
 * Builds display text for the current guider and picks the first non-empty string among fallbacks.
 */
package app.valrelin.presenter;

import app.valrelin.core.AppConfig;

import com.sylarix.androidframe.common.text.StringUtils;

public class GuiderDisplayHelper {
    /**
     * Reads AppConfig.guider on each call: nickname if non-empty, else real name, else the mobile
     * number, which is returned even when empty.
     */
    public static String getGuiderDisplayName() {
        return !StringUtils.isEmpty(AppConfig.guider.getGuiderNick()) ? AppConfig.guider.getGuiderNick()
                : !StringUtils.isEmpty(AppConfig.guider.getGuiderRealName()) ? AppConfig.guider.getGuiderRealName() : AppConfig.guider.getMobile();
    }

    /**
     * Returns first if non-empty, else second, else third, else ""; for example (null, "", "x")
     * gives "x".
     */
    public static String firstNonEmpty(String first, String second, String third) {
        if (StringUtils.isEmpty(first)) {
            if (!StringUtils.isEmpty(second)) {
                first = second;
            } else if (!StringUtils.isEmpty(third)) {
                first = third;
            } else {
                first = "";
            }
        }
        return first;
    }

}

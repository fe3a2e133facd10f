/*
 * Picks the name to show for a guider, falling back from nickname to real name to mobile number.
 */
package app.valrelin.helper;

import app.valrelin.model.javabean.login.GuiderBean;

import com.sylarix.androidframe.common.text.StringUtils;

public final class GuiderUtils {

    /**
     * 显示名称：优先昵称，其次真实姓名，再者手机号
     */
    public static String getGuiderDisplayName(GuiderBean guiderBean) {
        if (guiderBean == null) {
            return "";
        }
        String nick = guiderBean.getGuiderNick();
        if (StringUtils.isEmpty(nick)) {
            nick = guiderBean.getGuiderRealName();
        }
        if (StringUtils.isEmpty(nick)) {
            // The mobile is returned as is, so the result can still be empty when all three fields
            // are empty.
            nick = guiderBean.getMobile();
        }
        return nick;
    }
}

/*
 * Checks whether a guider may withdraw by walking the authentication info in order: membership,
 * then phone and real-name status, then bank card and contract. After membership, it opens the
 * screen for the first unmet step.
 */
package app.valrelin.view.commission;

import android.content.Context;
import android.content.Intent;

import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;
import app.valrelin.nav.AppNavigator;

public class WithdrawEligibility {

    /**
     * @param context
     * @param info		GuiderAllInPayAuthenticBean请求数据
     * @param toNext	true 直接跳转, false 不跳转
     * @return			是否符合提现资格
     *
     */
    public static boolean checkEligibility(Context context, GuiderAllInPayAuthenticBean info, boolean toNext) {
        // Stays false on every path except the last, so a non-member returns false without any
        // navigation. info must not be null, as it is read straight away.
        boolean isEligibility = false;

        // 导购必须为通联会员
        if (info.isAllInPayMember()) {
            if (!info.isBindPhone() || !info.isRealNameAuthentic()) {
                // 未绑定手机或未实名认证
                AppNavigator.openRealNameAuthentication(context);
            } else if (!info.isBindAllInPayBank() || !info.isSignContract()) {
                // 实名认证已通过，但未绑定银行卡或未签约
                AppNavigator.openTongLianBindBankCard(context, true);
            } else {
                // 账户状态完全OK
                isEligibility = true;
                if (toNext) {
                    Intent intent = new Intent(context, WithdrawNewActivity.class);
                    intent.putExtra("method", 2);
                    context.startActivity(intent);
                }
            }
        }

        return isEligibility;
    }
}

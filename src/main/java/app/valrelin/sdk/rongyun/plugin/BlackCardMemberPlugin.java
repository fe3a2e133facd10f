/*
 * Chat extension-panel plugin that invites the current private-chat customer to the paid
 * membership card. A click first reports the invitation to the shop API. Only when that call
 * returns a result does it send a custom invitation message into the same conversation. The first
 * such success also shows a reward prompt once, guarded by a stored preference flag.
 */
package app.valrelin.sdk.rongyun.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import app.valrelin.R;
import app.valrelin.api.ShopSupportApi;
import app.valrelin.core.AppConfig;
import app.valrelin.nav.AppPreferences;
import app.valrelin.sdk.rongyun.RongConstants;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.dialog.PromptDialog;
import com.sylarix.module.net.ApiCallback;
import com.sylarix.module.net.JsonResponse;
import com.sylarix.rongcloud.RongCloudManager;
import com.sylarix.rongcloud.message.CustomizePaidMemberInvitationMsg;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class BlackCardMemberPlugin implements IPluginModule {

    @DrawableRes
    private static final int iconRes = R.drawable.ic_ext_vip;

    private static final String title = "黑卡会员";

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, iconRes);
    }

    @Override
    public String obtainTitle(Context context) {
        // Uses the configured VIP label when it is non-empty, and otherwise falls back to the
        // fixed label meaning black card member.
        return StringUtils.isEmpty(AppConfig.getVipLabel()) ? "黑卡会员" : AppConfig.getVipLabel();
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension) {
        // The customer id is the conversation target id with RongConstants.CUSTOMER_PREFIX
        // removed, so the prefix followed by 123 gives 123. Integer.valueOf throws
        // NumberFormatException if what remains is not a plain integer, and then no request is
        // made.
        ShopSupportApi.getInstance().sendContentToCustomer(AppConfig.guider.getGuiderId(), Integer.valueOf(extension.getTargetId().replace(RongConstants.CUSTOMER_PREFIX,"")),
                0, 2,new ApiCallback(currentFragment.getActivity(),true){
                    @Override
                    public void onResult(JsonResponse jsonResponse) {
                        // The invitation is built and sent only inside onResult, so a failed
                        // report leaves the chat untouched. Guider and store ids travel as
                        // strings, and the title adds the current VIP label.
                        CustomizePaidMemberInvitationMsg paidMemberInvitationMsg = new CustomizePaidMemberInvitationMsg();
                        paidMemberInvitationMsg.setGuiderId(Integer.toString(AppConfig.guider.getGuiderId()));
                        paidMemberInvitationMsg.setTitle("邀请您加入" + AppConfig.getVipLabel());
                        paidMemberInvitationMsg.setStoreId(Integer.toString(AppConfig.guider.getStoreId()));
                        RongCloudManager.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, extension.getTargetId(), paidMemberInvitationMsg, "", "", null);
                        //首次邀请用户开卡后，弹出卡奖弹框
                        if (!AppPreferences.isShowCardRewardDialog() && !StringUtils.isEmpty(AppPreferences.getInviteOpenCardRewardAmount())) {
                            final PromptDialog dialog = new PromptDialog(currentFragment.getActivity(), 1);
                            dialog.setContentText("每成功邀请一位顾客开卡，即可获得" + AppPreferences.getInviteOpenCardRewardAmount() + "元现金奖励哦~");
                            dialog.setOnButtonClickListener(new PromptDialog.OnButtonClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismissDialog();
                                }
                            });
                            dialog.showDialog();
                            // The flag is set right after the dialog is shown, so later successful
                            // invitations skip the prompt. The prompt is never shown while no
                            // reward amount is stored.
                            AppPreferences.setShowCardRewardDialog(true);
                        }
                    }
                    // On an error status no message is sent and no dialog is shown.
                    @Override
                    public void onError(int statusCode) {

                    }
                });
    }

    /**
     * Left empty because onClick starts no activity for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}

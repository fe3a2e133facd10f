package app.valrelin.view.commission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.valrelin.R;
import app.valrelin.core.App;
import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;
import app.valrelin.shopserver.ShopServer;

import static app.valrelin.view.ScreenTestSupport.MOBILE;
import static app.valrelin.view.ScreenTestSupport.findText;
import static app.valrelin.view.ScreenTestSupport.click;
import static app.valrelin.view.ScreenTestSupport.intent;
import static app.valrelin.view.ScreenTestSupport.login;
import static app.valrelin.view.ScreenTestSupport.start;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForDialogText;
import static app.valrelin.view.ScreenTestSupport.waitForText;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 63-66: my commission, withdrawing and its records, bank card binding, real-name check and the payment-channel card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CommissionJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    @Before
    public void loggedIn() {
        login();
    }

    @Test
    public void myCommissionShowsTheServerFigures() {
        NewMyCommissionActivity activity = start(NewMyCommissionActivity.class, intent(NewMyCommissionActivity.class));
        TextView available = waitForText(activity, "128.00");
        assertEquals(R.id.can_withdraw_commission, available.getId());
        waitForText(activity, "300.00");
        waitForText(activity, "36.50");
    }

    @Test
    public void withdrawingWithNoBoundAccountAsksForAMethod() {
        NewMyCommissionActivity activity = start(NewMyCommissionActivity.class, intent(NewMyCommissionActivity.class));
        waitForText(activity, "128.00");
        click(activity.findViewById(R.id.withdraw_btn));
        // both methods are open and neither is bound: the method screen comes first
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, "next screen");
        assertEquals(WithdrawMethodActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void withdrawToTheBoundCardIsSubmitted() {
        WithdrawNewActivity activity = start(WithdrawNewActivity.class, intent(WithdrawNewActivity.class).putExtra("method", 2));
        waitForText(activity, "每月可提现3次");
        ((EditText) activity.findViewById(R.id.cash_money_et)).setText("50");
        click(activity.findViewById(R.id.submit_btn));
        waitForDialogText("提现申请已提交");
    }

    @Test
    public void withdrawBelowTheMinimumIsRefused() {
        WithdrawNewActivity activity = start(WithdrawNewActivity.class, intent(WithdrawNewActivity.class).putExtra("method", 2));
        waitForText(activity, "每月可提现3次");
        ((EditText) activity.findViewById(R.id.cash_money_et)).setText("5");
        click(activity.findViewById(R.id.submit_btn));
        waitForToast("最小提现金额为10.00");
    }

    @Test
    public void withdrawLogListsTheRecords() {
        WithdrawDepositLogActivity activity = start(WithdrawDepositLogActivity.class, intent(WithdrawDepositLogActivity.class));
        waitForText(activity, "提现 ¥300.00");
        waitForText(activity, "提现账户：招商银行（尾号5678）林晓");
    }

    @Test
    public void bankCardFormIsBound() {
        BindBankCardActivity activity = start(BindBankCardActivity.class, intent(BindBankCardActivity.class));
        // the bank list and regions arrive from the server; the picker shows them once they are there
        waitFor(() -> {
            click(activity.findViewById(R.id.check_bank_layout));
            Dialog picker = ShadowDialog.getLatestDialog();
            if (findText(picker.getWindow().getDecorView(), "招商银行") != null) {
                return true;
            }
            picker.dismiss();
            return false;
        }, "bank picker");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_select_tv));
        assertEquals("招商银行", ((TextView) activity.findViewById(R.id.bank_name_tv)).getText().toString());
        ((EditText) activity.findViewById(R.id.bank_card_no_et)).setText("6225880012345678");
        ((EditText) activity.findViewById(R.id.bank_card_username_et)).setText("林晓");
        click(activity.findViewById(R.id.bank_card_address_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bank_address_btn));
        assertEquals("浙江省 杭州市", ((TextView) activity.findViewById(R.id.bank_card_address_tv)).getText().toString());
        click(activity.findViewById(R.id.toolbar_right_tv));
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog.isShowing() && dialog.findViewById(R.id.dialog_bind_success_btn) != null;
        }, "bind success dialog");
    }

    @Test
    public void realNameCheckGoesOnToCardBinding() {
        RealNameAuthenticationActivity activity = fillRealName();
        ((EditText) activity.findViewById(R.id.et_real_name_authentic_verify_code)).setText(ShopServer.store().sentCode(MOBILE));
        click(activity.findViewById(R.id.btn_real_name_next_step));
        waitFor(activity::isFinishing, "real-name screen closed");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TongLianBindBankCardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(TongLianBindBankCardActivity.EXTRA_NEED_TO_DRAW, false));
    }

    @Test
    public void realNameWithAWrongCodeStays() {
        RealNameAuthenticationActivity activity = fillRealName();
        String wrong = "000000".equals(ShopServer.store().sentCode(MOBILE)) ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.et_real_name_authentic_verify_code)).setText(wrong);
        click(activity.findViewById(R.id.btn_real_name_next_step));
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private RealNameAuthenticationActivity fillRealName() {
        RealNameAuthenticationActivity activity = start(RealNameAuthenticationActivity.class, intent(RealNameAuthenticationActivity.class));
        ((EditText) activity.findViewById(R.id.et_real_name_authentic_name)).setText("林晓");
        ((EditText) activity.findViewById(R.id.et_real_name_authentic_code)).setText("110101199003071234");
        ((EditText) activity.findViewById(R.id.et_real_name_authentic_phone)).setText(MOBILE);
        click(activity.findViewById(R.id.tv_real_name_verify_code));
        waitFor(() -> ShopServer.store().sentCode(MOBILE) != null, "verify code sent");
        return activity;
    }

    @Test
    public void paymentChannelCardIsBound() {
        TongLianBindBankCardActivity activity = start(TongLianBindBankCardActivity.class, intent(TongLianBindBankCardActivity.class));
        // the signed contract brings the account holder's name
        waitForText(activity, "林晓");
        EditText cardNo = activity.findViewById(R.id.bank_card_no_et);
        cardNo.requestFocus();
        cardNo.setText("6225880012345678");
        click(activity.findViewById(R.id.bank_open_tv));
        waitFor(() -> "招商银行".equals(((TextView) activity.findViewById(R.id.bank_open_tv)).getText().toString()), "bank looked up");
        ((EditText) activity.findViewById(R.id.bank_mobile_et)).setText(MOBILE);
        TextView getCode = activity.findViewById(R.id.bank_get_verify_code_tv);
        String before = getCode.getText().toString();
        click(getCode);
        waitFor(() -> !before.equals(getCode.getText().toString()), "code countdown");
        ((EditText) activity.findViewById(R.id.bank_verify_code_et)).setText("123456");
        click(activity.findViewById(R.id.submit_bind_tv));
        waitFor(activity::isFinishing, "binding screen closed");
    }

    @Test
    public void boundCardIsShownMasked() {
        MyBindBankActivity activity = start(MyBindBankActivity.class, intent(MyBindBankActivity.class));
        waitForText(activity, "**** **** **** 5678");
        waitForText(activity, "招商银行");
    }

    private static GuiderAllInPayAuthenticBean authentic(String member, String realName, String card) {
        GuiderAllInPayAuthenticBean bean = new GuiderAllInPayAuthenticBean();
        bean.setIsAllInPayMember(member);
        bean.setIsBindPhone("1");
        bean.setIsRealNameAuthentic(realName);
        bean.setIsBindAllInPayBank(card);
        bean.setIsSignContract(card);
        return bean;
    }

    @Test
    public void withdrawEligibilityOpensTheFirstMissingStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(WithdrawEligibility.checkEligibility(activity, authentic("0", "1", "1"), true));
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertFalse(WithdrawEligibility.checkEligibility(activity, authentic("1", "0", "0"), true));
        assertEquals(RealNameAuthenticationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertFalse(WithdrawEligibility.checkEligibility(activity, authentic("1", "1", "0"), true));
        assertEquals(TongLianBindBankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertTrue(WithdrawEligibility.checkEligibility(activity, authentic("1", "1", "1"), false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(WithdrawEligibility.checkEligibility(activity, authentic("1", "1", "1"), true));
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawNewActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(2, withdraw.getIntExtra("method", 0));
    }

    @Test
    public void withdrawAmountIsHeldToTheAvailableCommission() {
        WithdrawNewActivity activity = start(WithdrawNewActivity.class, intent(WithdrawNewActivity.class).putExtra("method", 2));
        waitForText(activity, "每月可提现3次");
        EditText amount = activity.findViewById(R.id.cash_money_et);
        amount.setText("600");
        assertEquals("128.00", amount.getText().toString());
        assertEquals("可提现金额128.00", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawMethodsListTheAccounts() {
        WithdrawMethodActivity activity = start(WithdrawMethodActivity.class, intent(WithdrawMethodActivity.class).putExtra("method", 2));
        waitForText(activity, "招商银行(5678)");
        waitForText(activity, "林晓");
    }
}

/*
 * Drives the commission screens end to end under Robolectric, covering my commission, withdrawing,
 * the withdrawal log, bank card binding, the real-name check and card binding for the payment
 * channel. Each test taps and types through the app against the shop server, then checks both what
 * the screens show and which requests the server recorded. The server is started once before all
 * tests and stopped after them, and every test first reseeds it, so each starts from the seed as
 * it stands. The private helpers walk the navigation paths and set the inherited phone field,
 * which the calling test keeps using. The last test calls the eligibility check directly on a bare
 * activity.
 */
package app.valrelin.view.commission;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
import app.valrelin.view.ScreenTestSupport;
import app.valrelin.model.javabean.commission.GuiderAllInPayAuthenticBean;
import app.valrelin.shopserver.ShopServer;
import app.valrelin.view.homepage.main.DgMainActivity;

import static app.valrelin.view.ScreenTestSupport.MOBILE;
import static app.valrelin.view.ScreenTestSupport.onMainScreen;
import static app.valrelin.view.ScreenTestSupport.onTop;
import static app.valrelin.view.ScreenTestSupport.seed;
import static app.valrelin.view.ScreenTestSupport.reseed;
import static app.valrelin.view.ScreenTestSupport.shown;
import static app.valrelin.view.ScreenTestSupport.startServer;
import static app.valrelin.view.ScreenTestSupport.stopServer;
import static app.valrelin.view.ScreenTestSupport.waitFor;
import static app.valrelin.view.ScreenTestSupport.waitForDialogText;
import static app.valrelin.view.ScreenTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs from the business and mine tabs: my commission, withdrawing and its records, bank card binding, real-name check and the payment-channel card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CommissionJobsTest extends ScreenTestSupport {

    @BeforeClass
    public static void server() throws Exception {
        startServer();
    }

    /** Each test has the seed as it stands; a test may change it. */
    @Before
    public void seeded() throws Exception {
        // With null the test gets the seed as it stands; tests that need other data edit a copy
        // from seed() and call reseed again with it.
        reseed(null);
    }

    @AfterClass
    public static void stop() {
        stopServer();
    }

    /** My commission, from the business tab's commission figures. */
    private NewMyCommissionActivity onCommission() throws Exception {
        // Sets the inherited phone field, which every caller goes on using after this returns.
        phone = onMainScreen();
        phone.tap("ll_settle_commission");
        NewMyCommissionActivity screen = onTop(phone, NewMyCommissionActivity.class);
        // Waiting for the available figure makes sure the commission data has loaded before the
        // caller taps anything.
        shown(screen, "128.00");
        return screen;
    }

    /** The mine tab's payout account. */
    private void onPayoutAccount() throws Exception {
        phone = onMainScreen();
        phone.tap("我的");
        // Gives the mine tab a second to load before the payout row is tapped. Which screen that
        // row opens depends on the guider's card and payment-channel records, so each caller
        // checks it with onTop.
        phone.settle(1000);
        phone.tap("mine_receipt_account_rl");
    }

    @Test
    public void myCommissionShowsTheFiguresAndTheWithdrawals() throws Exception {
        NewMyCommissionActivity screen = onCommission();
        // The figure must sit in the can-withdraw field, not just anywhere on screen; shown
        // returns the view that holds the text.
        assertEquals(R.id.can_withdraw_commission, shown(screen, "128.00").getId());
        shown(screen, "300.00");
        shown(screen, "36.50");
        phone.tap("total_withdraw_ll");
        WithdrawDepositLogActivity log = onTop(phone, WithdrawDepositLogActivity.class);
        shown(log, "提现 ¥300.00");
        shown(log, "提现账户：招商银行（尾号5678）林晓");
    }

    /** A later page of the withdrawals that fails to load (the connection gone) leaves the rows already listed. */
    @Test
    public void withdrawalsStayWhenALaterPageFails() throws Exception {
        JsonObject seed = seed();
        JsonArray records = seed.getAsJsonArray("withdrawRecords");
        // Eleven copies of the first record make twelve withdrawals, more than the first page of
        // ten, so the log has to ask for a second page.
        for (int i = 0; i < 11; i++) {
            records.add(records.get(0).deepCopy());
        }
        reseed(seed.toString());
        onCommission();
        phone.tap("total_withdraw_ll");
        WithdrawDepositLogActivity log = onTop(phone, WithdrawDepositLogActivity.class);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) log.findViewById(R.id.recycler_view)).getAdapter();
        // The first page holds ten of the twelve records. Waiting for it keeps the server from
        // being stopped before that page arrives.
        waitFor(() -> rows.getData().size() == 10, "the first page");
        // Stopping the server makes the next page request fail with no connection.
        ShopServer.stop();
        // the header, the ten rows, then the load-more row, which asks for the next page
        phone.scroll("recycler_view 12");
        // Either the load-more failure row or the empty view counts as the failed page having been
        // handled.
        waitFor(() -> phone.screen().contains("加载失败，请点我重试") || phone.screen().contains("暂无提现记录"), "the later page's failure");
        // The ten rows from the first page must survive the failed load; the screen dump is the
        // failure message.
        assertEquals(phone.screen(), 10, rows.getData().size());
    }

    /** From the donate bar's withdraw button: with both methods open and neither bound as the commission says, the method screen comes first; the listed card is picked. */
    private WithdrawNewActivity onWithdraw() throws Exception {
        onCommission();
        phone.tap("btn_commission_withdraw");
        WithdrawMethodActivity methods = onTop(phone, WithdrawMethodActivity.class);
        // Picking the bank method shows the listed card and its holder before the method is
        // confirmed.
        phone.tap("bank_llyt");
        shown(methods, "招商银行(5678)");
        shown(methods, "林晓");
        phone.tap("confirm_btn");
        WithdrawNewActivity screen = onTop(phone, WithdrawNewActivity.class);
        // The monthly limit text shows the withdraw screen's rules have loaded.
        shown(screen, "每月可提现3次");
        return screen;
    }

    /** The withdrawal is taken off what can be withdrawn and is in the withdrawals, under review, to the bound card as the earlier one. */
    @Test
    public void withdrawToTheBoundCardIsSubmitted() throws Exception {
        onWithdraw();
        // 50 is within the 128.00 available and above the 10.00 minimum checked in the next test,
        // so the submit goes through.
        phone.type("cash_money_et", "50");
        phone.tap("submit_btn");
        waitForDialogText("提现申请已提交");
        // The amount is sent as typed, not padded to two decimals.
        assertEquals("50", ShopServer.store().lastRequest("SubmitWithdrawCommission").get("WithdrawMoney").getAsString());
        phone.tap("confirm_tv");
        NewMyCommissionActivity screen = onTop(phone, NewMyCommissionActivity.class);
        // 128.00 less the 50 withdrawn leaves 78.00 in the can-withdraw field.
        assertEquals(R.id.can_withdraw_commission, shown(screen, "78.00").getId());
        phone.tap("total_withdraw_ll");
        WithdrawDepositLogActivity log = onTop(phone, WithdrawDepositLogActivity.class);
        shown(log, "提现 ¥50");
        shown(log, "审核中");
        // Splitting on the account line gives three pieces only when the line appears twice: once
        // for the seeded withdrawal and once for the new one.
        assertEquals(phone.screen(), 3, phone.screen().split("提现账户：招商银行（尾号5678）林晓").length);
        // the business tab's commission figures, loaded again, take it off too
        phone.back();
        onTop(phone, NewMyCommissionActivity.class);
        phone.back();
        onTop(phone, DgMainActivity.class);
        waitForScreen(phone, "tv_withdraw_commission AppCompatTextView \"78.00\"");
    }

    @Test
    public void withdrawAmountIsHeldToTheAvailableAndTheMinimum() throws Exception {
        WithdrawNewActivity screen = onWithdraw();
        // 600 is more than the 128.00 available, so the field is set back to the available amount
        // and a toast names it.
        phone.type("cash_money_et", "600");
        assertEquals("128.00", ((EditText) screen.findViewById(R.id.cash_money_et)).getText().toString());
        assertEquals("可提现金额128.00", ShadowToast.getTextOfLatestToast());
        // 5 is within the available amount but under the 10.00 minimum, so submitting only shows a
        // toast.
        phone.type("cash_money_et", "5");
        phone.tap("submit_btn");
        waitForToast("最小提现金额为10.00");
        // No withdraw request may have reached the server.
        assertNull(ShopServer.store().lastRequest("SubmitWithdrawCommission"));
    }

    @Test
    public void bankCardIsBoundFromThePayoutAccount() throws Exception {
        onPayoutAccount();
        // With no card bound in the seed, the payout row opens the binding form.
        BindBankCardActivity screen = onTop(phone, BindBankCardActivity.class);
        // the bank list and regions arrive from the server
        phone.settle(1000);
        phone.tap("check_bank_layout");
        // Confirming the picker without turning it takes the bank it opens on.
        phone.tap("dialog_confirm_select_tv");
        phone.settle(300);
        assertEquals("招商银行", ((TextView) screen.findViewById(R.id.bank_name_tv)).getText().toString());
        // the picker opened again, turned to another bank and left without confirming keeps the confirmed bank
        phone.tap("check_bank_layout");
        phone.settle(300);
        // tap returns false when it cannot find its target; the screen dump in the message shows
        // what was there instead.
        assertTrue(phone.screen(), phone.tap("bank_logo_iv#2"));
        phone.back();
        phone.settle(300);
        assertEquals("招商银行", ((TextView) screen.findViewById(R.id.bank_name_tv)).getText().toString());
        phone.type("bank_card_no_et", "6225880012345678");
        phone.type("bank_card_username_et", "林晓");
        phone.tap("bank_card_address_tv");
        phone.settle(300);
        // Confirming the region dialog as it opens fills the address with its province and city,
        // separated by a space.
        phone.tap("dialog_bank_address_btn");
        phone.settle(300);
        assertEquals("浙江省 杭州市", ((TextView) screen.findViewById(R.id.bank_card_address_tv)).getText().toString());
        // The toolbar's right text submits the binding.
        phone.tap("toolbar_right_tv");
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bind_success_btn) != null, "bind success dialog");
        JsonObject sent = ShopServer.store().lastRequest("SubmitBindBank");
        // Spaces are stripped so the check holds whether or not the number is sent grouped.
        assertEquals("6225880012345678", sent.get("BankCardNo").getAsString().replace(" ", ""));
        assertEquals("林晓", sent.get("BankRealName").getAsString());
        assertEquals(3, sent.get("BankId").getAsInt());
    }

    /**
     * The real-name form from the payout account of a business that pays through the payment channel (the guider
     * has no record of its own, the shared one answers), a code sent.
     */
    private RealNameAuthenticationActivity onRealName() throws Exception {
        // Removing the first payment-channel record leaves the guider without a record of its own.
        // The payout row then finds only the shared record, which is not real-name checked, and
        // opens the real-name form.
        ShopServer.store().collection("allInPayInfos").remove(0);
        onPayoutAccount();
        RealNameAuthenticationActivity screen = onTop(phone, RealNameAuthenticationActivity.class);
        phone.type("et_real_name_authentic_name", "林晓");
        phone.type("et_real_name_authentic_code", "110101199003071234");
        phone.type("et_real_name_authentic_phone", MOBILE);
        phone.tap("tv_real_name_verify_code");
        // Waits until the server has recorded a code for the mobile; the caller reads that code
        // back to type it in.
        waitFor(() -> ShopServer.store().sentCode(MOBILE) != null, "verify code sent");
        return screen;
    }

    @Test
    public void realNameCheckGoesOnToCardBindingAndWithdrawing() throws Exception {
        onRealName();
        // Types exactly the code the server recorded, so the check passes.
        phone.type("et_real_name_authentic_verify_code", ShopServer.store().sentCode(MOBILE));
        phone.tap("btn_real_name_next_step");
        TongLianBindBankCardActivity card = onTop(phone, TongLianBindBankCardActivity.class);
        // the signed contract brings the account holder's name
        shown(card, "林晓");
        phone.type("bank_card_no_et", "6225880087654321");
        // touching the next field takes the focus from the card's: its bank is looked up
        phone.type("bank_mobile_et", MOBILE);
        shown(card, "招商银行");
        TextView getCode = card.findViewById(R.id.bank_get_verify_code_tv);
        String before = getCode.getText().toString();
        phone.tap("bank_get_verify_code_tv");
        // The button's text changing is taken as the countdown having started.
        waitFor(() -> !before.equals(getCode.getText().toString()), "code countdown");
        phone.type("bank_verify_code_et", "123456");
        phone.tap("submit_bind_tv");
        // the withdrawal shows the card just bound, and so does the payout account opened again
        shown(onTop(phone, WithdrawNewActivity.class), "招商银行(4321)");
        JsonObject bound = ShopServer.store().lastRequest("SubmitGuiderBindAllInPayBank");
        assertEquals("6225880087654321", bound.get("BankCardNo").getAsString());
        assertEquals("招商银行", bound.get("BankName").getAsString());
        // The bank name and code sent are those the card-number lookup filled in.
        assertEquals("0308", bound.get("BankCode").getAsString());
        phone.back();
        onTop(phone, DgMainActivity.class);
        // Lets the main screen settle before the payout row is tapped again. The guider's record
        // now shows a bound card, so the row opens the withdraw screen directly.
        phone.settle(500);
        phone.tap("mine_receipt_account_rl");
        shown(onTop(phone, WithdrawNewActivity.class), "招商银行(4321)");
        // the check went to the guider's own record: the shared one, other guiders', is still unchecked
        for (JsonElement record : ShopServer.store().collection("allInPayInfos")) {
            // Records with a guiderId must be checked ("1") and the rest unchecked ("0"); each
            // record's JSON is the failure message.
            assertEquals(record.toString(), record.getAsJsonObject().has("guiderId") ? "1" : "0", record.getAsJsonObject().get("isRealNameAuthentic").getAsString());
        }
    }

    @Test
    public void realNameWithAWrongCodeStays() throws Exception {
        RealNameAuthenticationActivity screen = onRealName();
        // Picks whichever of two codes differs from the one sent, so the typed code never matches.
        String wrong = "000000".equals(ShopServer.store().sentCode(MOBILE)) ? "111111" : "000000";
        phone.type("et_real_name_authentic_verify_code", wrong);
        phone.tap("btn_real_name_next_step");
        waitForToast("验证码错误");
        phone.settle(500);
        // The form must still be on top after the error toast; the screen dump is the failure
        // message.
        assertSame(phone.screen(), screen, phone.top());
    }

    @Test
    public void boundCardIsShownMaskedFromThePayoutAccount() throws Exception {
        JsonObject seed = seed();
        // Marking the first guider's card as bound sends the payout row to the bound-card screen
        // instead of the binding form.
        seed.getAsJsonArray("guiders").get(0).getAsJsonObject().addProperty("isBindBank", "1");
        reseed(seed.toString());
        onPayoutAccount();
        MyBindBankActivity screen = onTop(phone, MyBindBankActivity.class);
        // Only the card's last four digits are shown.
        shown(screen, "**** **** **** 5678");
        shown(screen, "招商银行");
    }

    /**
     * Builds eligibility flags for the check. The phone is always bound, and the card argument
     * also sets the contract-signed flag, so one argument covers both.
     */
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
        // A bare activity, set up only so the check has a context to start screens from and
        // shadowOf can record them.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A guider who is not a payment-channel member is refused, and nothing is opened.
        assertFalse(WithdrawEligibility.checkEligibility(activity, authentic("0", "1", "1"), true));
        // getNextStartedActivity takes the intent off the recorded list, so each later assertion
        // sees only what the call just before it started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A member who is not yet real-name checked goes to the real-name form, although the card
        // flag is unset too: the earlier missing step comes first.
        assertFalse(WithdrawEligibility.checkEligibility(activity, authentic("1", "0", "0"), true));
        assertEquals(RealNameAuthenticationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A checked member without a card goes to card binding.
        assertFalse(WithdrawEligibility.checkEligibility(activity, authentic("1", "1", "0"), true));
        assertEquals(TongLianBindBankCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With every step done and false as the last argument, the check passes and opens nothing.
        assertTrue(WithdrawEligibility.checkEligibility(activity, authentic("1", "1", "1"), false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With true, the withdraw screen opens with 2 as its method extra.
        assertTrue(WithdrawEligibility.checkEligibility(activity, authentic("1", "1", "1"), true));
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawNewActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(2, withdraw.getIntExtra("method", 0));
    }
}

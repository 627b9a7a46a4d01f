/*
 * Tests paying orders through PayOrderActivity and the screens that follow it, against the
 * SchoolServer that Screens.logIn prepares. The static PayTask.paidForTests flag decides whether a
 * payment reports success. Tests that set it rely on the @After method to clear it, since it would
 * otherwise carry into later tests. payOrder opens the order screen, waits for the payable amount,
 * taps pay and agrees in the sheet. Because Robolectric does not launch started activities, every
 * following screen is built by hand from the Intent captured by started, and the server's order
 * record is then checked.
 */
package com.quavolio.topedu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.quavolio.topedu.R;
import com.quavolio.topedu.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

import static com.quavolio.topedu.Screens.started;
import static com.quavolio.topedu.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying 9001 (199.00, under the 5000 limit) and 9002 (12800.00, over it) through the Alipay
 * stand-in against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        server = Screens.logIn();
    }

    @After
    public void payNoMore() {
        // The flag is static, so it is cleared after each test whether that test passed or failed.
        PayTask.paidForTests = false;
    }

    @Test
    public void byDefaultTheOrderStaysUnpaid() {
        // The flag is false here, so the payment reports a cancel.
        PayOrderActivity activity = payOrder(9001);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("支付取消", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // A cancelled payment starts no next screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("ORDER_STATUS_WAIT", server.order(9001).get("statusCode").getAsString());
        // The owed amount stays at the full 199.00.
        assertEquals(199.0, server.order(9001).get("oweAmount").getAsDouble(), 0);
    }

    @Test
    public void paidInFullTheCountdownLeadsToPaySuccessComplete() {
        PayTask.paidForTests = true;
        PayOrderActivity activity = payOrder(9001);
        // started returns the Intent the order screen launched, and the countdown screen is built
        // from it to carry on the flow.
        Intent countDown = started(activity, PayCountDownActivity.class);
        Activity next = Robolectric.buildActivity(PayCountDownActivity.class, countDown).setup().get();
        Intent complete = started(next, PaySuccessCompleteActivity.class);
        assertEquals("ORDER_STATUS_PAID", server.order(9001).get("statusCode").getAsString());
        // A full payment also finishes the order screen.
        assertTrue(activity.isFinishing());

        // 9003 was paid before: "next" names the order just paid.
        Activity done = Robolectric.buildActivity(PaySuccessCompleteActivity.class, complete).setup().get();
        done.findViewById(R.id.pay_success_complete_next_tv).performClick();
        // PerfectPersonalInfoActivity is built from the Intent the complete screen started, so it
        // sees whatever order that Intent names.
        Activity info = Robolectric.buildActivity(PerfectPersonalInfoActivity.class, started(done, PerfectPersonalInfoActivity.class)).setup().get();
        TextView course = info.findViewById(R.id.perfect_personal_info_commodity_name_tv);
        waitFor(() -> course.getText().length() > 0);
        assertEquals("行测系统班", course.getText().toString());
    }

    @Test
    public void overTheLimitPaysTheLimitAndLeadsToPaySuccess() {
        PayTask.paidForTests = true;
        // 9002 owes more than the limit, so after paying, the flow goes to PaySuperLimitActivity
        // instead of the countdown.
        Intent overLimit = started(payOrder(9002), PaySuperLimitActivity.class);
        PaySuperLimitActivity activity = Robolectric.buildActivity(PaySuperLimitActivity.class, overLimit).setup().get();
        TextView payNow = activity.findViewById(R.id.pay_super_limit_order_amount_tv);
        // The amount to pay now loads asynchronously and ends in the limit, 5000.00.
        waitFor(() -> payNow.getText().toString().endsWith("5000.00"));
        activity.findViewById(R.id.pay_super_limit_sure_pay_tv).performClick();
        Intent countDown = started(activity, PayCountDownActivity.class);
        Activity next = Robolectric.buildActivity(PayCountDownActivity.class, countDown).setup().get();
        started(next, PaySuccessActivity.class);
        // Worked numbers: 12800.00 minus the 5000.00 paid leaves 7800.00 owed, so the order is
        // still waiting.
        assertEquals(7800.0, server.order(9002).get("oweAmount").getAsDouble(), 0);
        assertEquals("ORDER_STATUS_WAIT", server.order(9002).get("statusCode").getAsString());
    }

    @Test
    public void anOrderThatDoesNotLoadIsNotPaidAndItsCheckIsTriedAgain() {
        // The activities read saleOrderId as a String extra, and the server has no order 9999.
        Intent unknown = new Intent().putExtra("saleOrderId", "9999");
        PaySuperLimitActivity overLimit = Robolectric.buildActivity(PaySuperLimitActivity.class, unknown).setup().get();
        overLimit.findViewById(R.id.pay_super_limit_sure_pay_tv).performClick();
        // With no order loaded, the pay tap starts nothing.
        assertNull(shadowOf(overLimit).getNextStartedActivity());

        // The same unknown order makes the countdown's check fail. It shows the retry toast and
        // stays open instead of finishing.
        Activity countDown = Robolectric.buildActivity(PayCountDownActivity.class, unknown).setup().get();
        waitFor(() -> "网络异常，正在重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(countDown.isFinishing());
    }

    @Test
    public void afterPaymentThePersonalInfoIsSaved() {
        // No Intent is given; the mobile field is filled from the logged-in user.
        PerfectPersonalInfoActivity activity = Robolectric.buildActivity(PerfectPersonalInfoActivity.class).setup().get();
        EditText mobile = activity.findViewById(R.id.perfect_personal_info_mobile_et);
        waitFor(() -> mobile.getText().toString().equals("13800000001"));
        ((EditText) activity.findViewById(R.id.perfect_personal_info_name_et)).setText("林晓");
        activity.findViewById(R.id.perfect_personal_info_submit_tv).performClick();
        waitFor(activity::isFinishing);
        // A fresh instance loads from the server, so seeing the name again shows it was stored,
        // not just kept on screen.
        PerfectPersonalInfoActivity again = Robolectric.buildActivity(PerfectPersonalInfoActivity.class).setup().get();
        EditText name = again.findViewById(R.id.perfect_personal_info_name_et);
        waitFor(() -> name.getText().toString().equals("林晓"));
    }

    /** Opens PayOrderActivity, waits for the order, then "pay" and agrees in the sheet. */
    private PayOrderActivity payOrder(int saleOrderId) {
        // The order id travels as a String extra, matching what the screens read.
        Intent intent = new Intent().putExtra("saleOrderId", String.valueOf(saleOrderId));
        PayOrderActivity activity = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        TextView amount = activity.findViewById(R.id.pay_order_amount_payable_tv);
        // Waiting for the payable amount makes the pay tap act on a loaded order.
        waitFor(() -> amount.getText().length() > 0);
        activity.findViewById(R.id.pay_order_sure_pay_tv).performClick();
        // The agreement sheet is the latest dialog shown right after the pay tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_pay_agreement_dialog_me_agreed_tv).performClick();
        return activity;
    }
}

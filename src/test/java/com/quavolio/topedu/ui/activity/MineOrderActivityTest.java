/*
 * Checks the order list's three tabs, unpaid, paid and closed, against orders the server holds,
 * plus cancelling and deleting through each order's footer and its confirm dialog. Row counts
 * follow the header, item and footer layout in the class comment, so a change in count shows
 * orders moving between tabs. The server is then asked directly, through order and tokenFor, for
 * the stored state. Each test logs in as user 1 first; one switches to user 2 by storing that
 * user's token and source id.
 */
package com.quavolio.topedu.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.norlaza.lib.util.SharedPrefUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

import static com.quavolio.topedu.Screens.texts;
import static com.quavolio.topedu.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * My orders against the replacement server: user 1 has unpaid 9001 and 9002, paid 9003 and
 * closed 9004; each order shows as header, a row per item and footer (paid ones without footer).
 */
@RunWith(RobolectricTestRunner.class)
public class MineOrderActivityTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        // Screens.logIn signs in as user 1 and returns the server holding that user's orders.
        server = Screens.logIn();
    }

    @Test
    public void listsTheThreeTabsFromStoredOrders() {
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView notPay = activity.findViewById(R.id.mine_not_pay_order_recycler_view);
        RecyclerView paid = activity.findViewById(R.id.mine_pay_order_recycler_view);
        RecyclerView closed = activity.findViewById(R.id.mine_pass_order_recycler_view);
        // Two one-item unpaid orders give 2 × 3 = 6 rows, paid 9003 gives header plus item = 2,
        // and closed 9004 gives 3.
        waitFor(() -> rows(notPay) == 6 && rows(paid) == 2 && rows(closed) == 3);
        // Counts can settle before the texts bind, so the order numbers are awaited.
        waitFor(() -> texts(notPay).contains("订单编号：9002"));
        assertTrue(texts(notPay).contains("订单编号：9001"));
        assertTrue(texts(paid).contains("订单编号：9003"));
        assertTrue(texts(closed).contains("订单编号：9004"));
    }

    @Test
    public void cancelsAnUnpaidOrderWhichThenListsAsClosed() {
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView notPay = activity.findViewById(R.id.mine_not_pay_order_recycler_view);
        // Position 2 is the footer of the first unpaid order, 9001, which holds its cancel button.
        waitFor(() -> rows(notPay) == 6 && notPay.findViewHolderForAdapterPosition(2) != null);
        notPay.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.item_mine_not_pay_order_footer_cancel_order_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_no_pay_dialog_sure_tv).performClick();
        // Losing one order's three rows leaves 3.
        waitFor(() -> rows(notPay) == 3);
        assertFalse(texts(notPay).contains("9001"));
        // The server now holds 9001 as closed.
        assertEquals("ORDER_STATUS_CLOSE", server.order(9001).get("statusCode").getAsString());

        MineOrderActivity again = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView closed = again.findViewById(R.id.mine_pass_order_recycler_view);
        // A new screen lists the closed tab from the server: 9004 and 9001 at three rows each, so
        // 6.
        waitFor(() -> rows(closed) == 6 && texts(closed).contains("订单编号：9001"));
    }

    @Test
    public void deletesAClosedOrder() {
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView closed = activity.findViewById(R.id.mine_pass_order_recycler_view);
        // Position 2 is 9004's footer, which holds the delete button.
        waitFor(() -> rows(closed) == 3 && closed.findViewHolderForAdapterPosition(2) != null);
        closed.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.item_mine_pass_order_footer_delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_pass_order_dialog_sure_tv).performClick();
        waitFor(() -> rows(closed) == 0);
        // The order is gone from the server, not just from the list.
        assertNull(server.order(9004));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aTwoItemOrderShowsEachItemInTheUnpaidAndClosedTabs() {
        // User 2's token and source id make the screen load that user's orders instead.
        SharedPrefUtil.put("token", server.tokenFor("13800000002"));
        SharedPrefUtil.put("source_id", 2);
        MineOrderActivity activity = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView notPay = activity.findViewById(R.id.mine_not_pay_order_recycler_view);
        RecyclerView closed = activity.findViewById(R.id.mine_pass_order_recycler_view);
        // By the header-items-footer rule, seven unpaid rows are a two-item order's 4 plus a
        // one-item order's 3, and the closed two-item order takes 4.
        waitFor(() -> rows(notPay) == 7 && rows(closed) == 4);
        waitFor(() -> texts(notPay).contains("会计实务上册") && texts(closed).contains("财经法规"));
        assertTrue(texts(notPay).contains("会计实务下册"));
        assertTrue(texts(closed).contains("职业道德"));
    }

    private static int rows(RecyclerView list) {
        // The adapter's item count, which includes header and footer rows.
        return list.getAdapter().getItemCount();
    }
}

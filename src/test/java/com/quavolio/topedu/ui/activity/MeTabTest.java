/*
 * Hosts MeFragment through Screens.host and checks what each of its rows does with and without a
 * stored token, then drives the coupon, learning-history and message screens it leads to. The
 * gated rows are pressed in a fixed order and matched by index against the screens expected when
 * logged in. Lists are read with CourseJobsTest's list, tap and rows helpers and compared as text.
 * State that must outlive a screen, such as a read mark or a deletion, is checked by building a
 * fresh screen that loads again from the server. EventBus traffic is captured with the Events
 * subscriber.
 */
package com.quavolio.topedu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.util.eventbus.EventBusUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.Screens;
import com.quavolio.topedu.aliplayer.ALiPlayerActivity;
import com.quavolio.topedu.model.bean.SystemMessageBean;
import com.quavolio.topedu.player.activity.LiveNativeActivity;
import com.quavolio.topedu.ui.fragment.MeFragment;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolServer;

import static android.os.Looper.getMainLooper;
import static com.quavolio.topedu.Screens.started;
import static com.quavolio.topedu.Screens.texts;
import static com.quavolio.topedu.Screens.waitFor;
import static com.quavolio.topedu.ui.activity.CourseJobsTest.launch;
import static com.quavolio.topedu.ui.activity.CourseJobsTest.list;
import static com.quavolio.topedu.ui.activity.CourseJobsTest.openClasses;
import static com.quavolio.topedu.ui.activity.CourseJobsTest.project;
import static com.quavolio.topedu.ui.activity.CourseJobsTest.rows;
import static com.quavolio.topedu.ui.activity.CourseJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Me tab hosted as the main screen hosts it, and the coupon, learning-history and message
 * screens it opens, against the replacement server. User 1 has the unused coupons 801 (50) and
 * 802 (20), used 803 (30) and expired 804 (10); the open class 303 in its history; the notices
 * 901 and 902 (unread) and 903 (read).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MeTabTest {

    /**
     * The rows that need a login, in the order the screens array of the logged-in test expects:
     * entry i there is the screen row i opens.
     */
    private static final int[] GATED_ROWS = {R.id.me_head_image, R.id.me_head_name, R.id.mine_contact_teacher_rl,
            R.id.mine_mine_coupons_rl, R.id.mine_order_rl, R.id.mine_class_history_rl, R.id.mine_study_card_rl,
            R.id.mine_system_address_rl, R.id.mine_system_message_rl};

    @Test
    public void withoutATokenTheRowsGoToLogin() {
        // This test does not log in, so it resets the server and clears every stored value itself
        // to start without a token.
        SchoolServer.get().reset();
        SharedPrefUtil.clear();
        Activity host = Screens.host(new MeFragment());
        // Logged out, the header shows its not-logged-in text and hides the edit icon.
        assertEquals("未登录", text(host, R.id.me_head_name));
        assertEquals(View.GONE, host.findViewById(R.id.me_update_info_img).getVisibility());
        for (int row : GATED_ROWS) {
            // Each gated row, pressed without a token, starts LoginActivity.
            press(host, row);
            started(host, LoginActivity.class);
        }
        // Offline and settings need no login: the first only shows a toast, the second opens its
        // screen.
        press(host, R.id.mine_offline_rl);
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        press(host, R.id.mine_setting_rl);
        started(host, MineSettingActivity.class);
    }

    @Test
    public void withATokenEachRowOpensItsScreenAndEventsRefreshTheHeader() {
        SchoolServer server = Screens.logIn();
        // The header is derived from this account: for 13800000001@6149 it keeps the first three
        // and last four digits, masks the middle four and drops the part from @ on, giving
        // 用户138****0001.
        SharedPrefUtil.put("user_account", "13800000001@6149");
        Activity host = Screens.host(new MeFragment());
        assertEquals("用户138****0001", text(host, R.id.me_head_name));
        // The avatar URL is stored once the fragment's profile request returns, so it is polled.
        waitFor(() -> (server.url() + "img/avatar-1.png").equals(SharedPrefUtil.get("user_head_image", "")));

        // The head image and the name both open profile editing, so that class appears twice.
        Class<?>[] screens = {MineInfoUpdateActivity.class, MineInfoUpdateActivity.class, HomeH5MessageActivity.class,
                MineCouponsActivity.class, MineOrderActivity.class, MineClassHistoryActivity.class,
                MineStudyCardActivity.class, TheGoodsAddressActivity.class, MineSystemMessageActivity.class};
        for (int i = 0; i < GATED_ROWS.length; i++) {
            press(host, GATED_ROWS[i]);
            Intent intent = started(host, screens[i]);
            if (screens[i] == TheGoodsAddressActivity.class) {
                // The address screen is a web page whose URL carries the signed-in user's source
                // id, 1.
                assertTrue(intent.getStringExtra("url").endsWith("/address/?sourceId=1"));
            }
        }
        press(host, R.id.me_update_info_img);
        started(host, MineInfoUpdateActivity.class);

        // The subscriber is registered only around the press so it records just the class row's
        // event; that row switches tabs through EventBus instead of starting a screen.
        Events events = new Events();
        EventBusUtil.register(events);
        press(host, R.id.mine_class_rl);
        EventBusUtil.unregister(events);
        assertEquals("[JUMP_QUESTION_FRAGMENT]", events.codes.toString());

        // An account that is not a phone number is shown unmasked: xiaolin@6149 becomes 用户xiaolin.
        SharedPrefUtil.put("user_account", "xiaolin@6149");
        // The header re-reads the stored account when this event arrives.
        EventBusUtil.sendEvent(new Event<String>("EVENT_UPDATE_HOME"));
        assertEquals("用户xiaolin", text(host, R.id.me_head_name));
    }

    @Test
    public void theCouponTabsShowTheStoredCouponsOfTheirStatus() {
        Screens.logIn();
        // Each tab has its own list: two unused coupons (801, 802), one used (803) and one expired
        // (804).
        Activity coupons = Robolectric.buildActivity(MineCouponsActivity.class).setup().get();
        RecyclerView notUsed = list(coupons, R.id.mine_not_use_coupons_recycler_view, 2);
        RecyclerView used = list(coupons, R.id.mine_use_coupons_recycler_view, 1);
        RecyclerView expired = list(coupons, R.id.mine_pass_coupons_recycler_view, 1);
        // Titles can bind after the row counts are reached, so one is awaited before the texts are
        // compared.
        waitFor(() -> texts(notUsed).contains("课程通用券"));
        assertTrue(texts(notUsed).contains("¥\n50\n新人立减券\n有效期至  2099-12-31"));
        assertTrue(texts(used).contains("30\n课程通用券"));
        assertTrue(texts(expired).contains("10\n限时体验券\n有效期至  2024-06-30"));
    }

    @Test
    public void classesPlayedOrEnteredShowInTheHistoryAndPlayAgain() {
        // Playing free class 501 and then entering live class 301 (row 5) records both in the
        // learning history.
        SchoolServer server = Screens.logIn();
        Activity free = launch(home -> FreeClassListActivity.runActivity(home, project()));
        tap(list(free, R.id.free_class_list_recycler_view, 1), 0);
        started(free, ALiPlayerActivity.class);
        OpenClassListActivity open = openClasses();
        tap(list(open, R.id.open_class_recycler_view, 8), 5);
        started(open, LiveNativeActivity.class);

        Activity history = Robolectric.buildActivity(MineClassHistoryActivity.class).setup().get();
        // The open history holds 301 next to 303 from the fixture, with 301 first.
        RecyclerView openHistory = list(history, R.id.open_class_history_recycler_view, 2);
        waitFor(() -> texts(openHistory).contains("常识判断精讲"));
        String shown = texts(openHistory);
        assertTrue(shown, shown.startsWith("行测数量关系直播\n") && shown.contains("00:00-23:59"));
        RecyclerView freeHistory = list(history, R.id.free_class_history_recycler_view, 1);
        waitFor(() -> texts(freeHistory).equals("公考入门第一课\n公考入门\n"));
        // A history row plays the same media URL the free list did.
        tap(freeHistory, 0);
        assertEquals(server.url() + "media/ali-free-1.mp4", started(history, ALiPlayerActivity.class).getStringExtra("vid"));
    }

    @Test
    public void readingAMessageMarksItReadOnTheServerAndOpensItsDetails() {
        Screens.logIn();
        Activity messages = Robolectric.buildActivity(MineSystemMessageActivity.class).setup().get();
        RecyclerView list = list(messages, R.id.mine_system_message_recycler_view, 3);
        // Row 0 is notice 901, which is unread, so its unread mark is visible.
        assertEquals(View.VISIBLE, unreadMark(list, 0));
        tap(list, 0);
        Intent details = started(messages, MineMessageDetailsActivity.class);
        // The details screen receives the whole message as the serialized item extra.
        assertEquals(901, ((SystemMessageBean) details.getSerializableExtra("item")).getId());
        String shown = texts(Robolectric.buildActivity(MineMessageDetailsActivity.class, details).setup().get()
                .findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("开课提醒") && shown.contains("您预约的面试结构化直播将于后天19:00开课。"));

        // A new list screen loads from the server, so the hidden mark on row 0 shows the read was
        // stored there, while 902 at row 1 stays unread.
        RecyclerView again = list(Robolectric.buildActivity(MineSystemMessageActivity.class).setup().get(),
                R.id.mine_system_message_recycler_view, 3);
        waitFor(() -> unreadMark(again, 0) == View.GONE);
        assertEquals(View.VISIBLE, unreadMark(again, 1));
    }

    @Test
    public void deletingTheSelectedMessagesRemovesExactlyThose() {
        Screens.logIn();
        Activity messages = Robolectric.buildActivity(MineSystemMessageActivity.class).setup().get();
        RecyclerView list = list(messages, R.id.mine_system_message_recycler_view, 3);
        // The title bar's right text is pressed before the rows' check boxes are used.
        press(messages, R.id.right_text);
        // Rows 0 and 2 are checked, leaving only the middle message.
        for (int row : new int[]{0, 2}) {
            waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_system_message_cb).performClick();
        }
        press(messages, R.id.mine_system_message_delete_tv);
        // The delete goes ahead only after its confirm dialog is accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_mine_delete_message_dialog_sure_tv).performClick();
        waitFor(() -> rows(list) == 1);

        // A fresh screen loading one row shows the server removed exactly the two checked
        // messages.
        RecyclerView again = list(Robolectric.buildActivity(MineSystemMessageActivity.class).setup().get(),
                R.id.mine_system_message_recycler_view, 1);
        waitFor(() -> texts(again).contains("优惠券到账"));
    }

    /** What the main screen receives on EventBus. */
    public static class Events {
        /**
         * Event codes in arrival order; the test compares their bracketed toString.
         */
        final List<String> codes = new ArrayList<>();

        @Subscribe
        public void on(Event<String> event) {
            codes.add(event.getCode());
        }
    }

    /** Clicks the view, then lets ButterKnife's click debouncing (shared by all screens) take clicks again. */
    private static void press(Activity activity, int id) {
        // click idles before clicking and asserts the view took the click.
        AccountJobsTest.click(activity, id);
        shadowOf(getMainLooper()).idle();
    }

    private static int unreadMark(RecyclerView list, int row) {
        // Waits for the row to be laid out before reading its mark.
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_system_message_read_tv).getVisibility();
    }

    /**
     * Reads the view's current text, which holds whatever the screen last set.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Exercises the open, free and system class lists and a system class's details and purchase,
 * starting each screen from the intent its runActivity builds and then reading and tapping its
 * RecyclerView rows. The launch, list, tap and rows helpers, which MeTabTest reuses, wait for a
 * list to reach an expected adapter size and for a row's view to be laid out before it is touched.
 * The tall w360dp-h1000dp configuration gives room for all eight rows of the open class list at
 * once. Players and the details screen are only recorded as started, so they are checked through
 * their intents or built from them.
 */
package com.quavolio.topedu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.norlaza.lib.util.SharedPrefUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.Screens;
import com.quavolio.topedu.aliplayer.ALiPlayerActivity;
import com.quavolio.topedu.model.bean.TwoProjectBean;
import com.quavolio.topedu.player.activity.LiveNativeActivity;
import com.quavolio.topedu.player.activity.PlaybackNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import schoolserver.SchoolServer;

import static com.quavolio.topedu.Screens.started;
import static com.quavolio.topedu.Screens.texts;
import static com.quavolio.topedu.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The open, free and system class lists, started as the home page starts them, and a system
 * class's details and purchase, against the replacement server. First product 1 holds the open
 * classes 305 (recorded, 3 days ago), 303 (HT, 2 days ago), 301 (HT, live today) and 306 (in two
 * days, booked by user 2); its second product 11 the free class 501 and the system classes 101
 * (299, 199 in a promotion), 102 and 103; the other products hold the rest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CourseJobsTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        // Screens.logIn returns the server it signs in against, kept for reading orders and
        // building expected media and image URLs.
        server = Screens.logIn();
    }

    @Test
    public void openClassesOfTheProjectByDayWithTheirState() {
        // Eight rows; the tests tap rows 1, 3, 5 and 7 as the classes 305, 303, 301 and 306.
        RecyclerView list = list(openClasses(), R.id.open_class_recycler_view, 8);
        String shown = texts(list);
        // Today's date, in the list's own format, must appear because class 301 is live today.
        assertTrue(shown, shown.contains(new SimpleDateFormat("yyyy年MM月dd日").format(new Date())));
        assertTrue(shown.contains("判断推理录播") && shown.contains("常识判断精讲") && shown.contains("面试结构化直播"));
        // The live class 301 is expected as title, teacher, time span, live state and a zero
        // booking count, in that order.
        assertTrue(shown.contains("行测数量关系直播\n王老师\n00:00-23:59\n直播中\n\n0预约"));
        // Past classes offer a replay, and the future class 306 offers booking with the one
        // booking held by user 2.
        assertTrue(shown.contains("\n回放\n0预约") && shown.contains("\n预约\n1预约"));
        // A class of another project must not be listed.
        assertFalse(shown.contains("申论写作直播"));
    }

    @Test
    public void aBookingIsKeptByTheServerAndShownAfterARefresh() {
        RecyclerView firstList = list(openClasses(), R.id.open_class_recycler_view, 8);
        // Row 7 is class 306; booking it raises its count from 1 to 2 and switches its label to
        // booked.
        tap(firstList, 7);
        waitFor(() -> texts(firstList).contains("已预约\n2预约"));

        // A second screen must read the booking from the server, not from the first screen's
        // memory.
        RecyclerView again = list(openClasses(), R.id.open_class_recycler_view, 8);
        waitFor(() -> texts(again).contains("已预约\n2预约"));
        // Tapping the booked class again cancels it, taking the count back to 1.
        tap(again, 7);
        waitFor(() -> texts(again).contains("\n预约\n1预约"));

        // A downward drag from y 10 to y 400 within 100 ms on the first, now stale, list is
        // expected to reload it from the server so it also shows the cancellation.
        long down = SystemClock.uptimeMillis();
        firstList.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        firstList.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        waitFor(() -> texts(firstList).contains("\n预约\n1预约"));
    }

    @Test
    public void openClassesEnterTheLiveTheReplayAndTheRecording() {
        OpenClassListActivity activity = openClasses();
        RecyclerView list = list(activity, R.id.open_class_recycler_view, 8);
        // Row 5 is 301, live today, so the tap enters the live screen with a non-empty token.
        tap(list, 5);
        assertTrue(started(activity, LiveNativeActivity.class).getStringExtra("token").length() > 0);
        // Row 3 is the past class 303, handed to playback by its id.
        tap(list, 3);
        assertEquals("303", started(activity, PlaybackNativeActivity.class).getStringExtra("id"));
        // Row 1 is the recorded class 305, whose full media URL on the server is passed to the
        // player as vid.
        tap(list, 1);
        assertEquals(server.url() + "media/ali-305.mp4", started(activity, ALiPlayerActivity.class).getStringExtra("vid"));
    }

    @Test
    public void freeClassesOfTheProjectPlayInTheAliPlayer() {
        Activity activity = launch(home -> FreeClassListActivity.runActivity(home, project()));
        RecyclerView list = list(activity, R.id.free_class_list_recycler_view, 1);
        // The one free class, 501, shown as title, a second line and its learner count.
        assertEquals("公考入门第一课\n公考入门\n1024人学习\n", texts(list));
        tap(list, 0);
        Intent player = started(activity, ALiPlayerActivity.class);
        assertEquals(server.url() + "media/ali-free-1.mp4", player.getStringExtra("vid"));
        assertEquals(1, player.getIntExtra("type", 0));
    }

    @Test
    public void loggedOutAFreeOrSystemClassTapGoesToLogin() {
        SharedPrefUtil.put("token", "");
        Activity free = launch(home -> FreeClassListActivity.runActivity(home, project()));
        // With no login, tapping the free class and then the first system class both start the
        // login screen instead of a player or the details.
        tap(list(free, R.id.free_class_list_recycler_view, 1), 0);
        started(free, LoginActivity.class);
        Activity system = systemClasses();
        tap(list(system, R.id.system_class_list_recycler_view, 3), 0);
        started(system, LoginActivity.class);
    }

    @Test
    public void systemClassesOfTheProjectOpenTheirDetailsAndSyllabus() {
        Activity activity = systemClasses();
        RecyclerView list = list(activity, R.id.system_class_list_recycler_view, 3);
        // The countdown text fills in after the rows appear, so the list is only read once it
        // shows.
        waitFor(() -> texts(list).contains("距离活动结束仅剩"));
        String shown = texts(list);
        // Class 101 comes first with its promotion: the price 199 followed by the regular 299.
        assertTrue(shown, shown.startsWith("行测系统班\n数量关系、判断推理系统精讲\n326人正在学习\n限时优惠\n距离活动结束仅剩"));
        assertTrue(shown.contains("¥199\n¥299\n公考全程班") && shown.contains("¥12800\n"));
        assertTrue(shown.contains("申论冲刺班\n暂无备注\n140人正在学习") && shown.contains("¥99\n¥129"));
        assertFalse(shown.contains("面试特训班"));

        // Row 0 is class 101.
        Activity details = details(activity, 0);
        // The details body is a WebView that loads the class's image from the server.
        assertEquals(server.url() + "img/course-101.png", shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());
        RecyclerView syllabus = list(details, R.id.system_class_details_class_list_recycler_view, 2);
        // Tapping row 0 expands the syllabus from two rows to four; after tapping row 1 the six
        // named lines show; tapping row 0 again brings the count back to two.
        tap(syllabus, 0);
        // Row 1 must also have a laid-out view, since the new rows bind after the count changes.
        waitFor(() -> rows(syllabus) == 4 && syllabus.findViewHolderForAdapterPosition(1) != null);
        tap(syllabus, 1);
        waitFor(() -> texts(syllabus).equals("数量关系\n数学运算\n工程问题\n行程问题\n数字推理\n判断推理\n"));
        tap(syllabus, 0);
        waitFor(() -> rows(syllabus) == 2);
    }

    @Test
    public void buyingWithACouponCreatesAnUnpaidOrderAndOpensItsPayment() {
        Activity details = details(systemClasses(), 0);
        // The details screen repeats the promotion price 199 ahead of the regular 299.
        assertTrue(texts(details.getWindow().getDecorView()).contains("¥199\n¥299\n"));
        // Two coupon choices are opened before either is used; the first is kept to submit the
        // same coupon after the second has spent it.
        RecyclerView stale = buy(details, 2);
        RecyclerView coupons = buy(details, 2);
        tap(coupons, 0);
        // Row 0 is the 50 coupon, so the order totals 199 − 50 = 149; the confirm button sits in
        // the dialog, reached through the list's root view.
        coupons.getRootView().findViewById(R.id.layout_order_coupons_dialog_sure_tv).performClick();
        // The payment screen receives the new order's id, which is then looked up on the server.
        String saleOrderId = started(details, PayOrderActivity.class).getStringExtra("saleOrderId");
        JsonObject order = server.order(saleOrderId);
        assertEquals("101", order.get("commodityId").getAsString());
        assertEquals(149.0, order.get("totalAmount").getAsDouble(), 0);
        assertEquals("ORDER_STATUS_WAIT", order.get("statusCode").getAsString());

        // The same coupon, from a choice opened before it was used, is refused and the screen stays usable.
        tap(stale, 0);
        stale.getRootView().findViewById(R.id.layout_order_coupons_dialog_sure_tv).performClick();
        waitFor(() -> "优惠券不可用".equals(ShadowToast.getTextOfLatestToast()));
        // The loading text must be gone, so the refused order did not leave the screen stuck.
        assertFalse(texts(details.getWindow().getDecorView()).contains("正在载入"));
        assertNull(shadowOf(details).getNextStartedActivity());
        // The id right after the new order's holds nothing, so no second order was made.
        assertNull(server.order(Long.parseLong(saleOrderId) + 1));
        // One coupon remains to choose: the general one, not the 50 one just spent.
        String left = texts(buy(details, 1));
        assertTrue(left, left.contains("课程通用券") && !left.contains("新人立减券"));
    }

    /** Taps buy (the screen takes one tap in half a second) and waits for the coupon choice with this many coupons. */
    private static RecyclerView buy(Activity details, int coupons) {
        try {
            // Waits out the half-second tap window left by the previous buy tap.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Clearing the recorded dialogs keeps a dialog from an earlier buy from satisfying the
        // wait below.
        ShadowDialog.reset();
        details.findViewById(R.id.system_class_details_buy_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.layout_order_coupons_dialog_recycler_view);
        // Both the count and a laid-out first row are needed before a caller can tap row 0.
        waitFor(() -> rows(list) == coupons && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    static TwoProjectBean project() {
        TwoProjectBean project = new TwoProjectBean();
        // Project 11 under product 1, whose classes the class comment lists.
        project.setId(11);
        project.setName("公务员");
        project.setParentId("1");
        return project;
    }

    static OpenClassListActivity openClasses() {
        // The current time is passed as runActivity's time argument.
        return launch(home -> OpenClassListActivity.runActivity(home, project(), System.currentTimeMillis()));
    }

    private static Activity systemClasses() {
        return launch(home -> SystemClassListActivity.runActivity(home, project(), System.currentTimeMillis()));
    }

    /** Taps the system class at the row and starts the details screen it asks for. */
    private static Activity details(Activity list, int row) {
        // The details screen is only recorded as started, so it is built from that intent and set
        // up here.
        tap(list.findViewById(R.id.system_class_list_recycler_view), row);
        return Robolectric.buildActivity(SystemClassDetailsActivity.class,
                started(list, SystemClassDetailsActivity.class)).setup().get();
    }

    /** Starts the screen from the intent that the home page's start of it builds. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Consumer<Activity> start) {
        // A plain AppCompatActivity plays the home page so runActivity has an activity to start
        // from.
        Activity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        start.accept(home);
        // getNextStartedActivity takes the recorded intent; if runActivity started nothing it is
        // null and the next line fails.
        Intent intent = shadowOf(home).getNextStartedActivity();
        try {
            // The class comes from the intent's component, so the cast to T is unchecked and T
            // must match the screen the caller's start opens.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen's list once it holds this many rows. */
    static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // Waits on the adapter's item count, which can be reached before the rows are laid out;
        // tap waits for that separately.
        waitFor(() -> rows(list) == rows);
        return list;
    }

    static void tap(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition stays null until the row is laid out, so this covers
        // binding after data arrives; a row that never gets laid out times out the wait.
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }
}

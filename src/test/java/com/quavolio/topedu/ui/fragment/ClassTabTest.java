/*
 * Drives the class tab the way the main screen hosts it, against the shared replacement server,
 * with a tall screen so that long lists lay out most of their rows. It covers the list of bought
 * classes, the class details with its live and recorded trees, lesson playback, courseware, the
 * states without a login or without classes, and the lesson calendar. Every test polls the UI with
 * waitFor until the server's answers are bound. The helpers find rows by their text, open tree
 * levels in order, and pick up started screens from the hosting activity's shadow. The calendar is
 * read by drawing its week rows onto recording canvases and matching marks to day numbers.
 */
package com.quavolio.topedu.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.WeekView;
import com.norlaza.lib.util.SharedPrefUtil;
import com.norlaza.lib.util.eventbus.Event;
import com.norlaza.lib.widget.webview.CustomWebView;
import com.quavolio.topedu.R;
import com.quavolio.topedu.Screens;
import com.quavolio.topedu.aliplayer.ALiPlayerActivity;
import com.quavolio.topedu.player.activity.LiveNativeActivity;
import com.quavolio.topedu.player.activity.PlaybackNativeActivity;
import com.quavolio.topedu.ui.activity.CourseWareActivity;
import com.quavolio.topedu.ui.activity.CourseWareDetailsActivity;
import com.quavolio.topedu.ui.activity.LoginActivity;
import com.quavolio.topedu.ui.activity.MyClassDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.TreeSet;

import schoolserver.SchoolServer;

import static com.quavolio.topedu.Screens.texts;
import static com.quavolio.topedu.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The class tab, hosted as the main screen hosts it, against the replacement server: user 1 has
 * paid for commodity 103, class 401, whose live lessons are 303 (two days ago), 304 (yesterday),
 * 301 and 302 (today, all day), 306 (in two days), 307 and 308 (in 28 and 31 days).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class ClassTabTest {
    /**
     * Offsets from today, in days, of the class's live lessons, in the order the class comment
     * lists them. Today appears twice because two lessons fall on it.
     */
    private static final int[] LESSON_DAYS = {-2, -1, 0, 0, 2, 28, 31};

    private SchoolServer server;

    @Before
    public void logIn() {
        // The server is one shared instance. Resetting it makes each test start from the same
        // data, so a booking or a state change from an earlier test does not carry over.
        server = SchoolServer.get();
        server.reset();
        // This is the token of the user who owns class 401. aUserWithoutClassesIsSentToChooseOne
        // replaces it with another account's token, and withoutATokenBothTabsAskToLogIn clears it.
        SharedPrefUtil.put("token", server.tokenFor("13800000001"));
        SharedPrefUtil.put("source_id", 1);
    }

    @Test
    public void listsTheClassesBoughtAndOpensOneWithBothTabsFromTheServer() {
        MyClassDetailsActivity details = openClass();
        assertTrue(texts(details.getWindow().getDecorView()).contains("申论冲刺班"));
        RecyclerView top = details.findViewById(R.id.my_class_live_class_top_recycler_view);
        RecyclerView live = details.findViewById(R.id.my_class_live_class_recycler_view);
        RecyclerView recorded = details.findViewById(R.id.my_class_recorded_recycler_view);
        waitFor(() -> texts(top).contains("行测数量关系直播") && texts(top).contains("申论写作直播")
                && texts(recorded).contains("申论录播课") && texts(live).contains("申论直播课"));
        expand(live, "申论直播课", "第一阶段 基础", "常识判断精讲");
        // 常识判断精讲 shows its playback panel, while 行测数量关系直播, one of today's lessons, shows its live
        // panel.
        assertEquals(View.VISIBLE, row(live, "常识判断精讲").findViewById(R.id.item_my_class_live_class_three_back_ll).getVisibility());
        assertEquals(View.VISIBLE, row(live, "行测数量关系直播").findViewById(R.id.item_my_class_live_class_three_live_ll).getVisibility());
    }

    @Test
    public void lessonsPlayFromTheClass() throws Exception {
        MyClassDetailsActivity details = openClass();
        RecyclerView live = details.findViewById(R.id.my_class_live_class_recycler_view);
        RecyclerView recorded = details.findViewById(R.id.my_class_recorded_recycler_view);
        waitFor(() -> texts(recorded).contains("申论录播课") && texts(live).contains("申论直播课"));

        expand(live, "申论直播课", "第一阶段 基础", "行测数量关系直播");
        // tapRow sleeps before each tap, so these three taps add about three seconds to the test.
        tapRow(row(live, "行测数量关系直播"));
        Intent liveClass = started(details, LiveNativeActivity.class);
        // The live screen is given the token as 32 lowercase hex characters.
        assertTrue(liveClass.getStringExtra("token").matches("[0-9a-f]{32}"));

        expand(recorded, "申论录播课", "基础精讲", "判断推理录播");
        tapRow(row(recorded, "判断推理录播"));
        // The Aliyun lesson is handed its video as a full URL on the replacement server, built
        // from server.url().
        assertEquals(server.url() + "media/ali-305.mp4", started(details, ALiPlayerActivity.class).getStringExtra("vid"));
        tapRow(row(recorded, "言语理解录播"));
        assertEquals("ht-rec-1", started(details, PlaybackNativeActivity.class).getStringExtra("id"));
    }

    @Test
    public void coursewareListsTheLessonsFilesAndOpensTheDocumentAtItsUrl() throws Exception {
        MyClassDetailsActivity details = openClass();
        RecyclerView live = details.findViewById(R.id.my_class_live_class_recycler_view);
        waitFor(() -> texts(live).contains("申论直播课"));
        expand(live, "申论直播课", "第一阶段 基础", "行测数量关系直播");
        row(live, "行测数量关系直播").findViewById(R.id.item_my_class_live_class_three_live_course_ware_ll).performClick();

        CourseWareActivity courseWare = Robolectric.buildActivity(CourseWareActivity.class,
                started(details, CourseWareActivity.class)).setup().get();
        RecyclerView files = courseWare.findViewById(R.id.course_ware_recycler_view);
        // This waits for exactly the lesson's two files before their texts are checked.
        waitFor(() -> files.getChildCount() == 2);
        assertTrue(texts(files).contains("数量关系讲义") && texts(files).contains("数量关系课后练习"));
        row(files, "数量关系课后练习").performClick();

        Intent open = started(courseWare, CourseWareDetailsActivity.class);
        CourseWareDetailsActivity document = Robolectric.buildActivity(CourseWareDetailsActivity.class, open).setup().get();
        CustomWebView page = document.findViewById(R.id.home_h5_message_web_view);
        String url = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertEquals(open.getStringExtra("url"), url);
        // The document URL is fetched for real from the replacement server. The \A delimiter makes
        // Scanner return the whole page as one token, whose title must name the chosen file.
        try (InputStream html = new URL(url).openStream()) {
            assertTrue(new Scanner(html, "UTF-8").useDelimiter("\\A").next().contains("<title>数量关系课后练习</title>"));
        }
    }

    @Test
    public void withoutATokenBothTabsAskToLogIn() {
        // With the stored values cleared there is no token. Both the class list and the calendar
        // show their login panels straight after hosting, with no wait.
        SharedPrefUtil.clear();
        AppCompatActivity host = Screens.host(new ClassFragment());
        assertEquals(View.VISIBLE, host.findViewById(R.id.my_class_login_ll).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.live_calendar_no_data_ll).getVisibility());
        click(host.findViewById(R.id.my_class_login_submit_tv));
        started(host, LoginActivity.class);
    }

    @Test
    public void aUserWithoutClassesIsSentToChooseOne() {
        // This account has bought no class, so the list ends on its no-data panel.
        SharedPrefUtil.put("token", server.tokenFor("13800000002"));
        AppCompatActivity host = Screens.host(new ClassFragment());
        waitFor(() -> host.findViewById(R.id.my_class_no_data_alert_ll).getVisibility() == View.VISIBLE);
        Home home = new Home();
        // The subscriber is registered only around the click, so it sees just the event that this
        // click posts. With EventBus's default posting mode the event arrives before click
        // returns.
        EventBus.getDefault().register(home);
        click(host.findViewById(R.id.my_class_select_class_tv));
        EventBus.getDefault().unregister(home);
        assertEquals(Collections.singletonList("JUMP_HOME_FRAGMENT"), home.events);
    }

    /** Where the main screen takes the class tab's events. */
    public static class Home {
        /**
         * The codes of the events received, in the order they arrived.
         */
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(Event<?> event) {
            events.add(event.getCode());
        }
    }

    @Test
    public void calendarMarksTheDaysWithLessonsAndListsADaysLessonsByTheServersClock() {
        AppCompatActivity host = Screens.host(new ClassFragment());
        CalendarView calendar = host.findViewById(R.id.live_calendar_calendar_view);
        RecyclerView lessons = host.findViewById(R.id.live_calendar_recycler_view);
        YearMonth month = YearMonth.now();
        // the month's marks, then today's lessons, as the calendar opens on today
        waitFor(() -> marked(calendar).equals(lessonDays(month)) && lessons.getChildCount() == 2);

        // day from today, a lesson on it, how many lessons that day, the state panel it shows
        Object[][] days = {
                {-1, "资料分析精讲", 1, R.id.item_live_calendar_bottom_play_back_ll},
                {2, "面试结构化直播", 1, R.id.item_live_calendar_no_play_play_state_rl},
                {0, "行测数量关系直播", 2, R.id.item_live_calendar_bottom_live_ll}};
        // Days that fall outside the shown month are skipped. For example, on the 31st the lesson
        // two days ahead is next month's 2nd. Today comes last, so the list ends on today's
        // lessons, which the lines after the loop rely on.
        for (Object[] day : days) {
            LocalDate date = LocalDate.now().plusDays((Integer) day[0]);
            if (YearMonth.from(date).equals(month)) {
                tapDay(calendar, date.getDayOfMonth());
                // day[2] is the expected number of rows for that day, and day[3] is the panel that
                // the named lesson's row must show.
                waitFor(() -> lessons.getChildCount() == (Integer) day[2] && row(lessons, (String) day[1]) != null
                        && row(lessons, (String) day[1]).findViewById((Integer) day[3]).getVisibility() == View.VISIBLE);
            }
        }
        // today's live lesson: enter it, open its courseware
        row(lessons, "行测数量关系直播").findViewById(R.id.item_live_calendar_bottom_live_ll).performClick();
        assertTrue(started(host, LiveNativeActivity.class).hasExtra("token"));
        row(lessons, "行测数量关系直播").findViewById(R.id.item_live_calendar_pdf_rl).performClick();
        // Courseware is opened with the lesson's own id, here 301.
        assertEquals("301", started(host, CourseWareActivity.class).getStringExtra("id"));

        // The right arrow moves the calendar on one month, after which the marks must match next
        // month's lesson days.
        click(host.findViewById(R.id.live_calendar_right_tv));
        waitFor(() -> marked(calendar).equals(lessonDays(month.plusMonths(1))));
    }

    /** The days of the month that user 1 has lessons on. */
    private static TreeSet<Integer> lessonDays(YearMonth month) {
        // Each offset is turned into a date, and only dates in the given month keep their day
        // number. The set drops today's duplicate. For example, on the 15th of a 30-day month this
        // month gives {13, 14, 15, 17}, and the next month gives {13, 16} from the offsets 28 and
        // 31.
        TreeSet<Integer> days = new TreeSet<>();
        for (int offset : LESSON_DAYS) {
            LocalDate day = LocalDate.now().plusDays(offset);
            if (YearMonth.from(day).equals(month)) {
                days.add(day.getDayOfMonth());
            }
        }
        return days;
    }

    /** The days the calendar's week rows draw a mark (a dot in the scheme colour) under. */
    private static TreeSet<Integer> marked(CalendarView calendar) {
        TreeSet<Integer> days = new TreeSet<>();
        for (ShadowLegacyCanvas row : drawnWeeks(calendar)) {
            // Only circles painted in that one colour count as marks. For any other circle the
            // inner loop stops before its first step.
            for (int c = 0; c < row.getCirclePaintHistoryCount(); c++) {
                ShadowCanvas.CirclePaintHistoryEvent dot = row.getDrawnCircle(c);
                for (int t = 0; dot.paint.getColor() == 0xFF3296FA && t < row.getTextHistoryCount(); t++) {
                    // Every text drawn at the mark's centre x is read as a day number, so a mark
                    // and its day must share one x.
                    if (row.getDrawnTextEvent(t).x == dot.centerX) {
                        days.add(Integer.parseInt(row.getDrawnTextEvent(t).text));
                    }
                }
            }
        }
        return days;
    }

    /** A tap on the day's cell, where its week row draws it. */
    private static void tapDay(CalendarView calendar, int day) {
        List<ShadowLegacyCanvas> rows = drawnWeeks(calendar);
        // Index r of the drawn rows matches index r of weeks(calendar), because both walk the same
        // shown rows in order. That only holds while the layout does not change between the two
        // calls.
        for (int r = 0; r < rows.size(); r++) {
            for (int t = 0; t < rows.get(r).getTextHistoryCount(); t++) {
                ShadowCanvas.TextHistoryEvent text = rows.get(r).getDrawnTextEvent(t);
                // Every shown row that draws this number is tapped, at the x of the number, with y
                // 1 near the row's top. Down and up at one point form a single tap.
                if (text.text.equals(String.valueOf(day))) {
                    View week = weeks(calendar).get(r);
                    week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, text.x, 1, 0));
                    week.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, text.x, 1, 0));
                }
            }
        }
    }

    private static List<View> weeks(CalendarView calendar) {
        List<View> weeks = new ArrayList<>();
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View week = calendar.getChildAt(i);
            // Only visible week rows that have been laid out are taken. A width of zero would make
            // the bitmap in drawnWeeks fail to be created.
            if (week instanceof WeekView && week.getVisibility() == View.VISIBLE && week.getWidth() > 0) {
                weeks.add(week);
            }
        }
        return weeks;
    }

    /** What each shown week row draws. */
    private static List<ShadowLegacyCanvas> drawnWeeks(CalendarView calendar) {
        List<ShadowLegacyCanvas> drawn = new ArrayList<>();
        for (View week : weeks(calendar)) {
            // Each row is drawn onto a fresh bitmap of its own size. The extracted shadow canvas
            // records the circles and texts drawn, with their positions, instead of the pixels.
            Canvas canvas = new Canvas(Bitmap.createBitmap(week.getWidth(), week.getHeight(), Bitmap.Config.ARGB_8888));
            week.draw(canvas);
            drawn.add(Shadow.extract(canvas));
        }
        return drawn;
    }

    private MyClassDetailsActivity openClass() {
        AppCompatActivity host = Screens.host(new ClassFragment());
        RecyclerView classes = host.findViewById(R.id.my_class_recycler_view);
        // The last lesson is 31 days away, so the class row shows today plus 31 as its end date.
        // Waiting for that text proves the lesson dates have arrived.
        String lastDay = LocalDate.now().plusDays(31).toString();
        waitFor(() -> texts(classes).contains("本期直播课" + lastDay + "结课"));
        // User 1 has exactly one class, so the list must hold one row.
        assertEquals(1, classes.getChildCount());
        row(classes, "申论冲刺班").performClick();
        MyClassDetailsActivity details = Robolectric.buildActivity(MyClassDetailsActivity.class, started(host, MyClassDetailsActivity.class)).setup().get();
        // The tabs come once the server's time is in.
        waitFor(() -> details.findViewById(R.id.my_class_live_class_recycler_view) != null
                && details.findViewById(R.id.my_class_recorded_recycler_view) != null);
        return details;
    }

    /** Opens the tree rows one after the other, until the last text shows. */
    private static void expand(RecyclerView tree, String... rows) {
        // Every row but the last is clicked, and each wait is for the row after it. So expand(t,
        // A, B, C) clicks A, waits for B, clicks B and waits for C, but leaves C unclicked.
        for (int i = 0; i < rows.length - 1; i++) {
            row(tree, rows[i]).performClick();
            String next = rows[i + 1];
            waitFor(() -> row(tree, next) != null);
        }
    }

    /** A click on a bound view; its listener takes the next click only once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        // Work posted by the click runs here, before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a lesson row; rows drop a tap within a second of the last one. */
    private static void tapRow(View row) throws InterruptedException {
        // A real one-second sleep, so every tap costs a second of test time.
        Thread.sleep(1000);
        row.performClick();
    }

    /**
     * Only child views that are currently laid out are searched, so a row scrolled out of view is
     * not found. The result is null until a row with the text is bound, which waitFor conditions
     * rely on.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static Intent started(android.app.Activity from, Class<?> screen) {
        // The one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        Intent[] intent = new Intent[1];
        // Polling continues until the activity has started something, and that intent is taken off
        // the shadow's list.
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }
}

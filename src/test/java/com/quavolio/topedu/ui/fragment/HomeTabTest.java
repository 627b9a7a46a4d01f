/*
 * Drives the home tab and a project's index page against the shared replacement server, with a
 * narrow, very tall screen so that the long page lays out nearly all its sections. It covers the
 * project tabs and their drag-to-reorder dialog, whose order is stored as JSON and read again by a
 * new home tab. It also covers the chat icon, what each project's page lists, booking an open
 * class, the login redirects without a token, and the question bank switch. Tests host fragments
 * through Screens, wait with waitFor until server answers are bound, and read started screens
 * through Screens.started.
 */
package com.quavolio.topedu.ui.fragment;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlaza.lib.util.SharedPrefUtil;
import com.quavolio.topedu.R;
import com.quavolio.topedu.Screens;
import com.quavolio.topedu.model.bean.TwoProjectBean;
import com.quavolio.topedu.ui.activity.HomeH5MessageActivity;
import com.quavolio.topedu.ui.activity.LoginActivity;
import com.quavolio.topedu.ui.activity.QuestionIndexActivity;
import com.quavolio.topedu.widget.movetable.FlowLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.quavolio.topedu.Screens.host;
import static com.quavolio.topedu.Screens.started;
import static com.quavolio.topedu.Screens.texts;
import static com.quavolio.topedu.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The home tab against the replacement server: the projects 11 公务员 (first product 1) and 12
 * 事业单位 (first product 2), and each project's page with the two banners, the open classes of
 * its first product (1: 305, 303, 301 and 306 in two days), its free and system classes and news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeTabTest {

    @Before
    public void logIn() {
        // Screens.logIn runs before every test, so the token-less test clears the token itself
        // afterwards.
        Screens.logIn();
    }

    @Test
    public void oneTabPerProjectInTheStoredOrderAndADraggedOrderIsKeptAndShown() {
        AppCompatActivity home = host(new HomeFragment());
        View titles = home.findViewById(R.id.home_magic_indicator);
        // texts joins the texts of the shown views with a newline after each, so this means
        // exactly two tabs in the stored order.
        waitFor(() -> texts(titles).equals("公务员\n事业单位\n"));

        click(home, R.id.home_magic_indicator_select_img);
        FlowLayout tags = ShadowDialog.getLatestDialog().findViewById(R.id.newsTag);
        // Dragging uses the tags' laid-out positions, so the wait lasts until the second tag has a
        // width.
        waitFor(() -> tags.getChildCount() == 2 && tags.getChildAt(1).getWidth() > 0);
        // The second tag is dropped onto the first, which swaps the two projects.
        drag(tags, tags.getChildAt(1), tags.getChildAt(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_home_popup_close).performClick();

        assertEquals("事业单位\n公务员\n", texts(titles));
        // The order is kept as a JSON array of projects under the key project, now with 12 first.
        TwoProjectBean[] kept = new Gson().fromJson(SharedPrefUtil.get("project", ""), TwoProjectBean[].class);
        assertEquals(12, kept[0].getId());
        assertEquals(11, kept[1].getId());
        // After the reorder, the page the pager shows belongs to the project now first.
        waitFor(() -> shownProject(home) == 12);

        // A new home tab reads the stored order again, so the swap outlasts the screen.
        Activity again = host(new HomeFragment());
        waitFor(() -> texts(again.findViewById(R.id.home_magic_indicator)).equals("事业单位\n公务员\n"));
    }

    @Test
    public void theMessageIconOpensTheChat() {
        Activity home = host(new HomeFragment());
        click(home, R.id.home_head_title_message);
        started(home, HomeH5MessageActivity.class);
    }

    @Test
    public void aProjectsPageShowsTheBannersAndItsOwnClassesAndNews() {
        Activity tab = host(IndexFragment.newInstance(project(11, "1")));
        RecyclerView list = tab.findViewById(R.id.index_recycler_view);
        waitFor(() -> texts(list).contains("省考笔试备考指南"));
        // The second banner has two slides.
        assertEquals(2, ((Banner) tab.findViewById(R.id.banner2)).getAdapter().getCount());
        String shown = texts(list);
        // The whole list text is passed as the failure message, so a missing item shows what was
        // listed instead.
        assertTrue(shown, shown.contains("判断推理录播") && shown.contains("常识判断精讲"));
        assertTrue(shown.contains("【免费】公考入门第一课") && shown.contains("2024年国考报名时间公布"));
        assertTrue(shown.contains("行测系统班") && shown.contains("公考全程班") && shown.contains("申论冲刺班"));

        Activity other = host(IndexFragment.newInstance(project(12, "2")));
        RecyclerView otherList = other.findViewById(R.id.index_recycler_view);
        waitFor(() -> texts(otherList).contains("事业单位招聘汇总"));
        String its = texts(otherList);
        assertTrue(its, its.contains("资料分析精讲") && its.contains("申论写作直播"));
        assertTrue(its.contains("【免费】事业单位备考指导") && its.contains("面试特训班"));
        // Project 12's page must contain nothing from project 11: not its system class, its news
        // or its recorded lesson.
        assertFalse(its.contains("行测系统班") || its.contains("省考笔试备考指南") || its.contains("判断推理录播"));
    }

    @Test
    public void bookingARecommendedOpenClassIsKeptByTheServer() {
        Activity tab = host(IndexFragment.newInstance(project(11, "1")));
        RecyclerView strip = strip(tab);
        // Position 3 is the fourth open class of product 1, lesson 306 in two days, which can
        // still be booked.
        waitFor(() -> "预约".equals(state(strip, 3)));
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The strip is looked up and scrolled again, because the row is rebound once the server
        // accepts the booking.
        waitFor(() -> "已预约".equals(state(strip(tab), 3)));

        // A new page loads the state from the server again, so 已预约 here shows that the server kept
        // the booking.
        Activity again = host(IndexFragment.newInstance(project(11, "1")));
        waitFor(() -> "已预约".equals(state(strip(again), 3)));
    }

    @Test
    public void theFreeCourseImageAndTheQuestionBankWithoutATokenOpenLogin() {
        // An empty token counts as logged out for both the free course image and the question
        // switch.
        SharedPrefUtil.put("token", "");
        Activity tab = host(IndexFragment.newInstance(project(11, "1")));
        tab.findViewById(R.id.index_header_class_online_free).performClick();
        started(tab, LoginActivity.class);
        // The question section is bound later than the header, so its switch is waited for first.
        waitFor(() -> tab.findViewById(R.id.item_question_switch_ll) != null);
        tab.findViewById(R.id.item_question_switch_ll).performClick();
        started(tab, LoginActivity.class);
    }

    @Test
    public void theQuestionSectionsSwitchOpensTheProjectsQuestionBank() {
        Activity tab = host(IndexFragment.newInstance(project(11, "1")));
        waitFor(() -> tab.findViewById(R.id.item_question_switch_ll) != null);
        tab.findViewById(R.id.item_question_switch_ll).performClick();
        Activity bank = Robolectric.buildActivity(QuestionIndexActivity.class,
                started(tab, QuestionIndexActivity.class)).setup().get();
        // The bank screen opens on project 11's free bank.
        waitFor(() -> "行测基础题库".equals(((TextView) bank.findViewById(R.id.question_bank_name_tv)).getText().toString()));
    }

    /**
     * Only the id and parentId are set. IndexFragment takes parentId as a string.
     */
    private static TwoProjectBean project(int id, String parentId) {
        TwoProjectBean project = new TwoProjectBean();
        project.setId(id);
        project.setParentId(parentId);
        return project;
    }

    /** Taps the view, then lets the main looper run so that ButterKnife takes the next tap (in later tests too). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Presses the tag, moves it onto the other one and lets go. */
    private static void drag(View tags, View tag, View onto) {
        // All three events share one down time, so the tags layout sees them as one gesture.
        long down = SystemClock.uptimeMillis();
        touch(tags, down, MotionEvent.ACTION_DOWN, tag);
        touch(tags, down, MotionEvent.ACTION_MOVE, onto);
        touch(tags, down, MotionEvent.ACTION_UP, onto);
    }

    private static void touch(View tags, long down, int action, View at) {
        // The centre of the given tag, in coordinates relative to tags. Because the tag is a child
        // of tags, these are the coordinates that tags dispatches by.
        float x = (at.getLeft() + at.getRight()) / 2f, y = (at.getTop() + at.getBottom()) / 2f;
        tags.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The project of the page the home tab's pager shows. */
    private static int shownProject(AppCompatActivity home) {
        // The hosting activity's first fragment is the home tab, and its child fragment manager
        // holds the pager's pages.
        Fragment homeTab = home.getSupportFragmentManager().getFragments().get(0);
        for (Fragment page : homeTab.getChildFragmentManager().getFragments()) {
            // The pager marks the page it shows with the user-visible hint. If no page has it, the
            // method returns 0.
            if (page instanceof IndexFragment && page.getUserVisibleHint()) {
                return ((TwoProjectBean) page.getArguments().getSerializable(IndexFragment.FRAGMENT_ID)).getId();
            }
        }
        return 0;
    }

    /** The page's strip of recommended open classes, scrolled to its end. */
    private static RecyclerView strip(Activity tab) {
        waitFor(() -> tab.findViewById(R.id.item_open_recycler_view) != null);
        RecyclerView strip = tab.findViewById(R.id.item_open_recycler_view);
        // Scrolling to position 3 makes that row laid out, so that
        // findViewHolderForAdapterPosition can return it.
        strip.scrollToPosition(3);
        return strip;
    }

    /** The state shown on the open class at the position, once it is laid out. */
    private static String state(RecyclerView strip, int position) {
        RecyclerView.ViewHolder row = strip.findViewHolderForAdapterPosition(position);
        // null until the row at the position is laid out, which keeps waitFor polling.
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.item_open_class_state_tv)).getText().toString();
    }
}

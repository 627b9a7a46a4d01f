/*
 * Drives project 11's question bank tab and the practice screens it opens, against the shared
 * replacement server after Screens.logIn. The tab shows one bank and one subject with their
 * counts. The bank and subject dialogs switch between them, and the counts follow the chosen
 * subject. Chapter practice leads from chapters to points to a pager with one question per page.
 * The history and internal tiles open their grids. Each test waits on the shown texts with
 * waitFor, and open takes the screen the last tap started and builds it.
 */
package com.quavolio.topedu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavolio.topedu.R;
import com.quavolio.topedu.Screens;
import com.quavolio.topedu.model.bean.TwoProjectBean;
import com.quavolio.topedu.ui.activity.ChapterPracticeActivity;
import com.quavolio.topedu.ui.activity.ChapterPracticeTestActivity;
import com.quavolio.topedu.ui.activity.HistoryProblemActivity;
import com.quavolio.topedu.ui.activity.QuestionInternalVipActivity;
import com.quavolio.topedu.ui.activity.SampleTemplateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quavolio.topedu.Screens.host;
import static com.quavolio.topedu.Screens.texts;
import static com.quavolio.topedu.Screens.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The question bank of project 11 against the replacement server: free bank 17 (subjects 501 and
 * 502), bank 18 bought with user 1's paid order 9003 (subjects 503 and 504), bank 19 not bought;
 * chapters and points of subject 501, and the questions of its point 611.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    @Before
    public void logIn() {
        Screens.logIn();
    }

    @Test
    public void showsTheFreeBankFirstWithItsFirstSubjectsCounts() {
        Activity tab = host(QuestionIndexFragment.newInstance(project(11)));
        // 40 is the completion shown for subject 501 of the free bank 17. Waiting for it proves
        // that the subject's counts have arrived.
        waitFor(() -> "40".equals(text(tab, R.id.item_index_question_complete_schedule_tv)));
        assertEquals("行测基础题库", text(tab, R.id.question_bank_name_tv));
        assertEquals("言语理解与表达", text(tab, R.id.subject_name_tv));
        assertEquals("5", text(tab, R.id.item_index_question_total_count_tv));
        assertEquals("1", text(tab, R.id.item_index_question_error_count_tv));
    }

    @Test
    public void pickingABankAndASubjectShowsThatSubjectsCounts() {
        Activity tab = host(QuestionIndexFragment.newInstance(project(11)));
        waitFor(() -> "40".equals(text(tab, R.id.item_index_question_complete_schedule_tv)));

        click(tab, R.id.question_bank_ll);
        RecyclerView banks = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_question_bank_recycler_view);
        // The wait lasts until the third bank's row is laid out, so that all three are in the
        // texts.
        waitFor(() -> banks.findViewHolderForAdapterPosition(2) != null);
        assertEquals("行测基础题库\n申论冲刺题库\n行测系统班题库\n", texts(banks));
        // Position 1 is bank 18, which user 1 bought with order 9003. The tab switches to its
        // first subject, 503.
        banks.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The subject name and its count are waited for together, so that the checks that follow
        // read the new bank's values.
        waitFor(() -> "归纳概括".equals(text(tab, R.id.subject_name_tv))
                && "1".equals(text(tab, R.id.item_index_question_total_count_tv)));
        assertEquals("申论冲刺题库", text(tab, R.id.question_bank_name_tv));
        assertEquals("0", text(tab, R.id.item_index_question_complete_schedule_tv));

        click(tab, R.id.question_subjects_ll);
        RecyclerView subjects = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_question_subject_recycler_view);
        waitFor(() -> subjects.findViewHolderForAdapterPosition(1) != null);
        // Position 1 in the subject dialog is the bank's second subject, 504, whose completion is
        // 50.
        subjects.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "50".equals(text(tab, R.id.item_index_question_complete_schedule_tv)));
        assertEquals("综合分析", text(tab, R.id.subject_name_tv));
        assertEquals("2", text(tab, R.id.item_index_question_total_count_tv));
        assertEquals("1", text(tab, R.id.item_index_question_error_count_tv));
    }

    @Test
    public void aProjectWithoutBanksSaysSoAndOpensNoChapters() {
        // Project 12 has no bank, so the tab shows its empty text.
        Activity tab = host(QuestionIndexFragment.newInstance(project(12)));
        waitFor(() -> "暂无题库".equals(text(tab, R.id.question_bank_name_tv)));
        click(tab, R.id.question_index_chapter_practice_ll);
        // Without a subject, chapter practice only shows a toast and starts no screen. The next
        // line checks that no intent was recorded.
        assertEquals("暂无科目", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab).getNextStartedActivity());
    }

    @Test
    public void chapterPracticeListsChaptersThenPointsWhoseQuestionsArePagedOneEach() {
        Activity tab = host(QuestionIndexFragment.newInstance(project(11)));
        waitFor(() -> "40".equals(text(tab, R.id.item_index_question_complete_schedule_tv)));
        click(tab, R.id.question_index_chapter_practice_ll);

        Activity chapters = open(tab, ChapterPracticeActivity.class);
        RecyclerView chapterList = chapters.findViewById(R.id.chapter_practice_recycler_view);
        waitFor(() -> chapterList.findViewHolderForAdapterPosition(1) != null);
        assertEquals("第一章 逻辑填空\n第二章 片段阅读\n", texts(chapterList));
        // Position 0 opens the first chapter of subject 501.
        chapterList.findViewHolderForAdapterPosition(0).itemView.performClick();

        Activity points = open(chapters, ChapterPracticeTestActivity.class);
        RecyclerView pointGrid = points.findViewById(R.id.chapter_practice_test_recycler_view);
        waitFor(() -> pointGrid.findViewHolderForAdapterPosition(1) != null);
        assertEquals("实词辨析\n成语辨析\n", texts(pointGrid));
        // Position 0 is the first point, 611, whose three questions follow.
        pointGrid.findViewHolderForAdapterPosition(0).itemView.performClick();

        Activity paper = open(points, SampleTemplateActivity.class);
        ViewPager pages = paper.findViewById(R.id.sample_template_view_pager);
        waitFor(() -> pages.getAdapter() != null && texts(pages).contains("他做事一向"));
        // Three questions give three pages, one question on each.
        assertEquals(3, pages.getAdapter().getCount());
        assertTrue(texts(paper.getWindow().getDecorView()).contains("实词辨析"));
        // Moving the pager lets the next question's page be built, and each wait then finds that
        // question's text.
        pages.setCurrentItem(1);
        waitFor(() -> texts(pages).contains("这项改革____了多年的积弊"));
        pages.setCurrentItem(2);
        waitFor(() -> texts(pages).contains("下列句子中，加点词语使用恰当的有"));
        assertTrue(texts(pages).contains("多选题"));
    }

    @Test
    public void historyAndInternalTilesOpenTheirGrids() {
        Activity tab = host(QuestionIndexFragment.newInstance(project(11)));
        click(tab, R.id.question_index_history_problem_sets_ll);
        Activity history = open(tab, HistoryProblemActivity.class);
        // Unlike the internal screen, the history screen's counts are checked straight away, with
        // no wait.
        assertEquals(3, ((ViewPager) history.findViewById(R.id.history_problem_view_pager)).getAdapter().getCount());
        assertEquals(6, ((RecyclerView) history.findViewById(R.id.history_problem_index_recycler_view)).getAdapter().getItemCount());

        click(tab, R.id.question_index_internal_ya_ti_ll);
        Activity internal = open(tab, QuestionInternalVipActivity.class);
        // The grid is waited for before its six items are counted.
        waitFor(() -> internal.findViewById(R.id.question_internal_vip_index_recycler_view) != null);
        assertEquals(6, ((RecyclerView) internal.findViewById(R.id.question_internal_vip_index_recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Only the id is set, which is all the question tab is given here.
     */
    private static TwoProjectBean project(int id) {
        TwoProjectBean project = new TwoProjectBean();
        project.setId(id);
        return project;
    }

    /** Taps the view, then lets the main looper run so that ButterKnife takes the next tap. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen that the activity started last, which must be of the given class, set up. */
    private static Activity open(Activity from, Class<? extends Activity> screen) {
        // This takes the next recorded intent, so it must follow the tap that started the screen.
        // setup then runs the screen with that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}

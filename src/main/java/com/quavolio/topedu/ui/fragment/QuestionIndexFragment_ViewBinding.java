/*
 * Connects QuestionIndexFragment's view fields and its onClick handler to an inflated layout. The
 * constructor looks up each view in source and stores three clickable tiles and five text views on
 * the fragment. It also routes the clicks of all five tiles to onClick. unbind reverses this by
 * clearing the fragment's fields and the stored tile views and removing their listeners.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;

public class QuestionIndexFragment_ViewBinding implements Unbinder {
  private QuestionIndexFragment target;

  private View chapterPracticeLlView;

  private View historyProblemSetsLlView;

  private View internalYaTiLlView;

  private View questionBankLlView;

  private View questionSubjectsLlView;

  /**
   * findRequiredView and findRequiredViewAsType fail when an id is missing from source, so the
   * layout must contain all ten ids looked up here.
   */
  public QuestionIndexFragment_ViewBinding(final QuestionIndexFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.question_index_chapter_practice_ll, "field 'chapterPracticeLl' and method 'onClick'");
    target.chapterPracticeLl = Utils.castView(view, R.id.question_index_chapter_practice_ll, "field 'chapterPracticeLl'", LinearLayout.class);
    chapterPracticeLlView = view;
    // Every tile goes through DebouncingOnClickListener. While one tap is still being handled a
    // second one is dropped, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_index_history_problem_sets_ll, "field 'historyProblemSetsLl' and method 'onClick'");
    target.historyProblemSetsLl = Utils.castView(view, R.id.question_index_history_problem_sets_ll, "field 'historyProblemSetsLl'", LinearLayout.class);
    historyProblemSetsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_index_internal_ya_ti_ll, "field 'internalYaTiLl' and method 'onClick'");
    target.internalYaTiLl = Utils.castView(view, R.id.question_index_internal_ya_ti_ll, "field 'internalYaTiLl'", LinearLayout.class);
    internalYaTiLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text views only get a field on the fragment, with no listener, so unbind needs to do
    // no more than null them.
    target.questionBankNameTv = Utils.findRequiredViewAsType(source, R.id.question_bank_name_tv, "field 'questionBankNameTv'", TextView.class);
    target.subjectNameTv = Utils.findRequiredViewAsType(source, R.id.subject_name_tv, "field 'subjectNameTv'", TextView.class);
    target.questionTotalCountTv = Utils.findRequiredViewAsType(source, R.id.item_index_question_total_count_tv, "field 'questionTotalCountTv'", TextView.class);
    target.questionErrorCountTv = Utils.findRequiredViewAsType(source, R.id.item_index_question_error_count_tv, "field 'questionErrorCountTv'", TextView.class);
    target.completeScheduleTv = Utils.findRequiredViewAsType(source, R.id.item_index_question_complete_schedule_tv, "field 'completeScheduleTv'", TextView.class);
    // The bank and subject rows have no field on the fragment; their views are kept here only so
    // unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.question_bank_ll, "method 'onClick'");
    questionBankLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_subjects_ll, "method 'onClick'");
    questionSubjectsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionIndexFragment target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapterPracticeLl = null;
    target.historyProblemSetsLl = null;
    target.internalYaTiLl = null;
    target.questionBankNameTv = null;
    target.subjectNameTv = null;
    target.questionTotalCountTv = null;
    target.questionErrorCountTv = null;
    target.completeScheduleTv = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    chapterPracticeLlView.setOnClickListener(null);
    chapterPracticeLlView = null;
    historyProblemSetsLlView.setOnClickListener(null);
    historyProblemSetsLlView = null;
    internalYaTiLlView.setOnClickListener(null);
    internalYaTiLlView = null;
    questionBankLlView.setOnClickListener(null);
    questionBankLlView = null;
    questionSubjectsLlView.setOnClickListener(null);
    questionSubjectsLlView = null;
  }
}

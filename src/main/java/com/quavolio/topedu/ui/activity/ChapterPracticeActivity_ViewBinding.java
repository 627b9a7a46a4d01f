/*
 * Connects ChapterPracticeActivity's recycler view field to its layout and clears that field on
 * unbind. The binding holds the activity until unbind, which may run only once.
 */
package com.quavolio.topedu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class ChapterPracticeActivity_ViewBinding implements Unbinder {
  private ChapterPracticeActivity target;

  @UiThread
  public ChapterPracticeActivity_ViewBinding(ChapterPracticeActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterPracticeActivity_ViewBinding(ChapterPracticeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an LRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapter_practice_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterPracticeActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference lets the view be released along with the activity.
    target.mRecyclerView = null;
  }
}

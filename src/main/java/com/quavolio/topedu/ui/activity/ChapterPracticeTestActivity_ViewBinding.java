/*
 * Connects ChapterPracticeTestActivity's recycler view field to its layout and clears that field
 * on unbind. The binding holds the activity until unbind, which may run only once.
 */
package com.quavolio.topedu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class ChapterPracticeTestActivity_ViewBinding implements Unbinder {
  private ChapterPracticeTestActivity target;

  @UiThread
  public ChapterPracticeTestActivity_ViewBinding(ChapterPracticeTestActivity target) {
    // The whole window, from the decor view, is searched for the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterPracticeTestActivity_ViewBinding(ChapterPracticeTestActivity target, View source) {
    this.target = target;

    // Fails with an error naming mRecyclerView if the view is absent or has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapter_practice_test_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterPracticeTestActivity target = this.target;
    // A repeated unbind throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

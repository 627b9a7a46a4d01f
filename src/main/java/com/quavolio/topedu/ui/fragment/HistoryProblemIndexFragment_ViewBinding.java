/*
 * Binds HistoryProblemIndexFragment's recycler view by id and clears it on unbind.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class HistoryProblemIndexFragment_ViewBinding implements Unbinder {
  private HistoryProblemIndexFragment target;

  public HistoryProblemIndexFragment_ViewBinding(HistoryProblemIndexFragment target, View source) {
    this.target = target;

    // Fails at once, naming mRecyclerView, if the layout lacks this id or holds another view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_problem_index_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryProblemIndexFragment target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

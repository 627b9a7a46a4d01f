/*
 * Binds IndexFragment's recycler view field to its view by id and sets it back to null on unbind.
 * A second unbind throws IllegalStateException.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.index_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

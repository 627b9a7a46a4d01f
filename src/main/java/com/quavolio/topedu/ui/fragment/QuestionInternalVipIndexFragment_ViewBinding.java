/*
 * Butter Knife binding that, when constructed, looks up the fragment's LRecyclerView in the source
 * view and stores it in the fragment's mRecyclerView field; unbind clears that field again. Each
 * binding instance can be unbound only once.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

public class QuestionInternalVipIndexFragment_ViewBinding implements Unbinder {
  private QuestionInternalVipIndexFragment target;

  public QuestionInternalVipIndexFragment_ViewBinding(QuestionInternalVipIndexFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_internal_vip_index_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionInternalVipIndexFragment target = this.target;
    // A second unbind finds target already cleared and throws here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

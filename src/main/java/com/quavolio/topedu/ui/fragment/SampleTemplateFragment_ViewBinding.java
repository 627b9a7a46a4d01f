/*
 * Butter Knife binding that fills SampleTemplateFragment's title and name TextViews from the
 * inflated view and sets both to null again on unbind.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;

public class SampleTemplateFragment_ViewBinding implements Unbinder {
  private SampleTemplateFragment target;

  public SampleTemplateFragment_ViewBinding(SampleTemplateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent, so either layout inflaterContentView may
    // choose must hold both TextViews.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.sample_template_one_top_title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.sample_template_one_name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SampleTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.nameTv = null;
  }
}

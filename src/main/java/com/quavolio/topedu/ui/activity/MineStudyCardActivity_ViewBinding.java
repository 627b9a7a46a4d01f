/*
 * Wires MineStudyCardActivity's study card form: it looks up nine display and input views and
 * eight clickable views by id and stores them in the activity's fields. Taps on the save button
 * and the seven selector rows are sent to the activity's doClick. The binding lives from
 * construction until unbind, which nulls every field it set, removes every listener it added, and
 * may be called only once.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;

public class MineStudyCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the flag that unbind checks to refuse
   * a second call.
   */
  private MineStudyCardActivity target;
  /**
   * Each clickable view is kept here only so unbind can take its listener off again; the target's
   * own fields are cleared separately.
   */
  private View saveView;
  private View sexView;
  private View cityView;
  private View classBasisView;
  private View birthView;
  private View educationView;
  private View jobStateView;
  private View marriageView;

  /**
   * Searches the whole window from the decor view down, so the activity's content must already be
   * set when this runs.
   */
  public MineStudyCardActivity_ViewBinding(MineStudyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another type throws at once, with the
   * quoted field text in the message, rather than leaving a null field.
   */
  public MineStudyCardActivity_ViewBinding(final MineStudyCardActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: the view is found, cast into the target field,
    // remembered for unbind, then given its listener.
    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.mine_info_study_card_name_et, "field 'nameEt'", EditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.mine_info_study_card_sex_tv, "field 'sexTv'", TextView.class);
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.mine_info_study_card_date_of_birth_tv, "field 'birthTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.mine_info_study_card_education_tv, "field 'educationTv'", TextView.class);
    // The city row's text view is the one held in addressTv.
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.mine_info_study_card_city_tv, "field 'addressTv'", TextView.class);
    target.mailAddressEt = Utils.findRequiredViewAsType(source, R.id.mine_info_study_card_address_mail_address_et, "field 'mailAddressEt'", EditText.class);
    target.classBasisTv = Utils.findRequiredViewAsType(source, R.id.mine_info_study_card_class_basis_tv, "field 'classBasisTv'", TextView.class);
    target.marriageTv = Utils.findRequiredViewAsType(source, R.id.mine_info_study_card_marriage_tv, "field 'marriageTv'", TextView.class);
    target.jobStateTv = Utils.findRequiredViewAsType(source, R.id.mine_info_study_card_job_state_tv, "field 'jobStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_info_study_card_save_tv, "field 'saveTv' and method 'doClick'");
    target.saveTv = Utils.castView(view, R.id.mine_info_study_card_save_tv, "field 'saveTv'", TextView.class);
    saveView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so one double tap does not run doClick twice. All eight listeners forward the tapped view to
    // the same target.doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_study_card_sex_rl, "field 'sexRl' and method 'doClick'");
    target.sexRl = Utils.castView(view, R.id.mine_info_study_card_sex_rl, "field 'sexRl'", RelativeLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_study_card_city_rl, "field 'cityRl' and method 'doClick'");
    target.cityRl = Utils.castView(view, R.id.mine_info_study_card_city_rl, "field 'cityRl'", RelativeLayout.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_study_card_class_basis_rl, "field 'classBasisRl' and method 'doClick'");
    target.classBasisRl = Utils.castView(view, R.id.mine_info_study_card_class_basis_rl, "field 'classBasisRl'", RelativeLayout.class);
    classBasisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_study_card_date_of_birth_rl, "field 'birthRl' and method 'doClick'");
    target.birthRl = Utils.castView(view, R.id.mine_info_study_card_date_of_birth_rl, "field 'birthRl'", RelativeLayout.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_study_card_education_rl, "field 'educationRl' and method 'doClick'");
    target.educationRl = Utils.castView(view, R.id.mine_info_study_card_education_rl, "field 'educationRl'", RelativeLayout.class);
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_study_card_job_state_rl, "field 'jobStateRl' and method 'doClick'");
    target.jobStateRl = Utils.castView(view, R.id.mine_info_study_card_job_state_rl, "field 'jobStateRl'", RelativeLayout.class);
    jobStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_study_card_marriage_rl, "field 'marriageRl' and method 'doClick'");
    target.marriageRl = Utils.castView(view, R.id.mine_info_study_card_marriage_rl, "field 'marriageRl'", RelativeLayout.class);
    marriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineStudyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a later second call fails the check above.
    this.target = null;

    // Nulling these fields lets the views be collected even while the activity object lives on.
    target.nameEt = null;
    target.sexTv = null;
    target.birthTv = null;
    target.educationTv = null;
    target.addressTv = null;
    target.mailAddressEt = null;
    target.classBasisTv = null;
    target.marriageTv = null;
    target.jobStateTv = null;
    target.saveTv = null;
    target.sexRl = null;
    target.cityRl = null;
    target.classBasisRl = null;
    target.birthRl = null;
    target.educationRl = null;
    target.jobStateRl = null;
    target.marriageRl = null;

    // The anonymous listeners hold the target, so removing them cuts the link from each view back
    // to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    classBasisView.setOnClickListener(null);
    classBasisView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    jobStateView.setOnClickListener(null);
    jobStateView = null;
    marriageView.setOnClickListener(null);
    marriageView = null;
  }
}

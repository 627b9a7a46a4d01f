/*
 * Binds LiveCalendarFragment's calendar, list, header and login views by id, and sends clicks on
 * the left, right and login-submit views to its onClick. Every lookup is required and throws if
 * its id is absent. The three clickable views are kept so unbind can remove their listeners after
 * it sets the eight fields to null. unbind may run only once.
 */
package com.quavolio.topedu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.haibin.calendarview.CalendarView;
import com.quavolio.topedu.R;

public class LiveCalendarFragment_ViewBinding implements Unbinder {
  private LiveCalendarFragment target;

  private View leftClick;
  private View rightClick;
  private View loginSubmitClick;

  public LiveCalendarFragment_ViewBinding(final LiveCalendarFragment target, View source) {
    this.target = target;

    View view;
    target.yearTv = Utils.findRequiredViewAsType(source, R.id.live_calendar_year_month_tv, "field 'yearTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_calendar_left_tv, "field 'leftImg' and method 'onClick'");
    target.leftImg = Utils.castView(view, R.id.live_calendar_left_tv, "field 'leftImg'", ImageView.class);
    leftClick = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_calendar_right_tv, "field 'rightImg' and method 'onClick'");
    target.rightImg = Utils.castView(view, R.id.live_calendar_right_tv, "field 'rightImg'", ImageView.class);
    rightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.live_calendar_calendar_view, "field 'calendarView'", CalendarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_calendar_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
    target.noLoginLl = Utils.findRequiredViewAsType(source, R.id.live_calendar_no_data_ll, "field 'noLoginLl'", LinearLayout.class);
    target.allLl = Utils.findRequiredViewAsType(source, R.id.live_calendar_all_ll, "field 'allLl'", LinearLayout.class);
    target.noClassTv = Utils.findRequiredViewAsType(source, R.id.live_calendar_recycler_view_no_class_tv, "field 'noClassTv'", TextView.class);
    // The login-submit view has a click handler but no field, so it is only looked up, not cast.
    view = Utils.findRequiredView(source, R.id.live_calendar_login_submit_tv, "method 'onClick'");
    loginSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveCalendarFragment target = this.target;
    // Throws on a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearTv = null;
    target.leftImg = null;
    target.rightImg = null;
    target.calendarView = null;
    target.mRecyclerView = null;
    target.noLoginLl = null;
    target.allLl = null;
    target.noClassTv = null;

    // Clears the listeners on the kept views so they stop referencing the fragment.
    leftClick.setOnClickListener(null);
    leftClick = null;
    rightClick.setOnClickListener(null);
    rightClick = null;
    loginSubmitClick.setOnClickListener(null);
    loginSubmitClick = null;
  }
}

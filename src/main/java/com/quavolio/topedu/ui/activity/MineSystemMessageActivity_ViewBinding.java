/*
 * Connects MineSystemMessageActivity's annotated fields and click method to the views in its
 * layout, and disconnects them later. The constructor looks up each view by id and fails if a
 * required one is missing. The select-all and delete views both forward taps to the activity's
 * doClick. unbind nulls the fields and removes the listeners, and it can run only once.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavolio.topedu.R;

/**
 * 系统消息.
 */
public class MineSystemMessageActivity_ViewBinding implements Unbinder {
    private MineSystemMessageActivity target;

    /**
     * These keep the two clickable views so that unbind can remove their listeners after the
     * activity's fields are already null.
     */
    private View view2131297439;
    private View view2131297440;

    public MineSystemMessageActivity_ViewBinding(MineSystemMessageActivity target) {
        // The window's decor view is used as the search root, so the activity's content view must
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MineSystemMessageActivity_ViewBinding(final MineSystemMessageActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mine_system_message_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mine_system_message_all_select_tv, "field 'allSelectTv' and method 'doClick'");
        target.allSelectTv = Utils.castView(view, R.id.mine_system_message_all_select_tv, "field 'allSelectTv'", TextView.class);
        view2131297439 = view;
        // DebouncingOnClickListener filters rapid repeated taps before passing the view on to the
        // activity's doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_system_message_delete_tv, "field 'deleteTv' and method 'doClick'");
        target.deleteTv = Utils.castView(view, R.id.mine_system_message_delete_tv, "field 'deleteTv'", TextView.class);
        view2131297440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.mine_system_message_ll, "field 'bottomLl'", LinearLayout.class);
        target.noDataLl = Utils.findRequiredViewAsType(source, R.id.mine_system_message_no_data_ll, "field 'noDataLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MineSystemMessageActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.allSelectTv = null;
        target.deleteTv = null;
        target.bottomLl = null;
        target.noDataLl = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbinding.
        view2131297439.setOnClickListener(null);
        view2131297439 = null;
        view2131297440.setOnClickListener(null);
        view2131297440 = null;
    }
}

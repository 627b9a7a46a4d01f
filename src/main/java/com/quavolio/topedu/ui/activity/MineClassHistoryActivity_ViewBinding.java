/*
 * Binds the activity's indicator and pager fields to views by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType throws if
 * a view is missing or is not of the expected type.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;
import com.quavolio.topedu.widget.ForbidSlideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineClassHistoryActivity_ViewBinding implements Unbinder {
    private MineClassHistoryActivity target;

    public MineClassHistoryActivity_ViewBinding(MineClassHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineClassHistoryActivity_ViewBinding(MineClassHistoryActivity target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mine_class_history_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mine_class_history_view_pager, "field 'mViewPager'", ForbidSlideViewPager.class);
    }

    @Override
    public void unbind() {
        MineClassHistoryActivity target = this.target;
        // A second call throws, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.mViewPager = null;
    }
}

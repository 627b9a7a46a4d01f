/*
 * Binds MineCouponsActivity's indicator and pager fields to views by id and nulls them on unbind.
 * The one-argument constructor looks inside the window's decor view. findRequiredViewAsType throws
 * when an id is absent or the view has the wrong type.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavolio.topedu.R;
import com.quavolio.topedu.widget.ForbidSlideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineCouponsActivity_ViewBinding implements Unbinder {
    private MineCouponsActivity target;

    public MineCouponsActivity_ViewBinding(MineCouponsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineCouponsActivity_ViewBinding(MineCouponsActivity target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mine_coupons_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mine_coupons_view_pager, "field 'mViewPager'", ForbidSlideViewPager.class);
    }

    @Override
    public void unbind() {
        MineCouponsActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.mViewPager = null;
    }
}

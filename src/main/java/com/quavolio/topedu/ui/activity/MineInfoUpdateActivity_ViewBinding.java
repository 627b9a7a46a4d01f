/*
 * Connects the profile-editing screen to its layout. Each view is looked up by resource id under a
 * root view, cast to its declared widget type and stored in a field of the activity. Six of these
 * views get a debouncing click listener that forwards every click to the activity's single
 * doClick: the back image, the head image and four rows. doClick must therefore tell them apart by
 * view id. The binding keeps those six views so unbind can detach their listeners and clear every
 * field it set, and it can be unbound only once.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.CircleImageView;
import com.quavolio.topedu.R;

public class MineInfoUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as already
     * cleared.
     */
    private MineInfoUpdateActivity target;
    /**
     * These click views are kept only so unbind can remove the listeners they were given; views
     * bound as plain fields need no such reference.
     */
    private View backImgClickView;
    private View headImgClickView;
    private View nickNameRlClickView;
    private View signRlClickView;
    private View pwdRlClickView;
    private View phoneBindRlClickView;

    public MineInfoUpdateActivity_ViewBinding(MineInfoUpdateActivity target) {
        // For an activity the search root is the window's decor view, so any id inside the content
        // layout resolves.
        this(target, target.getWindow().getDecorView());
    }

    public MineInfoUpdateActivity_ViewBinding(final MineInfoUpdateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from the layout, so
        // a renamed or removed view fails here at bind time rather than as a null field later.
        // castView likewise fails if the view is not the declared type.
        view = Utils.findRequiredView(source, R.id.mine_info_update_back_img, "field 'backImg' and method 'doClick'");
        target.backImg = Utils.castView(view, R.id.mine_info_update_back_img, "field 'backImg'", ImageView.class);
        backImgClickView = view;
        // The debouncing wrapper drops a click that arrives before the previous one has been
        // handled, so a double tap does not run doClick twice for the same view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_info_update_head_image, "field 'headImg' and method 'doClick'");
        target.headImg = Utils.castView(view, R.id.mine_info_update_head_image, "field 'headImg'", CircleImageView.class);
        headImgClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        // Display-only views are found and cast in one step and get no listener, so no reference
        // to them is saved.
        target.headNameTv = Utils.findRequiredViewAsType(source, R.id.mine_info_update_name, "field 'headNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_info_update_nick_name_rl, "field 'updateNickNameRl' and method 'doClick'");
        target.updateNickNameRl = Utils.castView(view, R.id.mine_info_update_nick_name_rl, "field 'updateNickNameRl'", RelativeLayout.class);
        nickNameRlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_info_update_sign_rl, "field 'updateSignRl' and method 'doClick'");
        target.updateSignRl = Utils.castView(view, R.id.mine_info_update_sign_rl, "field 'updateSignRl'", RelativeLayout.class);
        signRlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_info_update_pwd_rl, "field 'updatePwdRl' and method 'doClick'");
        target.updatePwdRl = Utils.castView(view, R.id.mine_info_update_pwd_rl, "field 'updatePwdRl'", RelativeLayout.class);
        pwdRlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_info_update_phone_bind_rl, "field 'phoneBindRl' and method 'doClick'");
        target.phoneBindRl = Utils.castView(view, R.id.mine_info_update_phone_bind_rl, "field 'phoneBindRl'", RelativeLayout.class);
        phoneBindRlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doClick(clickedView);
            }
        });
        // The three account-binding rows are bound as fields only; no click handling is wired for
        // them here.
        target.qqBindRl = Utils.findRequiredViewAsType(source, R.id.mine_info_update_qq_bind_rl, "field 'qqBindRl'", RelativeLayout.class);
        target.wxBindRl = Utils.findRequiredViewAsType(source, R.id.mine_info_update_wx_bind_rl, "field 'wxBindRl'", RelativeLayout.class);
        target.wbBindRl = Utils.findRequiredViewAsType(source, R.id.mine_info_update_wb_bind_rl, "field 'wbBindRl'", RelativeLayout.class);
        target.accountTv = Utils.findRequiredViewAsType(source, R.id.mine_info_update_account_tv, "field 'accountTv'", TextView.class);
        target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.mine_info_update_nick_name_tv, "field 'nickNameTv'", TextView.class);
        target.signTv = Utils.findRequiredViewAsType(source, R.id.mine_info_update_sign_tv, "field 'signTv'", TextView.class);
        target.phoneBindTv = Utils.findRequiredViewAsType(source, R.id.mine_info_update_phone_bind_tv, "field 'phoneBindTv'", TextView.class);
        target.qqBindTv = Utils.findRequiredViewAsType(source, R.id.mine_info_update_qq_bind_tv, "field 'qqBindTv'", TextView.class);
        target.wxBindTv = Utils.findRequiredViewAsType(source, R.id.mine_info_update_wx_bind_tv, "field 'wxBindTv'", TextView.class);
        target.wbBindTv = Utils.findRequiredViewAsType(source, R.id.mine_info_update_wb_bind_tv, "field 'wbBindTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first means a second call hits this check and
        // throws instead of touching the activity again.
        MineInfoUpdateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the activity's references to its views.
        target.backImg = null;
        target.headImg = null;
        target.headNameTv = null;
        target.updateNickNameRl = null;
        target.updateSignRl = null;
        target.updatePwdRl = null;
        target.phoneBindRl = null;
        target.qqBindRl = null;
        target.wxBindRl = null;
        target.wbBindRl = null;
        target.accountTv = null;
        target.nickNameTv = null;
        target.signTv = null;
        target.phoneBindTv = null;
        target.qqBindTv = null;
        target.wxBindTv = null;
        target.wbBindTv = null;

        // Each listener is removed before its saved view is dropped, so the views stop holding the
        // anonymous listeners that capture the activity.
        backImgClickView.setOnClickListener(null);
        backImgClickView = null;
        headImgClickView.setOnClickListener(null);
        headImgClickView = null;
        nickNameRlClickView.setOnClickListener(null);
        nickNameRlClickView = null;
        signRlClickView.setOnClickListener(null);
        signRlClickView = null;
        pwdRlClickView.setOnClickListener(null);
        pwdRlClickView = null;
        phoneBindRlClickView.setOnClickListener(null);
        phoneBindRlClickView = null;
    }
}

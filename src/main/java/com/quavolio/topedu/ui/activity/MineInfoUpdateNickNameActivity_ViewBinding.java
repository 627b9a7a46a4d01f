/*
 * Binds the nickname screen's single edit field from the layout into the activity and clears it on
 * unbind. The activity-only constructor searches the window's decor view. The lookup throws if the
 * id is missing or the view is not that edit-text type, and a second unbind throws.
 */
package com.quavolio.topedu.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaza.lib.widget.edittext.PowerfulEditText;
import com.quavolio.topedu.R;

public class MineInfoUpdateNickNameActivity_ViewBinding implements Unbinder {
    private MineInfoUpdateNickNameActivity target;

    public MineInfoUpdateNickNameActivity_ViewBinding(MineInfoUpdateNickNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineInfoUpdateNickNameActivity_ViewBinding(MineInfoUpdateNickNameActivity target, View source) {
        this.target = target;

        target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.mine_info_update_nick_name_et, "field 'nickNameEt'", PowerfulEditText.class);
    }

    @Override
    public void unbind() {
        MineInfoUpdateNickNameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nickNameEt = null;
    }
}

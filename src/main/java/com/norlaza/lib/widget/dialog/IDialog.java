/*
 * Narrow dialog handle: build callbacks receive the dialog as this type and can only dismiss it
 * through it.
 */
package com.norlaza.lib.widget.dialog;

import android.view.View;

public interface IDialog {

    void dismiss();

    /**
     * Called once the dialog's layout is inflated, before it is shown, to fill in and wire up its
     * views.
     */
    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }
}

/*
 * Builds an SYDialog through its Builder on a Robolectric activity and checks what the options do
 * once it is shown. The child view callback receives the dialog as an IDialog together with the
 * layout resource it inflated. The window width is the given share of the screen width, the back
 * key is ignored when not cancelable, and dismissing through the IDialog handle closes this same
 * dialog.
 */
package com.norlaza.lib.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norlaza.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SYDialogTest {

    @Test
    public void buildsShowsAndDismissesThroughIDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the anonymous listener hand the dialog out, since a captured
        // local must be effectively final.
        final IDialog[] built = new IDialog[1];
        SYDialog dialog = new SYDialog.Builder(activity).setDialogView(R.layout.view_toast)
                .setScreenWidthP(0.75f)
                .setWindowBackgroundP(0.7f)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ((TextView) view).setText("内容");
                        built[0] = dialog;
                        assertEquals(R.layout.view_toast, layoutRes);
                    }
                }).show();
        assertTrue(dialog.isShowing());
        // The screen width times 0.75, cut to an int; for example a 480 px wide screen gives a 360
        // px window.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75f),
                dialog.getWindow().getAttributes().width);

        // not cancelable: the back key leaves it open, though a touch outside may close it
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // built[0] is the handle passed to onBuildChildView, and closing it closes dialog, so both
        // are the same dialog.
        built[0].dismiss();
        assertFalse(dialog.isShowing());
    }
}

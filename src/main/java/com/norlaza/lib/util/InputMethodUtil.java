/*
 * Hides the soft keyboard, and guesses from the window's visible frame whether it is shown.
 */
package com.norlaza.lib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtil {

    public static void hideInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, the decor view still gives a window token for the hide call.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The soft keyboard counts as shown when it covers more than a quarter of the window.
     */
    public static boolean isShowInputMethod(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int height = decorView.getRootView().getHeight();
        // rect.bottom is where the visible area ends: with a 2000 px root and the bottom at 1200,
        // 800 > 500, so it reports the keyboard as shown.
        return height - rect.bottom > height / 4;
    }
}

/*
 * Creates, configures and shows a dialog in one call. The Builder only collects settings; show()
 * inflates the layout, sizes and dims the window, hands the view to the build listener, then
 * displays the dialog. The dialog keeps its own copy of the back-key flag, so onBackPressed can
 * ignore the back key while outside taps still close it. Each show() makes a new dialog, so one
 * Builder can show several.
 */
package com.norlaza.lib.widget.dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norlaza.lib.R;

/**
 * 通用弹窗：布局、宽高（占屏幕比例）、背景变暗程度、位置和动画由 Builder 设置
 */
public class SYDialog extends Dialog implements IDialog {

    /**
     * Set from the Builder in show() and read only by onBackPressed. It is separate from Dialog's
     * own cancel flag, which show() may turn on for outside taps.
     */
    private boolean cancelable = true;

    private SYDialog(FragmentActivity activity) {
        super(activity, R.style.SYDialogStyle);
    }

    /**
     * The back key closes the dialog only when the Builder's setCancelable was true, even if
     * touching outside may close it.
     */
    @Override
    public void onBackPressed() {
        if (cancelable) {
            super.onBackPressed();
        }
    }

    public static class Builder {
        private final FragmentActivity activity;
        private int layoutRes;
        private float screenWidthP;
        private float screenHeightP;
        private float windowBackgroundP = 0.5f;
        private int gravity = Gravity.CENTER;
        /**
         * 0 means the theme's window animation is left alone; show() applies only non-zero values.
         */
        private int animStyle;
        private boolean cancelable = true;
        private boolean cancelableOutSide = true;
        private IDialog.OnBuildListener buildListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setDialogView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * Width as a share of the screen width (0.75 = three quarters); unset wraps the content.
         */
        public Builder setScreenWidthP(float percentage) {
            this.screenWidthP = percentage;
            return this;
        }

        public Builder setScreenHeightP(float percentage) {
            this.screenHeightP = percentage;
            return this;
        }

        /**
         * How much the screen behind darkens, 0 (not at all) to 1 (black).
         */
        public Builder setWindowBackgroundP(float percentage) {
            this.windowBackgroundP = percentage;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutSide) {
            this.cancelableOutSide = cancelableOutSide;
            return this;
        }

        public Builder setBuildChildListener(IDialog.OnBuildListener listener) {
            this.buildListener = listener;
            return this;
        }

        public SYDialog show() {
            SYDialog dialog = new SYDialog(activity);
            // Inflated with no parent, so the layout root's own layout_ sizes are dropped; the
            // window size set below decides the dialog's size.
            View view = LayoutInflater.from(activity).inflate(layoutRes, null);
            dialog.setContentView(view);
            dialog.cancelable = cancelable;
            // The dialog stays cancelable if either flag is set, so outside taps can close it,
            // while onBackPressed still filters the back key. E.g. cancelable false and
            // cancelableOutSide true give setCancelable(true): an outside tap closes the dialog
            // and back is ignored.
            dialog.setCancelable(cancelable || cancelableOutSide);
            dialog.setCanceledOnTouchOutside(cancelableOutSide);

            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // E.g. screenWidthP 0.8 on a 1080 px wide screen gives 864 px; a value of 0 or less
            // leaves WRAP_CONTENT.
            params.width = screenWidthP > 0 ? (int) (dm.widthPixels * screenWidthP) : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = screenHeightP > 0 ? (int) (dm.heightPixels * screenHeightP) : WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            params.dimAmount = windowBackgroundP;
            window.setAttributes(params);
            // dimAmount only takes effect when this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }

            // Called before show(), so views filled in here appear from the first frame. The
            // listener gets the dialog as IDialog so it can close it later.
            if (buildListener != null) {
                buildListener.onBuildChildView(dialog, view, layoutRes);
            }
            dialog.show();
            return dialog;
        }
    }
}

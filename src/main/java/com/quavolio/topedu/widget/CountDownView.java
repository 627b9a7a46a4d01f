package com.quavolio.topedu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the seconds left, counting down once a second from setCountdownTime, and tells its
 * listener when it reaches zero.
 */
public class CountDownView extends TextView {
    private int countdownTime;
    private int remaining;
    private OnCountDownFinishListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            setText(remaining + "s");
            if (remaining > 0) {
                postDelayed(this, 1000);
            } else if (listener != null) {
                listener.countDownFinished();
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        removeCallbacks(tick);
        remaining = countdownTime;
        setText(remaining + "s");
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }
}

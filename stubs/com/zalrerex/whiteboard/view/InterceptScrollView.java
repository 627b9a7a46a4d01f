// Stand-in for the vendor's InterceptScrollView: the board's scroll view. It asks the board whether to take each touch from the layers (the board draws when it does not) and tells it when a scroll has stopped.
package com.zalrerex.whiteboard.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class InterceptScrollView extends ScrollView {

    public interface InterceptTouchListener {
        /**
         * @return whether the scroll view takes the touch
         */
        boolean onInterceptTouch(MotionEvent ev, boolean parentInterceptTouch);
    }

    public interface ScrollStopListener {
        void onScrollStop();
    }

    private InterceptTouchListener interceptTouchListener;
    private ScrollStopListener scrollStopListener;
    private boolean isScroll = true;
    private final Runnable scrollStopped = new Runnable() {
        @Override
        public void run() {
            if (scrollStopListener != null) scrollStopListener.onScrollStop();
        }
    };

    public InterceptScrollView(Context context) {
        super(context);
        // Short pages still fill the board.
        setFillViewport(true);
    }

    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    public void setOnInterceptTouchEventListener(InterceptTouchListener listener) {
        interceptTouchListener = listener;
    }

    public void setOnScrollStopListener(ScrollStopListener listener) {
        scrollStopListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = isScroll && super.onInterceptTouchEvent(ev);
        if (interceptTouchListener != null) {
            return interceptTouchListener.onInterceptTouch(ev, intercept);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The scroll counts as stopped once it has not moved for 100 ms.
        removeCallbacks(scrollStopped);
        postDelayed(scrollStopped, 100);
    }
}

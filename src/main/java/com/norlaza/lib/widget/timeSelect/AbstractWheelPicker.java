/*
 * Keeps the wheel position as one pixel offset, scrollY, measured from the first row. Touch moves
 * it directly, and a Scroller animates flings and settling. computeScroll copies the scroller's
 * position into scrollY each frame until the scroller stops, then snaps to a row, derives
 * itemIndex and reports. Setters that change text size, spacing, row count or data clear the
 * subclass cache, recompute sizes, then request layout and a redraw. The scroll state runs IDLE,
 * DRAGGING, SCROLLING and back to IDLE, and each change goes to the listener once.
 */
package com.norlaza.lib.widget.timeSelect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: dragged or flung with the finger, it always comes to rest on one
 * item and then reports it through OnWheelChangeListener.onWheelSelected. It also reports the item
 * it stands on once it is shown, and after its data or item is set (from the main loop, so a
 * listener set just after is told). Subclasses draw the items (drawItems) and give the wheel's
 * height (computeWheelHeight).
 */
public abstract class AbstractWheelPicker extends View implements IWheelPicker {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    protected final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    protected final Paint mDecorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected List<String> data = new ArrayList<>();

    protected int itemCount = 5;
    protected int itemSpace;
    /**
     * The selected row. It changes only at rest (settling in computeScroll, setItemIndex, the
     * clamp in setData), never during a drag.
     */
    protected int itemIndex;
    protected int textColor = 0xFF999999;
    protected int currentTextColor = 0xFF333333;

    /** widest and tallest item text, and the height of one row (text plus itemSpace) */
    protected int maxTextWidth, maxTextHeight, unitHeight;
    protected int wheelWidth, wheelHeight;
    /** distance scrolled from the first item, in pixels; itemIndex * unitHeight at rest */
    protected int scrollY;

    private OnWheelChangeListener listener;
    private AbstractWheelDecor wheelDecor;
    private boolean hasDecor;
    private final Rect rectLast = new Rect();
    private final Rect rectNext = new Rect();

    private final Scroller scroller;
    private VelocityTracker tracker;
    private final int touchSlop, minFlingVelocity, maxFlingVelocity;
    private int state = SCROLL_STATE_IDLE;
    private float lastTouchY, downY;
    /**
     * Set once the finger passes touchSlop, or at once when touching a moving wheel; until then,
     * moves do not scroll.
     */
    private boolean isDragging;
    /**
     * Lets several changes before the next main-loop pass post only one report.
     */
    private boolean reportPending;
    private final Runnable reportAtRest = new Runnable() {
        @Override
        public void run() {
            reportPending = false;
            // Skipped when a drag or animation began in the meantime; computeScroll reports the
            // row when that ends.
            if (state == SCROLL_STATE_IDLE) {
                report();
            }
        }
    };

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density converts dp, and scaledDensity converts sp so text follows the font-size
        // setting. E.g. density 2 gives itemSpace 24 px and, at font scale 1, 32 px text.
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(16 * scaledDensity);
        mDecorPaint.setColor(0xFFE4E4E4);
        mDecorPaint.setStrokeWidth(density);
        itemSpace = (int) (12 * density);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    //---------------------------------IWheelPicker-----------------------------

    @Override
    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept, not copied: the pickers refill their list in place and hand it over again.
     */
    @Override
    public void setData(List<String> data) {
        this.data = data;
        // Clamps the index to the new list: itemIndex 7 with 3 items becomes 2, and an empty list
        // gives 0. computeWheelSizes then rebuilds scrollY from it.
        if (itemIndex > data.size() - 1) {
            itemIndex = Math.max(0, data.size() - 1);
        }
        clearCache();
        computeWheelSizes();
        requestLayout();
        invalidate();
        reportLater();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    public void setTextSize(int size) {
        mTextPaint.setTextSize(size);
        clearCache();
        computeWheelSizes();
        requestLayout();
        invalidate();
    }

    @Override
    public void setItemSpace(int space) {
        itemSpace = space;
        clearCache();
        computeWheelSizes();
        requestLayout();
        invalidate();
    }

    /**
     * Number of rows shown; an even count is raised to the next odd one so one row sits in the
     * middle.
     */
    @Override
    public void setItemCount(int count) {
        itemCount = count % 2 == 0 ? count + 1 : count;
        clearCache();
        computeWheelSizes();
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        invalidate();
    }

    @Override
    public void setWheelDecor(boolean hasDecor, AbstractWheelDecor wheelDecor) {
        this.hasDecor = hasDecor;
        this.wheelDecor = wheelDecor;
        invalidate();
    }

    /**
     * Moves the wheel to the item at once (clamped to the data); it is reported from the main loop.
     */
    @Override
    public void setItemIndex(int index) {
        // Stops a running fling so computeScroll cannot overwrite scrollY. The state is set
        // directly, so the listener gets no state-change call here.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        state = SCROLL_STATE_IDLE;
        // With empty data, min gives -1 and max lifts it to 0.
        itemIndex = Math.max(0, Math.min(index, data.size() - 1));
        // Before sizes exist, unitHeight is 0, so this gives 0; computeWheelSizes later rebuilds
        // scrollY from itemIndex.
        scrollY = itemIndex * unitHeight;
        invalidate();
        reportLater();
    }

    /**
     * Hook for size-dependent subclass caches; this class calls it before every computeWheelSizes
     * call.
     */
    @Override
    public void clearCache() {
    }

    //---------------------------------sizes------------------------------------

    /**
     * Measures the item texts and works out the row height and the wheel's size.
     */
    protected void computeWheelSizes() {
        maxTextWidth = 0;
        for (String text : data) {
            // String.valueOf turns a null entry into the text "null", so it is measured instead of
            // failing.
            maxTextWidth = Math.max(maxTextWidth, (int) Math.ceil(mTextPaint.measureText(String.valueOf(text))));
        }
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Row height comes from the font's full extent, not the item texts, so every row is
        // equally tall. E.g. top -30.5 and bottom 8.2 give ceil(38.7) = 39, and with itemSpace 24,
        // unitHeight is 63.
        maxTextHeight = (int) Math.ceil(metrics.bottom - metrics.top);
        unitHeight = maxTextHeight + itemSpace;
        wheelWidth = maxTextWidth;
        wheelHeight = computeWheelHeight();
        scrollY = itemIndex * unitHeight;
    }

    /**
     * Height the wheel needs to show itemCount rows.
     */
    protected abstract int computeWheelHeight();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = wheelWidth + getPaddingLeft() + getPaddingRight();
        int height = wheelHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    //---------------------------------drawing----------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing can be drawn before data and sizes exist, and subclasses divide by unitHeight
        // when drawing.
        if (data.isEmpty() || unitHeight == 0) {
            return;
        }
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        drawItems(canvas, centerX, centerY);
        if (hasDecor && wheelDecor != null) {
            // The selected row spans unitHeight around centerY. E.g. centerY 150 and unitHeight 63
            // give rectLast ending at 119 and rectNext starting at 181 (63 / 2 = 31).
            rectLast.set(0, 0, getWidth(), centerY - unitHeight / 2);
            rectNext.set(0, centerY + unitHeight / 2, getWidth(), getHeight());
            wheelDecor.drawDecor(canvas, rectLast, rectNext, mDecorPaint);
        }
    }

    /**
     * Draws the items around the wheel's centre; the item at distance (index * unitHeight -
     * scrollY) from the centre row belongs where that distance puts it.
     */
    protected abstract void drawItems(Canvas canvas, int centerX, int centerY);

    //---------------------------------scrolling--------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || unitHeight == 0) {
            return super.onTouchEvent(event);
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Touching a moving wheel stops it and starts a drag without the slop check.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    isDragging = true;
                    setState(SCROLL_STATE_DRAGGING);
                } else {
                    isDragging = false;
                }
                downY = lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && Math.abs(event.getY() - downY) > touchSlop) {
                    isDragging = true;
                    setState(SCROLL_STATE_DRAGGING);
                }
                if (isDragging) {
                    // A finger moving up lowers Y and raises scrollY, so rows follow the finger.
                    // The value is clamped to the first and last rows, with no overscroll. E.g.
                    // lastTouchY 300 and Y 280 make scrollY grow by 20.
                    scrollY = clampScroll(scrollY + (int) (lastTouchY - event.getY()));
                    invalidate();
                }
                // Updated before dragging starts too, so the first drag step does not jump by the
                // slop distance.
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    tracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) tracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // Velocity is negated because scrollY grows when Y falls; the bounds are
                        // the first and last rows.
                        scroller.fling(0, scrollY, 0, -velocity, 0, 0, 0, maxScroll());
                        // Moves the fling's end onto the nearest row so the animation itself lands
                        // on one. E.g. a final position of 200 at unitHeight 63 becomes 189.
                        scroller.setFinalY(snap(scroller.getFinalY()));
                    } else {
                        scroller.startScroll(0, scrollY, 0, snap(scrollY) - scrollY);
                    }
                    setState(SCROLL_STATE_SCROLLING);
                    invalidate();
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    scroller.startScroll(0, scrollY, 0, snap(scrollY) - scrollY);
                    setState(SCROLL_STATE_SCROLLING);
                    invalidate();
                }
                recycleTracker();
                break;
        }
        // Consumes every event while there is data, including taps that never become drags.
        return true;
    }

    @Override
    public void computeScroll() {
        // Follows only animations this view started; setItemIndex and a new touch both leave
        // SCROLLING when they abort one.
        if (state != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            // Asks for another frame, which calls computeScroll again until the scroller finishes.
            postInvalidate();
        } else {
            // at rest: the wheel stands on one item and reports it
            scrollY = snap(scrollY);
            itemIndex = scrollY / unitHeight;
            setState(SCROLL_STATE_IDLE);
            report();
        }
    }

    private void report() {
        // The clamps in setData, setItemIndex and snap keep itemIndex within data here.
        if (listener != null && !data.isEmpty()) {
            listener.onWheelSelected(itemIndex, data.get(itemIndex));
        }
    }

    /**
     * Reports the item the wheel stands on from the main loop (once the wheel is shown), once for
     * any number of changes before then.
     */
    private void reportLater() {
        if (!reportPending) {
            reportPending = true;
            // View.post queues the runnable until the view is attached, then runs it on the UI
            // thread.
            post(reportAtRest);
        }
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onWheelScrollStateChanged(newState);
            }
        }
    }

    private int maxScroll() {
        // Offset of the last row; e.g. 10 items at unitHeight 63 give 567. With no items the value
        // is negative, and clampScroll's outer max then yields 0.
        return (data.size() - 1) * unitHeight;
    }

    private int clampScroll(int y) {
        return Math.max(0, Math.min(y, maxScroll()));
    }

    /**
     * The scroll position of the item nearest to y.
     */
    private int snap(int y) {
        // Rounds half up. At unitHeight 63, y 95 is 1.51 rows and snaps to 126, and y 94 is 1.49
        // rows and snaps to 63; the result is then clamped to the data.
        return clampScroll(Math.round((float) y / unitHeight) * unitHeight);
    }

    private void recycleTracker() {
        if (tracker != null) {
            tracker.recycle();
            tracker = null;
        }
    }

    //---------------------------------listeners--------------------------------

    public interface OnWheelChangeListener {
        /**
         * The wheel came to rest on the item at index.
         */
        void onWheelSelected(int index, String data);

        /**
         * SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING or SCROLL_STATE_SCROLLING.
         */
        void onWheelScrollStateChanged(int state);
    }

    /**
     * No-op adapter, so callers override only the callback they need.
     */
    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelSelected(int index, String data) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }
}

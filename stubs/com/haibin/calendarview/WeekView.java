// Stand-in for the haibin CalendarView's WeekView (the library is not served): one week row of the month; the app's subclass draws each day through the hooks, a tap selects the day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public abstract class WeekView extends View {

    /**
     * Colours and the 15sp text size are fixed in this stub; the library's week views take them
     * from the CalendarView's layout attributes.
     */
    protected Paint mCurMonthTextPaint = text(Color.parseColor("#222222"));
    protected Paint mCurDayTextPaint = text(Color.parseColor("#3296FA"));
    protected Paint mSchemeTextPaint = text(Color.parseColor("#222222"));
    protected Paint mSelectTextPaint = text(Color.parseColor("#1565C0"));
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    /** Sunday to Saturday; null where the shown month has no day. */
    final Calendar[] days = new Calendar[7];
    CalendarView calendarView;

    public WeekView(Context context) {
        super(context);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.parseColor("#D6E9FE"));
        float size = 15 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint, mSelectTextPaint}) {
            p.setTextSize(size);
        }
    }

    private static Paint text(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Called once the item size is known, before drawing. */
    protected void onPreviewHook() {
    }

    /** Draws the selected day's background; true lets its marks be drawn over it too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In this stub the row is always 48dp tall; the library takes the height from the
        // CalendarView's calendar_height attribute.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mItemWidth = w / 7;
        mItemHeight = h;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = h / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < 7; i++) {
            Calendar day = days[i];
            if (day == null) {
                continue;
            }
            int x = i * mItemWidth;
            boolean hasScheme = day.getSchemes() != null;
            boolean selected = day.toString().equals(calendarView.selected);
            boolean drawScheme = hasScheme;
            if (selected) {
                drawScheme = onDrawSelected(canvas, day, x, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                // mSchemePaint keeps its colour in this stub; the library sets it to the day's
                // scheme colour before calling onDrawScheme.
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int i = Math.min(6, (int) (event.getX() / mItemWidth));
            if (days[i] != null) {
                calendarView.select(days[i]);
            }
        }
        return true;
    }
}

/*
 * Draws the day cells of the calendar's week row. A selected day gets a filled circle. A day with
 * a scheme gets a small dot colored from its first scheme, plus a stroked ring if it is today. The
 * day number is drawn in a paint chosen by selection, scheme and whether it is today.
 * onPreviewHook derives the shared radius from the cell size.
 */
package com.quavolio.topedu.ui.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import java.util.List;

public class SolarWeekView extends WeekView {

    /**
     * 圆点半径
     */
    private int mPointRadius;

    private int mRadius;

    /**
     * 画笔
     */
   private Paint mPointPaint = new Paint();

    public SolarWeekView(Context context) {
        super(context);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);

        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 1.2f));
        // The value includes a full alpha byte, so the ring color is opaque.
        mSchemePaint.setColor(0xFF3296FA);

        // dipToPx rounds half up: at density 3.0, 3.6 dp gives 10.8 + 0.5 = 11.3, which truncates
        // to 11 px.
        mPointRadius = dipToPx(context, 3.6f);

        setLayerType(View.LAYER_TYPE_SOFTWARE, mPointPaint);
        mPointPaint.setMaskFilter(new BlurMaskFilter(28.0f, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_NONE, mSchemePaint);
        mSchemePaint.setMaskFilter(new BlurMaskFilter(28.0f, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected void onPreviewHook() {
        // The integer division runs first, so a 100 by 80 cell gives 80 / 5 = 16, times 2 = 32;
        // the selected circle and today's ring both use this radius.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        if (calendar.isCurrentDay()) {
            canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
        }

        // get(0) requires the day to carry at least one scheme.
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        mPointPaint.setColor(schemes.get(0).getShcemeColor());

        // The sine of 100 degrees is about 0.985, so with cy 40 and radius 32 the dot's center
        // lands at 71, just inside the bottom of the ring.
        canvas.drawCircle(cx, (int) (cy + mRadius * Math.sin(Math.toRadians(100))), mPointRadius, mPointPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Selection takes precedence over scheme, and an unselected today uses mCurDayTextPaint
        // whether or not it has a scheme.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mSchemeTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }
    }

    /**
     * dp 转 px
     */
    private static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line under the selected title that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Has no colour blending and no x or y offset, unlike MagicIndicator's LinePagerIndicator.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line is setLineWidth wide, centred under the title (otherwise it spans the title). */
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private List<Integer> mColors = new ArrayList<>();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<Rect> mTitleBounds = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mTitleBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    /**
     * MagicIndicator's own LinePagerIndicator leaves onPageSelected and onPageScrollStateChanged
     * empty and moves only on onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {
        // A tab picked without a scroll (or before the pager moved) puts the line there at once.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mPosition = position;
            mPositionOffset = 0f;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleBounds.isEmpty() || mColors.isEmpty()) {
            return;
        }
        int current = Math.min(Math.max(mPosition, 0), mTitleBounds.size() - 1);
        int next = Math.min(current + 1, mTitleBounds.size() - 1);
        Rect from = mTitleBounds.get(current);
        Rect to = mTitleBounds.get(next);

        float fromLeft = lineLeft(from);
        float fromRight = lineRight(from);
        float toLeft = lineLeft(to);
        float toRight = lineRight(to);

        mLineRect.left = fromLeft + (toLeft - fromLeft) * mStartInterpolator.getInterpolation(mPositionOffset);
        mLineRect.right = fromRight + (toRight - fromRight) * mEndInterpolator.getInterpolation(mPositionOffset);
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        // Only the current title's colour is used, while MagicIndicator's LinePagerIndicator
        // blends from the current colour to the next one as positionOffset grows.
        mPaint.setColor(mColors.get(current % mColors.size()));
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    private float lineLeft(Rect title) {
        // Any mode other than MODE_EXACTLY spans the whole title Rect here, because the content
        // bounds that MagicIndicator's MODE_WRAP_CONTENT would use are not passed in.
        return mMode == MODE_EXACTLY ? title.exactCenterX() - mLineWidth / 2 : title.left;
    }

    private float lineRight(Rect title) {
        return mMode == MODE_EXACTLY ? title.exactCenterX() + mLineWidth / 2 : title.right;
    }
}

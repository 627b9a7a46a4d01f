/*
 * Finds the drawables an erase rectangle touches and bundles them into a hidden CDrawableGroup, or
 * returns null when none match. clear walks the source list once and picks a test by draw type.
 * Free paths go to addPathIfInRect, which checks their stored points. Two-point items are tested
 * by their endpoints and by crossing the rectangle edges, while box items and text are tested by
 * rectangle overlap plus corner containment. All geometry comes from MeasureUtil, whose
 * isIncludeInRect counts points on an edge as inside.
 */
package com.zalrerex.whiteboard.util;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalrerex.whiteboard.drawable.CDrawable;
import com.zalrerex.whiteboard.drawable.CDrawableGroup;
import com.zalrerex.whiteboard.drawable.CPath;
import com.zalrerex.whiteboard.drawable.CText;

import java.util.ArrayList;
import java.util.List;

public class ClearHandler {

    /**
     * Adds the path to result as soon as one stored point lies in clearRect; a null point list
     * skips it, and only the points are tested, not the stroke between them.
     */
    private static void addPathIfInRect(List<CDrawable> result, RectF clearRect,
                                        CDrawable controlDraw) {
        List<String> pathPointList = ((CPath) controlDraw)
                .getOriginalDrawList();
        if (pathPointList == null) {
            return;
        }
        for (int pointIndex = 0; pointIndex < pathPointList.size(); pointIndex++) {
            // Each entry needs the form x,y; a part that is empty or fails to parse becomes 0
            // through StringUtil.getFloat, so "12.5,abc" gives the point (12.5, 0).
            String[] xyPoint = pathPointList.get(pointIndex).split(",");
            PointF point = new PointF(StringUtil.getFloat(xyPoint[0]),
                    StringUtil.getFloat(xyPoint[1]));
            if (MeasureUtil.isIncludeInRect(point, clearRect.left, clearRect.top,
                    clearRect.right, clearRect.bottom)) {
                result.add(controlDraw);
                break;// once add, should be break.
            }
        }
    }

    /**
     * Matches keep source order; draw types not listed in the switch are never matched, since it
     * has no default branch.
     */
    public static CDrawableGroup clear(List<CDrawable> sourceDrawables, RectF rectF) {
        List<CDrawable> clearDrawables = new ArrayList<CDrawable>();
        for (int drawIndex = 0; drawIndex < sourceDrawables.size(); drawIndex++) {
            CDrawable dr = sourceDrawables.get(drawIndex);
            switch (dr.getDrawType()) {
                case 0:// free path
                {
                    addPathIfInRect(clearDrawables, rectF, dr);
                }
                break;
                case 1:
                case 4:
                case 6: {
                    // Point 0 is the start and point 1 the end; a null list hits continue, which
                    // moves the outer loop on to the next drawable.
                    List<PointF> pointList = dr.getPointList();
                    if (pointList == null) {
                        continue;
                    }
                    PointF start = pointList.get(0);
                    PointF end = pointList.get(1);
                    if (MeasureUtil.isIncludeInRect(start, rectF.left, rectF.top, rectF.right,
                            rectF.bottom)
                            || MeasureUtil.isIncludeInRect(end, rectF.left, rectF.top, rectF.right,
                            rectF.bottom)) {
                        clearDrawables.add(dr);
                    }

                    // Endpoints alone miss a segment that passes through the rectangle with both
                    // ends outside, so the segment is also tested against each edge.
                    float left = rectF.left;
                    float top = rectF.top;
                    float right = rectF.right;
                    float bottom = rectF.bottom;

                    // The four calls test the segment against the top, right, bottom and left
                    // edges of the rectangle.
                    boolean isCollsionWithLine = MeasureUtil
                            .isCollsionWithLine(start, end, new PointF(left, top),
                                    new PointF(right, top))
                            || MeasureUtil.isCollsionWithLine(start, end, new PointF(right, top),
                            new PointF(right, bottom))
                            || MeasureUtil.isCollsionWithLine(start, end, new PointF(left, bottom),
                            new PointF(right, bottom))
                            || MeasureUtil.isCollsionWithLine(start, end, new PointF(left, top),
                            new PointF(left, bottom));
                    if (isCollsionWithLine) {
                        clearDrawables.add(dr);
                    }
                }
                break;
                case 2:
                case 3: {
                    if (dr == null || dr.getPointList() == null || dr.getPointList().size() <= 0) {
                        continue;
                    }
                    CDrawable controlDraw = (CDrawable) dr;
                    List<PointF> pointList = controlDraw.getPointList();
                    // The corners may be stored in either order, so the ternaries take the min and
                    // max per axis: corners (50,80) and (10,20) give left 10, top 20, right 50,
                    // bottom 80.
                    PointF leftTop = pointList.get(0);
                    PointF rightBottom = pointList.get(1);
                    if (MeasureUtil.isCollsionWithRect(leftTop.x < rightBottom.x ? leftTop.x : rightBottom.x,
                            leftTop.y < rightBottom.y ? leftTop.y : rightBottom.y,
                            leftTop.x < rightBottom.x ? rightBottom.x : leftTop.x,
                            leftTop.y < rightBottom.y ? rightBottom.y : leftTop.y,
                            rectF.left, rectF.top, rectF.right, rectF.bottom)) {
                        clearDrawables.add(dr);
                    }
                    // The overlap test fails for a shape box that only touches the rectangle at an
                    // edge, so this corner test still adds a shape with a stored corner inside or
                    // on the rectangle.
                    if (MeasureUtil.isIncludeInRect(leftTop, rectF.left, rectF.top, rectF.right,
                            rectF.bottom) || MeasureUtil.isIncludeInRect(rightBottom, rectF.left, rectF.top,
                            rectF.right, rectF.bottom)) {
                        clearDrawables.add(dr);
                    }
                }
                break;
                case 5:// Text
                {
                    CText text = (CText) dr;
                    Paint mPaint = text.getPaint();
                    // Only the width and height of the measured bounds are used, so the box starts
                    // at the stored coordinates and grows right and down from them.
                    Rect rect = new Rect();
                    mPaint.getTextBounds(text.getText(), 0,
                            text.getText().length(), rect);
                    int width = rect.width();
                    int height = rect.height();
                    // Casting drops the fraction: x 12.7 with a width of 40 makes the box span 12
                    // to 52.
                    int xcoord = (int) text.getXcoords();
                    int ycoord = (int) text.getYcoords();
                    int textLeft = xcoord;
                    int textTop = ycoord;
                    int textRight = xcoord + width;
                    int textBottom = ycoord + height;
                    // Here rectF is passed first and the text box corners fill the second
                    // rectangle's corner arguments.
                    if (MeasureUtil.isCollsionWithRect(rectF.left, rectF.top,
                            rectF.right, rectF.bottom, textLeft, textTop,
                            textRight, textBottom)) {
                        clearDrawables.add(dr);
                    }
                    // With rectF first, isCollsionWithRect rejects a clear rectangle that strictly
                    // surrounds the text box, so these corner checks are what match text lying
                    // wholly inside it.
                    if (MeasureUtil.isIncludeInRect(new PointF(textLeft, textTop),
                            rectF.left, rectF.top, rectF.right, rectF.bottom)
                            || MeasureUtil.isIncludeInRect(new PointF(textRight,
                            textBottom), rectF.left, rectF.top,
                            rectF.right, rectF.bottom)) {
                        clearDrawables.add(dr);
                    }
                }
                break;
            }
        }
        if (clearDrawables.isEmpty()) {
            return null;
        } else {
            CDrawableGroup mGroup = new CDrawableGroup(clearDrawables);
            mGroup.setIsShow(false);
            return mGroup;
        }
    }

}

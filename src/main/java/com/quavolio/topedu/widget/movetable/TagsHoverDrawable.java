/*
 * Draws a bitmap snapshot of a tag view that follows the finger during a drag. The constructor
 * takes the view's TagInfo rect as the start position and records the touch-down point. Each move
 * event offsets the bounds by how far the touch has moved since then. shift moves both reference
 * points together.
 */
package com.quavolio.topedu.widget.movetable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class TagsHoverDrawable extends BitmapDrawable {

    private float mOriginalY;
    private int mOriginalX;

    private float mDownY;
    private float mDownX;

    private final int maxBottom;

    private final int maxRight;

    TagsHoverDrawable(View cell, float downY, float downX) {
        super(cell.getResources(), getBitmapFromView(cell));
        // The view's tag must be a TagInfo whose rect was already laid out, or the cast or start
        // bounds fail.
        TagInfo tagInfo = (TagInfo) cell.getTag();

        ViewGroup parent = ((ViewGroup) cell.getParent());
        maxBottom = parent.getHeight();
        maxRight = parent.getWidth();
        mOriginalY = tagInfo.rect.top;
        mOriginalX = tagInfo.rect.left;
        mDownY = downY;
        mDownX = downX;

        setBounds(tagInfo.rect.left, tagInfo.rect.top, tagInfo.rect.right, tagInfo.rect.bottom);
    }

    void handleMoveEvent(MotionEvent e) {
        // With original top 100, down at 120 and the touch now at 150, the new top is 130.
        int top = (int) (mOriginalY - mDownY + e.getY());
        int left = (int) (mOriginalX - mDownX + e.getX());
        setBounds(left, top, left + this.getIntrinsicWidth(), top + this.getIntrinsicHeight());
    }

    boolean isMovingUpwards() {
        return mOriginalY > getBounds().top;
    }

    int getDeltaY() {
        return (int) (getBounds().top - mOriginalY);
    }

    int getTop() {
        return getBounds().top;
    }

    /**
     * Adding the same amount to both reference points leaves the top from handleMoveEvent
     * unchanged; only getDeltaY and isMovingUpwards see the shift.
     */
    void shift(int deltaY) {
        int shift = isMovingUpwards() ? -deltaY : deltaY;
        mOriginalY += shift;
        mDownY += shift;
    }

    /**
     * The view must already be measured, since createBitmap rejects a zero width or height.
     */
    static Bitmap getBitmapFromView(View view) {
        //Create a bitmap backed Canvas to draw the view into
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }
}

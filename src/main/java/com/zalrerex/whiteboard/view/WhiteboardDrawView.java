/*
 * Turns touches into whiteboard shapes with a swappable drawing tool and reports each finished
 * shape to a DrawEventListener. setDrawType picks the tool by number, and every tool except the
 * eraser shares one Paint whose color, style and width the setters change. onTouchEvent lets the
 * tool work on the inherited drawables list. On finger up it sends the last item either as a drawn
 * shape or, for the eraser, as a rectangle to clear, and then empties the list. Stroke width and
 * text size are kept in unscaled units and divided by the inherited scaleRatio when applied.
 */
package com.zalrerex.whiteboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.zalrerex.whiteboard.tool.ArrowTool;
import com.zalrerex.whiteboard.tool.CircleTool;
import com.zalrerex.whiteboard.tool.DrawTool;
import com.zalrerex.whiteboard.tool.EraserTool;
import com.zalrerex.whiteboard.tool.HighlighterTool;
import com.zalrerex.whiteboard.tool.LineTool;
import com.zalrerex.whiteboard.tool.PenTool;
import com.zalrerex.whiteboard.tool.RectTool;
import com.zalrerex.whiteboard.config.WBConfig;
import com.zalrerex.whiteboard.drawable.CDrawable;
import com.zalrerex.whiteboard.drawable.CRectangle;
import com.zalrerex.whiteboard.drawable.CText;
import com.zalrerex.whiteboard.util.DrawableIDGenerateTool;

/**
 * desc  : 所有绘图类型都在该view绘制，绘制成功后会将图形信息告知onEventListener
 */
public final class WhiteboardDrawView extends BaseWhiteboardView {
    private Paint paint;
    private float textSize;
    private Paint.Style style = Paint.Style.STROKE;
    private DrawEventListener eventListener;
    /**
     * Unscaled width; the paint gets strokeWidth / scaleRatio, so 5 at a ratio of 2 draws at 2.5.
     */
    private float strokeWidth = 5.0F;
    private int color = Color.BLACK;
    /**
     * 0 pen, 1 line, 2 rect, 3 circle, 4 highlighter, 5 text, 6 arrow, 15 eraser, as mapped in
     * setDrawType.
     */
    private int drawType = 0;
    private DrawTool drawer;
    /**
     * Fixed gray stroke of width 3, used only by the eraser, so setColor and setStrokeWidth never
     * change it.
     */
    private Paint grayPaint;

    public WhiteboardDrawView(final Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);

        // 15sp converted to pixels using the display metrics.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15.0F,
                getContext().getResources().getDisplayMetrics());
        // Pen matches the default drawType of 0.
        drawer = new PenTool(paint);

        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setDither(true);
        grayPaint.setColor(Color.GRAY);
        grayPaint.setStyle(Paint.Style.STROKE);
        grayPaint.setStrokeJoin(Paint.Join.ROUND);
        grayPaint.setStrokeWidth(3);
    }

    /**
     * 添加文字
     * 由调用者在默认宽高下给出坐标，内部做缩放比处理
     */
    public CDrawable addText(Context context, String text, int x, int y) {
        // Caller coordinates are divided by scaleRatio, so x=300 at a ratio of 1.5 becomes 200.
        // Text size is scaled the same way.
        CText cText = new CText(context, text, x / scaleRatio, y / scaleRatio, paint);
        cText.setScaleRatio(scaleRatio);
        cText.setTextSize(textSize / scaleRatio);
        // The id joins a generated prefix, "_t" and the shared WBConfig.DRAW_ID counter, which
        // this call advances.
        cText.setId(DrawableIDGenerateTool.generateId() + "_t" + WBConfig.DRAW_ID++);
        cText.setDrawType(5);
        // Reported at once; the text is not added to drawables and is not drawn by this view.
        if (eventListener != null) eventListener.draw(cText);
        return cText;
    }

    public int getColor() {
        return color;
    }

    public int getDrawType() {
        return drawType;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    private void setCommendScaleRatio(float ratio) {
        if (drawer != null) {
            drawer.setScaleRatio(ratio);
        }
    }

    public Paint.Style getStyle() {
        return style;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Text mode consumes touches without drawing; text arrives through addText.
        if (drawType == 5) {
            //文字类型不在此处理触摸
            return true;
        }

        if (drawer != null && drawables != null) {
            //获取是否已成功绘制
            boolean isDrawFinished = drawer.onTouch(drawables, event);

            // While a stroke is in progress, stops parent views from taking over the gesture.
            if (event.getAction() == MotionEvent.ACTION_MOVE && isDrawFinished) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only the last drawable is reported. For the eraser it must be a CRectangle, and
                // its bounds go to clear().
                if (isDrawFinished && drawables.size() > 0 && eventListener != null) {
                    CDrawable cDrawable = drawables.get(drawables.size() - 1);
                    if (drawer instanceof EraserTool) {

                        if (cDrawable != null && cDrawable instanceof CRectangle) {
                            RectF rectF = ((CRectangle) cDrawable).getRectangleCoords();
                            eventListener.clear(rectF);
                        }
                    } else {
                        eventListener.draw(cDrawable);
                    }
                }
                // Cleared on every finger up, whether or not anything was reported, so each
                // gesture starts from an empty list.
                drawables.clear();
            }
            if (isDrawFinished) {
                invalidate();
            }
        }

        return true;
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    /**
     * Type 5 returns early, keeping the old tool and skipping the ratio update. An unknown type
     * also keeps the old tool but still reapplies the ratio.
     */
    public void setDrawType(int type) {
        drawType = type;

        switch (drawType) {
            case 5:
                // 文字
                return;
            case 0:
                drawer = new PenTool(paint);
                break;
            case 1:
                drawer = new LineTool(paint);
                break;
            case 2:
                drawer = new RectTool(paint);
                break;
            case 3:
                drawer = new CircleTool(paint);
                break;
            case 4:
                drawer = new HighlighterTool(paint);
                break;
            case 6:
                drawer = new ArrowTool(paint);
                break;
            case 15:
                drawer = new EraserTool(grayPaint);
                break;
        }
        setCommendScaleRatio(scaleRatio);
    }

    public void setOnEventListener(DrawEventListener onEventListener) {
        this.eventListener = onEventListener;
    }

    /**
     * Null is ignored. Only tools created by later setDrawType calls use the new paint, and its
     * stroke width is not rescaled here.
     */
    public void setPaint(Paint paint) {
        if (paint != null) {
            this.paint = paint;
        }
    }

    @Override
    public void setScaleRatio(float scaleRatio) {
        super.setScaleRatio(scaleRatio);
        // The stored width stays unscaled; only the paint gets the divided value.
        paint.setStrokeWidth(strokeWidth / scaleRatio);
        setCommendScaleRatio(scaleRatio);
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        paint.setStrokeWidth(strokeWidth / scaleRatio);
    }

    public void setStyle(Paint.Style style) {
        this.style = style;
        paint.setStyle(style);
    }

    public void setTextSize(int size) {
        // Stored as given, without the sp-to-pixel conversion the constructor applies; addText
        // still divides it by scaleRatio.
        textSize = Float.valueOf(size);
    }

    public interface DrawEventListener {

        void draw(CDrawable cDrawable);

        void clear(RectF rectF);
    }
}

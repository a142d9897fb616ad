/*
 * Keeps one bitmap the size of the view and draws the finger's path into it through paintCanvas,
 * as short line segments from the previous touch point to the current one; onDraw then copies that
 * bitmap to the screen. The bitmap is created once, on the first non-zero size, and getPaintBit
 * hands out that same bitmap. Eraser mode swaps the paint's transfer mode so that strokes clear
 * pixels instead of colouring them.
 */
package com.zallalia.gfzipe.edit.imagezoom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The transparent drawing layer of the paint screen: a finger drags strokes of the brush colour
 * (or, as eraser, clears them) into a bitmap of the view's size.
 */
public class PaintView extends View {
    public Bitmap paintBit;
    public Canvas paintCanvas;
    public Paint paint = new Paint();
    /**
     * The previous touch point; each touch event draws a segment from here to the new point.
     */
    public float lastX, lastY;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(15);
    }

    public Bitmap getPaintBit() {
        return paintBit;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setEraser(boolean eraser) {
        // CLEAR makes every pixel a stroke covers transparent, whatever the colour; null restores
        // normal drawing.
        paint.setXfermode(eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first usable size creates the bitmap; later size changes keep it and its
        // strokes, unresized.
        if (paintBit == null && w > 0 && h > 0) {
            paintBit = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            paintCanvas = new Canvas(paintBit);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paintBit != null) {
            canvas.drawBitmap(paintBit, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // On a new touch the segment starts at the touch point itself, so it has zero length and
        // the round cap draws a dot; without this the new stroke would be joined to where the last
        // one ended.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        }
        // Before the first size change there is no canvas, so touches move the last point but draw
        // nothing.
        if (paintCanvas != null) {
            paintCanvas.drawLine(lastX, lastY, x, y, paint);
            invalidate();
        }
        lastX = x;
        lastY = y;
        // Returning true claims the gesture, so the move and up events of it arrive here too.
        return true;
    }
}

/*
 * Imitates SimpleCropView's crop view: it fits a bitmap into the view, lets the user move a frame
 * by its body or resize it by its corners within the chosen ratio, turns the bitmap in quarter
 * turns and crops the pixels under the frame. Unlike the library, it reads none of its scv_ XML
 * attributes from attrs and has no circle crop modes.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki:simplecropview, not served by Maven
 * Central): shows a bitmap fitted into the view with a crop frame that is dragged by its body
 * (move) or its corners (resize, kept to the chosen ratio), rotates the bitmap by quarter turns
 * and returns the pixels under the frame. Only the members the editor calls.
 */
public class CropImageView extends ImageView {

    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270), ROTATE_M90D(-90), ROTATE_M180D(-180), ROTATE_M270D(-270);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    /**
     * The margin, the reach of a corner and the minimum frame size are fixed pixel counts, not
     * scaled by screen density, whereas the library sizes its handles and minimum frame in dp and
     * lets callers change them.
     */
    private static final float MARGIN = 20;
    private static final float HANDLE = 30;
    private static final float MIN_FRAME = 50;

    private Bitmap bitmap;
    private CropMode mode = CropMode.FREE;
    private int customX = 1, customY = 1;
    private final RectF image = new RectF();
    private final RectF frame = new RectF();
    private float scale = 1;
    private int corner = -1;
    private boolean moving;
    private float lastX, lastY;
    private final Paint shade = new Paint();
    private final Paint line = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.argb(140, 0, 0, 0));
        line.setColor(Color.WHITE);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        layoutImage();
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        resetFrame();
        invalidate();
    }

    public void setCustomRatio(int x, int y) {
        customX = x;
        customY = y;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    /** The pixels of the (rotated) bitmap under the frame, or null with no bitmap. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int x = clamp(Math.round((frame.left - image.left) / scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((frame.top - image.top) / scale), 0, bitmap.getHeight() - 1);
        int w = clamp(Math.round(frame.width() / scale), 1, bitmap.getWidth() - x);
        int h = clamp(Math.round(frame.height() / scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the bitmap inside the view less the margin, centred, and resets the frame. */
    private void layoutImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        scale = Math.min((getWidth() - 2 * MARGIN) / bitmap.getWidth(), (getHeight() - 2 * MARGIN) / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        resetFrame();
    }

    /** The frame's width-to-height ratio, or 0 when it is free. */
    private float ratio() {
        switch (mode) {
            case FIT_IMAGE:
                return image.width() / image.height();
            case RATIO_4_3:
                return 4f / 3;
            case RATIO_3_4:
                return 3f / 4;
            case SQUARE:
                return 1;
            case RATIO_16_9:
                return 16f / 9;
            case RATIO_9_16:
                return 9f / 16;
            case CUSTOM:
                return (float) customX / customY;
            default:
                return 0;
        }
    }

    /** The largest frame of the ratio, centred on the image (the whole image when free). */
    private void resetFrame() {
        float r = ratio();
        float w = image.width(), h = image.height();
        if (r > 0) {
            if (w / h > r) {
                w = h * r;
            } else {
                h = w / r;
            }
        }
        frame.set(image.centerX() - w / 2, image.centerY() - h / 2, image.centerX() + w / 2, image.centerY() + h / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, image, null);
        canvas.drawRect(image.left, image.top, image.right, frame.top, shade);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shade);
        canvas.drawRect(frame, line);
        for (int c = 0; c < 4; c++) {
            canvas.drawCircle(c % 2 == 0 ? frame.left : frame.right, c < 2 ? frame.top : frame.bottom, 12, line);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = -1;
                for (int c = 0; c < 4; c++) {
                    if (Math.abs(x - (c % 2 == 0 ? frame.left : frame.right)) <= HANDLE
                            && Math.abs(y - (c < 2 ? frame.top : frame.bottom)) <= HANDLE) {
                        corner = c;
                    }
                }
                moving = corner < 0 && frame.contains(x, y);
                lastX = x;
                lastY = y;
                return corner >= 0 || moving;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    float dx = clamp(x - lastX, image.left - frame.left, image.right - frame.right);
                    float dy = clamp(y - lastY, image.top - frame.top, image.bottom - frame.bottom);
                    frame.offset(dx, dy);
                } else if (corner >= 0) {
                    dragCorner(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                corner = -1;
                moving = false;
                return true;
        }
    }

    /** Moves the dragged corner to (x, y) within the image; the opposite corner stays put. */
    private void dragCorner(float x, float y) {
        boolean left = corner % 2 == 0, top = corner < 2;
        float fixedX = left ? frame.right : frame.left, fixedY = top ? frame.bottom : frame.top;
        float maxW = left ? fixedX - image.left : image.right - fixedX;
        float maxH = top ? fixedY - image.top : image.bottom - fixedY;
        float w = clamp(Math.abs(fixedX - x), Math.min(MIN_FRAME, maxW), maxW);
        float h = clamp(Math.abs(fixedY - y), Math.min(MIN_FRAME, maxH), maxH);
        float r = ratio();
        if (r > 0) {
            w = Math.min(Math.max(w, h * r), Math.min(maxW, maxH * r));
            h = w / r;
        }
        frame.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY, left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}

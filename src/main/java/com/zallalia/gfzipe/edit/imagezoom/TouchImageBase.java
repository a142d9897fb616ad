package com.zallalia.gfzipe.edit.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn through its own matrix, which places the picture as the display type says.
 * Overlays of the same bounds map their coordinates to the bitmap's through this matrix.
 */
public abstract class TouchImageBase extends ImageView {

    public enum DisplayType { NONE, FIT_TO_SCREEN, FIT_IF_BIGGER }

    public DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    public Matrix baseMatrix = new Matrix();

    public TouchImageBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        updateBaseMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateBaseMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBaseMatrix();
    }

    /** The matrix that maps the bitmap's pixels to this view's coordinates. */
    public Matrix getImageViewMatrix() {
        return new Matrix(baseMatrix);
    }

    /** Scales the picture to fit (FIT_IF_BIGGER: only down, NONE: not at all) and centres it. */
    public void updateBaseMatrix() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float scale = displayType == DisplayType.NONE ? 1 : Math.min(getWidth() / dw, getHeight() / dh);
        if (displayType == DisplayType.FIT_IF_BIGGER) {
            scale = Math.min(1, scale);
        }
        baseMatrix.reset();
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        setImageMatrix(baseMatrix);
    }
}

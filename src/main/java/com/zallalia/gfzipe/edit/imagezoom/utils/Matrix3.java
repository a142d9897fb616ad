package com.zallalia.gfzipe.edit.imagezoom.utils;

/**
 * A 3x3 matrix of scale and translation, as android.graphics.Matrix values.
 */
public class Matrix3 {
    public float[] values;

    public Matrix3(float[] values) {
        this.values = values.clone();
    }

    /** The inverse of the scale and translation (rotation and skew are not kept). */
    public Matrix3 inverseMatrix() {
        float sx = values[0], sy = values[4];
        return new Matrix3(new float[]{1 / sx, 0, -values[2] / sx, 0, 1 / sy, -values[5] / sy, 0, 0, 1});
    }

    public float[] getValues() {
        return values.clone();
    }
}

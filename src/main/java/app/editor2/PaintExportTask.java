/*
 * Callable that draws the paint layer onto a mutable ARGB_8888 copy of the given bitmap and
 * returns that copy, mapping screen strokes to bitmap pixels.
 */
package app.editor2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.zallalia.gfzipe.edit.PaintActivity;

import java.util.concurrent.Callable;

import com.zallalia.gfzipe.edit.imagezoom.utils.Matrix3;

public class PaintExportTask implements Callable {
    public final PaintActivity activity;
    public final Bitmap bitmap;

    public PaintExportTask(PaintActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final Object call() {
        PaintActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;

        Matrix matrix = activity.paintImage.getImageViewMatrix();
        float[] fs = new float[9];
        Bitmap copy = Bitmap.createBitmap(bitmap).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        matrix.getValues(fs);
        // The inverse maps view space to image space; e.g. view scale 2 with offset (100, 50)
        // inverts to scale 0.5 with translation (-50, -25).
        Matrix3 spareImageMatrix = new Matrix3(fs).inverseMatrix();
        Matrix matrix2 = new Matrix();
        matrix2.setValues(spareImageMatrix.getValues());
        matrix2.getValues(fs);
        // Only translation and scale are used, and translations are truncated to whole pixels.
        int i = (int) fs[Matrix.MTRANS_X];
        int i2 = (int) fs[Matrix.MTRANS_Y];
        float f = fs[Matrix.MSCALE_X];
        float f2 = fs[Matrix.MSCALE_Y];
        canvas.save();
        canvas.translate(i, i2);
        canvas.scale(f, f2);
        // With no paint layer the returned copy holds just the image.
        if (activity.paintView.getPaintBit() != null) {
            canvas.drawBitmap(activity.paintView.getPaintBit(), 0.0f, 0.0f, null);
        }
        canvas.restore();
        return copy;
    }
}

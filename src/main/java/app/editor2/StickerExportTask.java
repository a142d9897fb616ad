/*
 * Callable that draws each sticker onto a mutable ARGB_8888 copy of the given bitmap and returns
 * it. Each sticker's matrix is combined with the inverse of the image view's matrix, mapping its
 * on-screen placement to bitmap pixels.
 */
package app.editor2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.zallalia.gfzipe.edit.StickerActivity;

import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import com.zallalia.gfzipe.edit.imagezoom.utils.Matrix3;

public class StickerExportTask implements Callable {
    public final StickerActivity activity;
    public final Bitmap bitmap;

    public StickerExportTask(StickerActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final Object call() {
        StickerActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;

        Matrix matrix = activity.stickerImage.getImageViewMatrix();
        Bitmap copy = Bitmap.createBitmap(bitmap).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        float[] fs = new float[9];
        matrix.getValues(fs);
        Matrix3 spareImageMatrix = new Matrix3(fs).inverseMatrix();
        Matrix matrix2 = new Matrix();
        matrix2.setValues(spareImageMatrix.getValues());
        LinkedHashMap<Integer, StickerItem> bank = activity.stickerView.getBank();

        // Stickers are drawn in the bank's insertion order, so later entries cover earlier ones.
        // postConcat changes each item's own matrix, so the items keep the image-space transform
        // after export.
        for (Integer i : bank.keySet()) {
            StickerItem item = bank.get(i);
            item.matrix.postConcat(matrix2);
            canvas.drawBitmap(item.bitmap, item.matrix, null);
        }
        return copy;
    }
}

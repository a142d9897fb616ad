package app.editor2;

import android.graphics.Bitmap;

import com.zallalia.gfzipe.edit.PaintActivity;

import io.reactivex.functions.Consumer;

public class PaintBitmapConsumer implements Consumer {
    public final PaintActivity activity;

    public PaintBitmapConsumer(PaintActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the exported bitmap to showResult. Failures there are printed, not propagated.
     */
    @Override
    public final void accept(Object object) {
        try {
            activity.showResult((Bitmap) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

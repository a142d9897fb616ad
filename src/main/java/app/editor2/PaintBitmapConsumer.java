package app.editor2;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.zallalia.gfzipe.R;

import com.zallalia.gfzipe.edit.PaintActivity;

import io.reactivex.functions.Consumer;

public class PaintBitmapConsumer implements Consumer {
    public final PaintActivity activity;

    public PaintBitmapConsumer(PaintActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the exported bitmap to showResult. Failures there are printed and reported in a toast, not propagated.
     */
    @Override
    public final void accept(Object object) {
        try {
            activity.showResult((Bitmap) object);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.save_error_msg, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Singleton function that turns an exported bitmap into a Single: a null bitmap becomes an error
 * Single with a fixed message, and any other bitmap is emitted as is.
 */
package app.editor2;

import android.graphics.Bitmap;

import com.zallalia.gfzipe.edit.PaintActivity;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class PaintResultMapper implements Function {
    public static final PaintResultMapper INSTANCE = new PaintResultMapper();

    @Override
    public final Object apply(Object object) {
        try {
            Bitmap bitmap = (Bitmap) object;
            int i = PaintActivity.REQUEST_CODE;

            SingleSource result;
            if (bitmap == null) {
                result = Single.error(new Throwable("Error occurred while applying paint"));
            } else {
                result = Single.just(bitmap);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

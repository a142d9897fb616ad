package app.editor2;

import android.graphics.Bitmap;

import com.zallalia.gfzipe.edit.PaintActivity;

import aa.d_2;

public final class PaintResultMapper implements d_2 {
    public static final PaintResultMapper INSTANCE = new PaintResultMapper();

    /**
     * A null bitmap becomes ga.c_2 holding a Throwable, and a bitmap becomes ga.f_2. It returns
     * null if that step throws.
     */
    @Override
    public final Object a(Object object) {
        try {
            Bitmap bitmap = (Bitmap) object;
            int i = PaintActivity.REQUEST_CODE;

            w9.f_2 result;
            if (bitmap == null) {
                result = new ga.c_2<>(new ca.a_2.e_2<>(new Throwable("Error occurred while applying paint")));
            } else {
                result = new ga.f_2<>(bitmap);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

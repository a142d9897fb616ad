package app.editor2;

import com.zallalia.gfzipe.edit.BeautyActivity;

import aa.c_2;

public final class BeautyErrorLogger implements c_2 {
    public static final BeautyErrorLogger INSTANCE = new BeautyErrorLogger();

    /**
     * Stateless shared instance. An object that is not a Throwable makes the cast fail, and that
     * is printed.
     */
    @Override
    public final void a(Object object) {
        try {
            Throwable e = (Throwable) object;
            int i = BeautyActivity.REQUEST_CODE;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

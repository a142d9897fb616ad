/*
 * Singleton RxJava error consumer that prints the received Throwable's stack trace and swallows
 * any exception raised while doing so, such as a failed cast.
 */
package app.editor2;

import com.zallalia.gfzipe.edit.BeautyActivity;

import io.reactivex.functions.Consumer;

public final class BeautyErrorLogger implements Consumer {
    public static final BeautyErrorLogger INSTANCE = new BeautyErrorLogger();

    @Override
    public final void accept(Object object) {
        try {
            Throwable e = (Throwable) object;
            e.printStackTrace();
            int i = BeautyActivity.REQUEST_CODE;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

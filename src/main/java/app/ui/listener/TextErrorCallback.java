/*
 * Error callback for TextFragment. It casts the received object to Throwable and reads
 * TextFragment.flag, with no other effect.
 */
package app.ui.listener;

import com.zallalia.gfzipe.Ui.fragment.TextFragment;

import callback.Callback;

public final class TextErrorCallback implements Callback {
    public static final TextErrorCallback INSTANCE = new TextErrorCallback();

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        int i = TextFragment.flag;
    }
}

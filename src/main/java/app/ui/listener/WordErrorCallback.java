/*
 * Error callback for WordFragment. It casts the received object to Throwable and reads
 * WordFragment.flag, with no other effect.
 */
package app.ui.listener;

import com.zallalia.gfzipe.Ui.fragment.WordFragment;

import callback.Callback;

public final class WordErrorCallback implements Callback {
    public static final WordErrorCallback INSTANCE = new WordErrorCallback();

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        int i = WordFragment.flag;
    }
}

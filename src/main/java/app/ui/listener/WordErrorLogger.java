/*
 * Error logger for WordFragment. It casts the incoming object to Throwable and reads
 * WordFragment.flag, changing nothing.
 */
package app.ui.listener;

import com.zallalia.gfzipe.Ui.fragment.WordFragment;

import callback.Callback;

public final class WordErrorLogger implements Callback {
    public static final WordErrorLogger INSTANCE = new WordErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        int i = WordFragment.flag;
    }
}

/*
 * Error logger for the shared Callback interface. It casts the incoming object to Throwable and
 * reads AllDocumentFragment.flag, changing no state.
 */
package app.ui.listener;

import com.zallalia.gfzipe.Ui.fragment.AllDocumentFragment;

import callback.Callback;

public final class AllDocumentErrorLogger implements Callback {
    public static final AllDocumentErrorLogger INSTANCE = new AllDocumentErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable e = (Throwable) obj;
        int i = AllDocumentFragment.flag;
    }
}

package album;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Brings up the keyboard for the new-album name once its panel has opened.
 */
public class SearchBarRevealTask implements Runnable {
    public final SelectionHelper panel;

    public SearchBarRevealTask(SelectionHelper panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        ((InputMethodManager) panel.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(panel.searchField, InputMethodManager.SHOW_IMPLICIT);
    }
}

/*
 * A click listener that does nothing. INSTANCE is one shared copy, and it holds no state.
 */
package app.editor;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();
    @Override
    public final void onClick(View view) {
    }
}

/*
 * A click listener that does nothing. INSTANCE is one shared copy, and it holds no state.
 */
package app.editor;

import android.view.View;

public final class EmptyClickListenerTwo implements View.OnClickListener {
    public static final EmptyClickListenerTwo INSTANCE = new EmptyClickListenerTwo();

    @Override
    public final void onClick(View view) {
    }
}

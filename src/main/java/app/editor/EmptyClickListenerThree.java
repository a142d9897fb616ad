/*
 * A click listener whose onClick ignores every click, shared through the single INSTANCE field.
 */
package app.editor;

import android.view.View;

public final class EmptyClickListenerThree implements View.OnClickListener {
    public static final EmptyClickListenerThree INSTANCE = new EmptyClickListenerThree();
    @Override
    public final void onClick(View view) {
    }
}

/*
 * Click listener that passes each click, with the clicked view, to ActShortcut's select-toggle
 * handler; it holds only that activity.
 */
package app.gallery.helpers;

import android.view.View;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

public class ActShortcutClickListener6 implements View.OnClickListener {
    public final ActShortcut activity;

    public ActShortcutClickListener6(ActShortcut activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSelectToggleClicked(view);
    }
}

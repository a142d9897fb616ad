/*
 * Click listener that passes each click, with the clicked view, to the ActShortcut activity's back
 * handler; it holds only that activity.
 */
package app.gallery.helpers;

import android.view.View;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

public class ActShortcutClickListener4 implements View.OnClickListener {
    public final ActShortcut activity;

    public ActShortcutClickListener4(ActShortcut activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackClicked(view);
    }
}

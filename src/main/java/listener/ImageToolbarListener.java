package listener;

import android.view.View;

/**
 * A tap on a photo page of the viewer; the viewer shows or hides its toolbar and bottom bar.
 */
public interface ImageToolbarListener {
    void OnImageToolbar(View v);
}

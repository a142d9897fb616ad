/*
 * Singleton touch listener that consumes every touch event by returning true, so the view's own
 * touch handling never runs.
 */
package app.editor2;

import android.view.MotionEvent;
import android.view.View;

import com.zallalia.gfzipe.edit.StickerActivity;

public final class StickerTouchListener implements View.OnTouchListener {
    public static final StickerTouchListener INSTANCE = new StickerTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        int i = StickerActivity.DEFAULT_FLAG;
        return true;
    }
}

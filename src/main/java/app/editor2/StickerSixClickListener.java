/*
 * Click listener that forwards each click, with its view, to the sticker activity's onExportClick.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.StickerActivity;

public class StickerSixClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public StickerSixClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onExportClick(v);
    }
}

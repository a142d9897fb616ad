/*
 * Click listener that forwards each click, with its view, to the sticker activity's onBackClick.
 */
package app.editor2;

import android.view.View;

import com.zallalia.gfzipe.edit.StickerActivity;

public class StickerOneClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public StickerOneClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackClick(v);
    }
}

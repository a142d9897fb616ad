/*
 * Seek bar listener with the same behaviour as the first one: only releasing the slider triggers
 * applyBeauty, so either slider re-runs the full beauty pass.
 */
package app.editor2;

import android.widget.SeekBar;

import com.zallalia.gfzipe.edit.BeautyActivity;

public class BeautySecondSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BeautyActivity activity;

    public BeautySecondSeekBarListener(BeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.applyBeauty();
    }
}

/*
 * On click, closes the given dialog and then writes the stored string into the given text field;
 * the AudioActivity argument is not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.Ui.activity.AudioActivity;

public class AudioRestoreListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AppCompatEditText input;
    public final String value;

    public AudioRestoreListener(AudioActivity activity, Dialog dialog, AppCompatEditText editText, String str) {
        this.dialog = dialog;
        this.input = editText;
        this.value = str;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.dismiss();
        this.input.setText(this.value);
    }
}

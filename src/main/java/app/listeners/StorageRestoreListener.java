/*
 * Closes the given dialog and then writes the stored name into the given text field;
 * StorageRenameConfirmListener attaches it to the cancel button of its validation dialog with the
 * full proposed name.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

public class StorageRestoreListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AppCompatEditText input;
    public final String value;

    public StorageRestoreListener(StorageActivity activity, Dialog dialog, AppCompatEditText editText, String str) {
        this.dialog = dialog;
        this.input = editText;
        this.value = str;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        EditText editText = this.input;
        String str = this.value;
        int i = StorageActivity.SORT_ORDER;
        dialog.dismiss();
        editText.setText(str);
    }
}

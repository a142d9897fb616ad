/*
 * Cancel action of the extension-change dialog. It dismisses that dialog and writes the proposed
 * name back into the rename field, so the user can edit it before confirming again. The activity
 * argument is accepted but not stored, and the rename dialog itself stays open.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.Ui.activity.ApkActivity;

public class ApkSuggestNameClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AppCompatEditText nameField;
    public final String suggestedName;

    public ApkSuggestNameClickListener(ApkActivity activity, Dialog dialog, AppCompatEditText nameField, String suggestedName) {
        this.dialog = dialog;
        this.nameField = nameField;
        this.suggestedName = suggestedName;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        EditText nameField = this.nameField;
        String suggestedName = this.suggestedName;
        int requestCode = ApkActivity.requestCode;
        dialog.dismiss();
        nameField.setText(suggestedName);
    }
}

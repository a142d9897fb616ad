package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

/**
 * Cancel of "change the extension?": closes that dialog and puts the proposed name into the
 * still open rename field, so the user can edit it.
 */
public class TextRenameValidationCancelListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AppCompatEditText nameInput;
    public final String newName;

    public TextRenameValidationCancelListener(PdfFragment fragment, Dialog dialog, AppCompatEditText nameInput, String newName) {
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.newName = newName;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        nameInput.setText(newName);
    }
}

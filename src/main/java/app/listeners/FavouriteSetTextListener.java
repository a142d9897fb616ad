/*
 * On click, closes the dialog and then writes the text given at construction into the given input
 * field.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

public class FavouriteSetTextListener implements View.OnClickListener {

    public final Dialog dialog;
    public final AppCompatEditText input;
    public final String text;

    public FavouriteSetTextListener(FavouriteActivity activity, Dialog dialog, AppCompatEditText input, String str) {
        this.dialog = dialog;
        this.input = input;
        this.text = str;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        EditText editText = this.input;
        String str = this.text;
        int i = FavouriteActivity.DEFAULT_ORDER;
        dialog.dismiss();
        // setText replaces the whole content of the field, so anything typed there before is lost.
        // The dialog is already dismissed at this point.
        editText.setText(str);
    }
}

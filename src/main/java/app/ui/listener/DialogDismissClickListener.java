/*
 * Click handler that dismisses the dialog it was built with. The TextFragment argument is accepted
 * but not stored.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.fragment.TextFragment;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog _dialog;

    public DialogDismissClickListener(TextFragment _textFragment, Dialog dialog) {
        this._dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this._dialog.dismiss();
    }
}

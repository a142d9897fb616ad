/*
 * Click handler that dismisses the WordFragment dialog passed in. The fragment argument is
 * accepted but not stored.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.fragment.WordFragment;

public class WordDismissClickListener implements View.OnClickListener {
    public final Dialog _dialog;

    public WordDismissClickListener(WordFragment _wordFragment, Dialog dialog) {
        this._dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this._dialog.dismiss();
    }

}

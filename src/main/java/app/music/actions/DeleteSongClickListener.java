/*
 * Asks for confirmation before clearing the music history. A click builds a WideDialog from
 * dialog_delete, sets its title text and shows it. Cancel is wired to DialogDismissListener and OK
 * to HistoryClearListener, and both receive the fragment and the dialog.
 */
package app.music.actions;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;

import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogWindowUtils;

public class DeleteSongClickListener implements View.OnClickListener {
    public final MusicHistoryFragment fragment;

    public DeleteSongClickListener(MusicHistoryFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        MusicHistoryFragment fragment = this.fragment;
        Dialog d = new Dialog(fragment.getActivity(), R.style.WideDialog);
        // configureDialog prepares the dialog with the delete layout. styleDialogView then returns
        // the view with id txtdialogtitle, which is cast to TextView.
        TextView txtdialogtitle = (TextView) DialogStyleUtils.styleDialogView(
                0, DialogWindowUtils.configureDialog(d, 1, true, R.layout.dialog_delete, true), d, 17, R.id.txtdialogtitle
        );
        txtdialogtitle.setText(R.string.title_delete_msg1);
        d.show();
        // The buttons are found through the dialog itself, so they must exist in dialog_delete.
        d.findViewById(R.id.btn_cancel).setOnClickListener(
                new DialogDismissListener(fragment, d)
        );
        d.findViewById(R.id.btn_ok).setOnClickListener(
                new HistoryClearListener(fragment, d)
        );
    }
}

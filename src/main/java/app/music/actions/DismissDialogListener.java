/*
 * Click handler that dismisses the dialog given at construction; the fragment argument is accepted
 * but not stored.
 */
package app.music.actions;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(PlayListFragment playListFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

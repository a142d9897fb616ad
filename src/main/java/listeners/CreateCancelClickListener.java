/*
 * Click handler that only dismisses the playlist dialog it was given; it writes nothing to the
 * database.
 */
package listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.CreatePlayListDialog;

/** Closes the create or rename dialog. */
public class CreateCancelClickListener implements View.OnClickListener {
    public final CreatePlayListDialog dialog;

    public CreateCancelClickListener(CreatePlayListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Confirm handler for a pair of favourites dialogs: a click closes both dialogs and then asks the
 * activity to rename the stored file to the stored name.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

import java.io.File;
import java.util.Objects;

public class FavouriteMoveClickListener implements View.OnClickListener {
    public final FavouriteActivity activity;
    public final Dialog dialog;
    public final Dialog otherDialog;
    public final File file;
    /**
     * Target name, passed unchanged to renameFile.
     */
    public final String name;

    public FavouriteMoveClickListener(FavouriteActivity favouriteActivity, Dialog dialog, Dialog dialog2, File file, String str) {
        this.activity = favouriteActivity;
        this.dialog = dialog;
        this.otherDialog = dialog2;
        this.file = file;
        this.name = str;
    }

    @Override
    public final void onClick(View view) {
        FavouriteActivity favouriteActivity = this.activity;
        Dialog dialog = this.dialog;
        Dialog dialog2 = this.otherDialog;
        File file = this.file;
        String str = this.name;
        Objects.requireNonNull(favouriteActivity);
        // Both dialogs close first; the rename itself and any feedback about it are left to
        // FavouriteActivity.renameFile.
        dialog.dismiss();
        dialog2.dismiss();
        favouriteActivity.renameFile(file, str);
    }
}

/*
 * Prepares an album deletion. On the calling thread it fills the static AlbumsFragment.mediaItems
 * with every item of the selected albums. Any selected name that fragment.containsPath accepts is
 * removed from the list kept by PreferenceUtils. Back on the UI thread it shows a confirmation
 * dialog whose cancel button uses DismissClickListener and whose OK button uses
 * DeleteConfirmClickListener.
 */
package gallery.ui;

import android.app.Dialog;

import com.zallalia.gfzipe.R;

import app.gallery.helpers.DialogViewUtils;
import app.gallery.helpers.DialogWindowUtils;

import java.util.ArrayList;

import utils.PreferenceUtils;

public class DeleteSelectedTask implements Runnable {
    public final DeleteActionDelegate owner;

    public DeleteSelectedTask(DeleteActionDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Cleared so items from an earlier request are not deleted with this one.
        AlbumsFragment.mediaItems.clear();
        ArrayList<String> selectedAlbums = this.owner.fragment.albumAdapter.selectedNames;
        for (int i = 0; i < selectedAlbums.size(); i++) {
            if (this.owner.fragment.containsPath(selectedAlbums.get(i))) {
                // The stored list is read, edited and saved again for each match, so every save
                // builds on the previous one.
                ArrayList<String> arrayList = PreferenceUtils.getPinnedAlbums(this.owner.fragment.getActivity());
                arrayList.remove(selectedAlbums.get(i));
                PreferenceUtils.savePinnedAlbums(this.owner.fragment.getActivity(), arrayList);
            }
            AlbumsFragment.mediaItems.addAll(AlbumsFragment.visibleAlbums.get(selectedAlbums.get(i)));
        }
        this.owner.fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlbumsFragment fragment = DeleteSelectedTask.this.owner.fragment;
                // delete confirmation dialog with cancel and ok buttons
                Dialog dialog = new Dialog(fragment.getActivity(), R.style.WideDialog);
                // showAndFindView returns the cancel button view, which gets the dismiss listener.
                DialogViewUtils.showAndFindView(0, DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_delete, true), dialog, 17, R.id.btn_cancel)
                        .setOnClickListener(new DismissClickListener(fragment, dialog));
                dialog.findViewById(R.id.btn_ok).setOnClickListener(new DeleteConfirmClickListener(fragment, dialog));
            }
        });
    }
}

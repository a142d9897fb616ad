/*
 * Toggles each selected album name in the list kept by PreferenceUtils. A name that containsPath
 * accepts is removed, and any other name is added. The list is re-read and saved once per name, so
 * later names see earlier changes. After the last name, loadAlbums runs once.
 */
package gallery.ui;

import java.util.ArrayList;

import utils.PreferenceUtils;

public class ToggleSelectionTask implements Runnable {
    public final DeleteActionDelegate owner;

    public ToggleSelectionTask(DeleteActionDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ArrayList<String> selectedAlbums = this.owner.fragment.albumAdapter.selectedNames;
        for (int i = 0; i < selectedAlbums.size(); i++) {
            ArrayList<String> arrayList;
            // containsPath decides the direction for each name, and each branch starts from a
            // fresh read of the stored list.
            if (this.owner.fragment.containsPath(selectedAlbums.get(i))) {
                arrayList = PreferenceUtils.getPinnedAlbums(this.owner.fragment.getActivity());
                arrayList.remove(selectedAlbums.get(i));
            } else {
                arrayList = PreferenceUtils.getPinnedAlbums(this.owner.fragment.getActivity());
                arrayList.add(selectedAlbums.get(i));
            }
            PreferenceUtils.savePinnedAlbums(this.owner.fragment.getActivity(), arrayList);
            // The reload happens only after the final save. With no selected names the loop never
            // runs, so nothing is reloaded.
            if (i == selectedAlbums.size() - 1) {
                this.owner.fragment.loadAlbums();
            }
        }
    }
}

/*
 * Selects every album in the adapter. It adds each name not yet in selectedNames, reports the new
 * count to selectionListener and redraws the list.
 */
package gallery.ui;

import android.view.View;

import app.gallery.ui.AlbumWithAdAdapter;

public class SelectAllClickListener implements View.OnClickListener {
    public final AlbumsFragment owner;

    public SelectAllClickListener(AlbumsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AlbumWithAdAdapter adapter = this.owner.albumAdapter;
        for (int i = 0; i < adapter.albumNames.size(); i++) {
            // The contains check keeps selectedNames free of duplicates. Example: with 5 albums
            // and 2 already selected, 3 names are added and the reported count is 5.
            if (!adapter.selectedNames.contains(adapter.albumNames.get(i))) {
                adapter.selectedNames.add(adapter.albumNames.get(i));
            }
        }
        adapter.selectionListener.onSelectionCountChanged(adapter.selectedNames.size());
        adapter.notifyDataSetChanged();
    }
}

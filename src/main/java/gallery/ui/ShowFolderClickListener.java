/*
 * Click listener that only calls hideSelectionBar on its AlbumsFragment.
 */
package gallery.ui;

import android.view.View;

public class ShowFolderClickListener implements View.OnClickListener {
    public final AlbumsFragment owner;

    public ShowFolderClickListener(AlbumsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideSelectionBar();
    }
}

/*
 * Copies the favourite flag in a ResultMessage onto the first MediaItem in the fragment's items
 * whose path matches, ignoring case, and refreshes that row. A null or empty message path, or a
 * null or empty item list, leaves everything as it is.
 */
package gallery.ui;

import events.ResultMessage;
import model.MediaItem;
import callback.Callback;

import java.util.Objects;

public class MediaToggleConsumer implements Callback {
    public final PhotoGalleryFragment fragment;

    public MediaToggleConsumer(PhotoGalleryFragment imagefragment) {
        this.fragment = imagefragment;
    }

    @Override
    public final void accept(Object obj) {
        PhotoGalleryFragment imagefragment = this.fragment;
        ResultMessage photomessage = (ResultMessage) obj;
        Objects.requireNonNull(imagefragment);
        if ((photomessage.path != null && !photomessage.path.equalsIgnoreCase(""))) {
            boolean photoselected = photomessage.favourite;
            String photopath = photomessage.path;
            if (!(imagefragment.items == null || imagefragment.items.size() == 0)) {
                for (int photoindex = 0; photoindex < imagefragment.items.size(); photoindex++) {
                    if (imagefragment.items.get(photoindex) instanceof MediaItem) {
                        MediaItem gallerymedia = (MediaItem) imagefragment.items.get(photoindex);
                        if (gallerymedia.path != null && gallerymedia.path.equalsIgnoreCase(photopath)) {
                            gallerymedia.favourite = photoselected;
                            if (imagefragment.adapter != null) {
                                // The list index is passed as the adapter position, so this relies
                                // on items matching adapter positions one to one.
                                imagefragment.adapter.notifyItemChanged(photoindex);
                            }
                            // Stops at the first match, so later items with the same path keep
                            // their old flag.
                            return;
                        }
                    }
                }
            }
        }
    }
}

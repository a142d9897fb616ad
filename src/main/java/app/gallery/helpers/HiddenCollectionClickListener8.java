/*
 * Click listener that passes each click, with the clicked view, to HiddenCollection's delete
 * handler; it holds only that collection.
 */
package app.gallery.helpers;

import android.view.View;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

public class HiddenCollectionClickListener8 implements View.OnClickListener {
    public final HiddenCollection collection;

    public HiddenCollectionClickListener8(HiddenCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onClick(View view) {
        collection.onDeleteClick(view);
    }
}

/*
 * Click listener that passes each click, with the clicked view, to HiddenCollection's clear
 * handler; it holds only that collection.
 */
package app.gallery.helpers;

import android.view.View;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

public class HiddenCollectionClickListener5 implements View.OnClickListener {
    public final HiddenCollection collection;

    public HiddenCollectionClickListener5(HiddenCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void onClick(View view) {
        collection.onClearClick(view);
    }
}

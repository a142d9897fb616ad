/*
 * Forwards the title from a TitleUpdate event to XmlFragment.onTitleUpdate. An object of another
 * type fails the cast, and a null fragment fails requireNonNull.
 */
package app.ui.listener;

import com.zallalia.gfzipe.Ui.fragment.XmlFragment;

import java.util.Objects;

import callback.Callback;
import events.TitleUpdate;

public class XmlTitleCallback implements Callback {
    public final XmlFragment fragment;

    public XmlTitleCallback(XmlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        XmlFragment fragment = this.fragment;
        TitleUpdate titleUpdate = (TitleUpdate) obj;
        Objects.requireNonNull(fragment);
        fragment.onTitleUpdate(titleUpdate.title);
    }
}

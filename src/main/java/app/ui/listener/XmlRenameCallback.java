/*
 * Applies a FileRenamedEvent to XmlFragment's list. When both files are set and the new file
 * exists, the first item whose path matches the old path, ignoring case, takes the new path and
 * name. The list is then refreshed or built, and the empty view is toggled.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.Ui.fragment.XmlFragment;

import java.util.Objects;

import callback.Callback;
import events.FileRenamedEvent;

public class XmlRenameCallback implements Callback {
    public final XmlFragment fragment;

    public XmlRenameCallback(XmlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        XmlFragment fragment = this.fragment;
        FileRenamedEvent fileRenamedEvent = (FileRenamedEvent) obj;
        Objects.requireNonNull(fragment);
        // An event with a missing file, or with a new file that does not exist on disk, leaves the
        // list and views untouched.
        if (fileRenamedEvent.newFile != null && fileRenamedEvent.oldFile != null && fileRenamedEvent.newFile.exists()) {
            if (fragment.items != null && fragment.items.size() != 0) {
                for (int i = 0; i < fragment.items.size(); i++) {
                    if (fileRenamedEvent.oldFile.getPath().equalsIgnoreCase(fragment.items.get(i).path)) {
                        fragment.items.get(i).path = fileRenamedEvent.newFile.getPath();
                        fragment.items.get(i).name = fileRenamedEvent.newFile.getName();
                        // Only the first match is updated; any later item with the same old path
                        // keeps it.
                        break;
                    }
                }
            }
            RecyclerView.Adapter adapter = fragment.pdfAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                // When no adapter exists yet, setupList is called instead of a notify.
                fragment.setupList();
            }
            // The visibility toggle runs even when no item matched the old path.
            if (fragment.items == null || fragment.items.size() == 0) {
                fragment.recyclerView.setVisibility(View.GONE);
                fragment.llEmpty.setVisibility(View.VISIBLE);
            } else {
                fragment.recyclerView.setVisibility(View.VISIBLE);
                fragment.llEmpty.setVisibility(View.GONE);
            }
        }
    }
}

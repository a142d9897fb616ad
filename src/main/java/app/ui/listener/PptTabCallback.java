/*
 * Applies a select-all or clear-all from a TabSelection event to PptFragment. When the tab name
 * matches the tab_type_selected_Ppt string, ignoring case, every item's selected flag is set to
 * the event's selected value. The adapter is then refreshed and updateSelection is called.
 */
package app.ui.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.PptFragment;

import java.util.Objects;

import callback.Callback;
import events.TabSelection;

public class PptTabCallback implements Callback {
    public final PptFragment fragment;

    public PptTabCallback(PptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        PptFragment fragment = this.fragment;
        TabSelection TabSelection = (TabSelection) obj;
        Objects.requireNonNull(fragment);
        if (TabSelection.tabName.equalsIgnoreCase(fragment.getString(R.string.tab_type_selected_Ppt))) {
            if (TabSelection.selected) {
                if (fragment.items != null && fragment.items.size() != 0) {
                    for (int i = 0; i < fragment.items.size(); i++) {
                        // Null entries are skipped when selecting all.
                        if (fragment.items.get(i) != null) {
                            fragment.items.get(i).selected = true;
                        }
                    }
                }
            } else if (fragment.items != null && fragment.items.size() != 0) {
                for (int i2 = 0; i2 < fragment.items.size(); i2++) {
                    fragment.items.get(i2).selected = false;
                }
            }
            // For a tab name that does not match, neither the refresh nor updateSelection runs.
            RecyclerView.Adapter adapter = fragment.pdfAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // updateSelection runs for both values, after the adapter has been notified.
            fragment.updateSelection();
        }
    }
}

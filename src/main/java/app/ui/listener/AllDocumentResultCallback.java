/*
 * Reacts to a DocResult event for AllDocumentFragment. When the result type is ALLDoc, ignoring
 * case, it clears selection on every list item, refreshes the adapter and hides the bottom option
 * bar.
 */
package app.ui.listener;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.Ui.fragment.AllDocumentFragment;

import java.util.Objects;

import callback.Callback;
import events.DocResult;

public class AllDocumentResultCallback implements Callback {
    public final AllDocumentFragment fragment;

    public AllDocumentResultCallback(AllDocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        AllDocumentFragment fragment = this.fragment;
        DocResult DocResult = (DocResult) obj;
        // The event has already been cast; a null fragment stops here before any field is touched.
        Objects.requireNonNull(fragment);
        // For any other type the list is left as is, yet selectedCount below is still zeroed.
        if (DocResult.type.equalsIgnoreCase("ALLDoc")) {
            // Both flags are cleared, so each row is unselected and out of selection mode.
            if (fragment.items != null && fragment.items.size() != 0) {
                for (int i = 0; i < fragment.items.size(); i++) {
                    fragment.items.get(i).selected = false;
                    fragment.items.get(i).selectionMode = false;
                }
            }
            RecyclerView.Adapter adapter = fragment.pdfAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            fragment.llBottomOption.setVisibility(View.GONE);
        }
        fragment.selectedCount = 0;
    }
}

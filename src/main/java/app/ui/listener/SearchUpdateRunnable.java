/*
 * Runnable for SearchFragment. Only while the search box is empty and an adapter exists does it
 * notify an insertion at position searchResults.size() and hide the progress bar.
 */
package app.ui.listener;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.Ui.fragment.SearchFragment;

import java.util.ArrayList;

import model.FileItem2;

public class SearchUpdateRunnable implements Runnable {
    public final SearchFragment fragment;

    public SearchUpdateRunnable(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void run() {
        SearchFragment searchFragment = this.fragment;
        // While any text is typed, neither the list nor the progress bar changes.
        if (searchFragment.edtSearch.getText().toString().length() == 0) {
            RecyclerView.Adapter adapter = searchFragment.adapter;
            if (adapter != null) {
                // searchResults must be non-null here, because size() is read before the null
                // check below.
                adapter.notifyItemInserted(searchFragment.searchResults.size());
                searchFragment.progressBar.setVisibility(View.GONE);
                ArrayList<FileItem2> arrayList = searchFragment.searchResults;
                if (arrayList != null) {
                    arrayList.size();
                }
            }
        }
    }
}

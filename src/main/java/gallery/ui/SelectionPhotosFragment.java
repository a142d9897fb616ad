/*
 * Photo picker page that sets the shared CopyMoveState.active flag while its view exists.
 * onCreateView shows the spinner and starts PhotosLoadTask on a thread, which later posts
 * PhotosDisplayTask to fill selectedItems and the grid. It also installs a static ResetCallback
 * that clears every entry's selected and selectable flags. It subscribes AlbumEventConsumer to
 * AnalyticsEvent on the shared event bus. onDestroyView clears the flag and drops that
 * subscription.
 */
package gallery.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.gallery.helpers.ObservableUtils;
import app.gallery.ui.SelectImagesAdapter;
import utils.CopyMoveState;
import utils.EventBusHolder;
import events.AnalyticsEvent;
import listeners.ResetCallback;
import model.HeaderItem;
import model.MediaItem;
import rx.schedulers.Schedulers;

public class SelectionPhotosFragment extends Fragment {
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;
    public ProgressDialog progressDialog;
    /**
     * PhotosLoadTask sets this to a fresh map, then PhotosDisplayTask sets it to the service's
     * groupedImages.
     */
    public LinkedHashMap<String, ArrayList<MediaItem>> albumsByName;
    public SelectImagesAdapter adapter;

    /**
     * Holds headers and MediaItems in display order and is shared statically with the tasks and
     * the reset callback; each load assigns a new list.
     */
    public static List<Object> selectedItems = new ArrayList<>();
    /**
     * Because it is static, the callback from the latest view replaces any earlier one.
     */
    public static ResetCallback selectionCallback;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection_photos, container, false);



        CopyMoveState.active = true;
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyLayout = view.findViewById(R.id.ll_empty);
        progressBar = view.findViewById(R.id.progress_bar);
        // PhotosDisplayTask hides the spinner once the list is built.
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new PhotosLoadTask(SelectionPhotosFragment.this)).start();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.requestWindowFeature(1);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.delete_file_title));
        progressDialog.setCanceledOnTouchOutside(false);
        // Focus in touch mode lets this view receive the back key below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only key release acts, so one back press calls onBackPressed once; other keys
                // pass through.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().onBackPressed();
                    return true;
                }
                return false;
            }
        });

                selectionCallback = new ResetCallback() {
                    @Override
                    public void onReset() {
                        // Null entries are skipped, and entries that are neither MediaItem nor
                        // HeaderItem are left alone.
                        for (int i = 0; i < selectedItems.size(); i++) {
                            if (selectedItems.get(i) != null) {
                                if (selectedItems.get(i) instanceof MediaItem) {
                                    ((MediaItem) selectedItems.get(i)).selected = false;
                                    ((MediaItem) selectedItems.get(i)).selectable = false;
                                } else if (selectedItems.get(i) instanceof HeaderItem) {
                                    ((HeaderItem) selectedItems.get(i)).selected = false;
                                    ((HeaderItem) selectedItems.get(i)).selectable = false;
                                }
                            }
                        }


                        if (adapter != null) {
                            adapter.notifyDataSetChanged();

                        }
                    }
                };
                // Events are observed on the io scheduler; the subscription is registered under
                // this fragment so onDestroyView can remove it.
                EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(AnalyticsEvent.class).subscribeOn(Schedulers.io())).subscribe(new AlbumEventConsumer(SelectionPhotosFragment.this), SelectionErrorConsumer.INSTANCE));
        return view;
    }

    @Override
    public void onDestroyView() {
        CopyMoveState.active = false;
        super.onDestroyView();
        EventBusHolder.getInstance().unSubscribe(this);
    }
}

/*
 * Loads every MediaStore file entry on a worker thread, then filters that list on the main thread
 * by a case-insensitive substring taken from Home's search box. allFiles holds the full load and
 * searchResults holds the current matches. ResultAdapter draws only searchResults, so each change
 * to that list is followed by an adapter refresh. A tap opens the file through a FileProvider URI
 * in a chooser. A long press stores the path in filePath and isExternal and shows a confirm
 * dialog; performAction later deletes the file, drops it from both lists and posts a
 * DeletedFilesEvent.
 */
package com.zallalia.gfzipe.Ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.HomeActivity;

import java.io.File;
import java.util.ArrayList;

import app.listeners.IntentUtils;
import app.ui.listener.SearchDismissClickListener;
import app.ui.listener.SearchUpdateRunnable;
import events.DeletedFilesEvent;
import model.FileItem2;
import util.FileNameUtils;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.PreferenceUtils;

/**
 * Home's search results: every indexed file, newest first, whose name contains the text of Home's
 * search box. A tap opens the file, a long press offers to delete it.
 */
public class SearchFragment extends Fragment {
    /** Home's search box, the text inside its SearchView. */
    public EditText edtSearch;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * Holds the full load from loadFiles. It stays empty until the background query posts back,
     * and performAction trims it after a delete.
     */
    public ArrayList<FileItem2> allFiles = new ArrayList<>();
    /** The rows shown: the files of allFiles that match the query. */
    public ArrayList<FileItem2> searchResults = new ArrayList<>();
    public ProgressBar progressBar;
    /** 1 once the delete is confirmed. */
    public int actionType;
    /** The file to delete lies on the SD card, which needs the card's write grant. */
    public boolean isExternal;
    /**
     * Path of the file awaiting confirmation, set by confirmDelete and read later by
     * performAction; a second confirmDelete before OK replaces it.
     */
    public String filePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        // The search box lives in the host activity, not in this fragment's layout, so it is
        // looked up through getActivity().
        edtSearch = getActivity().findViewById(R.id.search_src_text);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        progressBar = rootView.findViewById(R.id.progress_bar);
        adapter = new ResultAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The application context and a main-looper Handler are captured here so the worker thread
        // never touches views; only the posted Runnable does.
        final Context context = getActivity().getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The MediaStore query runs on this worker thread, and its result is applied on
                // the main thread below.
                final ArrayList<FileItem2> found = loadFiles(context);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread and filters with whatever the box holds now, so
                        // text typed while the load was running still applies.
                        allFiles.addAll(found);
                        progressBar.setVisibility(View.GONE);
                        filter(edtSearch.getText().toString());
                    }
                });
            }
        }).start();
        return rootView;
    }

    /** The indexed files, newest first, with their favourite marks. */
    public static ArrayList<FileItem2> loadFiles(Context context) {
        ArrayList<FileItem2> files = new ArrayList<>();
        ArrayList<String> favourites = PreferenceUtils.getFavourites(context);
        // Queries the volume named by tag_external and asks only for the _data column, the file
        // path. Sorting by date_modified descending gives the newest-first order.
        // try-with-resources closes the cursor.
        try (Cursor query = context.getContentResolver().query(MediaStore.Files.getContentUri(context.getString(R.string.tag_external)),
                new String[]{"_data"}, null, null, "date_modified DESC")) {
            // A null cursor leaves the list empty instead of throwing.
            while (query != null && query.moveToNext()) {
                File file = new File(query.getString(0));
                // Paths that are directories or no longer exist on disk are skipped, since isFile
                // is false for both.
                if (file.isFile()) {
                    FileItem2 item = new FileItem2();
                    item.name = file.getName();
                    item.file = file;
                    item.path = file.getAbsolutePath();
                    item.fileType = FileNameUtils.getFileType(item.path);
                    // Favourites are matched on the exact path string, so a differently written
                    // path to the same file is not marked. A null favourites list marks nothing.
                    item.favourite = favourites != null && favourites.contains(file.getPath());
                    files.add(item);
                }
            }
        }
        return files;
    }

    /** Shows the files whose names contain text, ignoring case; an empty text shows them all. */
    public void filter(String text) {
        // The list is rebuilt from allFiles on every call, so matches never build up across
        // queries. For example, "Rep" matches both "report.pdf" and "Q1_REPORT.docx" because both
        // sides are lower-cased.
        searchResults.clear();
        for (FileItem2 item : allFiles) {
            if (item.name.toLowerCase().contains(text.toLowerCase())) {
                searchResults.add(item);
            }
        }
        // An empty query hands the refresh to SearchUpdateRunnable, run synchronously here,
        // instead of notifying the adapter directly.
        if (text.length() == 0) {
            new SearchUpdateRunnable(this).run();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /** The back icon leaves search mode. */
    public void onSearchClicked() {
        ((HomeActivity) getActivity()).setSearchMode(false);
    }

    public void openFile(FileItem2 item) {
        // The authority is the package name plus the tag_provider suffix. It has to match a
        // FileProvider declared by the app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + getString(R.string.tag_provider), item.file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // IntentUtils receives the file, the content URI and the read-grant flag and fills in the
        // intent's data and flags.
        IntentUtils.setDataAndFlags(item.file, intent, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Open with"));
    }

    /** Asks before deleting the row's file; OK goes through SearchDismissClickListener. */
    public void confirmDelete(FileItem2 item) {
        // The path is stored in fields because the OK listener acts later, after this method has
        // returned.
        filePath = item.path;
        String sdRoot = FileNameUtils.getStoragePath(getActivity(), true);
        // The test is a prefix check against the SD root. With root /storage/sd and path
        // /storage/sd/Download/a.pdf, isExternal is true; with no SD root it is false.
        isExternal = sdRoot != null && filePath.startsWith(sdRoot);
        final Dialog dialog = new Dialog(getActivity(), R.style.WideDialog);
        dialog.setContentView(R.layout.dialog_delete);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new SearchDismissClickListener(this, dialog));
        dialog.show();
    }

    /** Deletes the file at filePath and tells the other screens. */
    public void performAction() {
        // If the delete fails, nothing changes: both lists, the media index and other screens keep
        // the file, and no toast is shown.
        if (!FileUtils.deleteFile(new File(filePath), getActivity())) {
            return;
        }
        // Asks the media scanner to rescan the path so the MediaStore entry for the deleted file
        // is updated.
        MediaScannerConnection.scanFile(getActivity(), new String[]{filePath}, null, null);
        // Walks backwards so that removing an index does not shift entries still to be checked.
        // Every entry with this path is removed, and each removed item is also taken out of
        // searchResults.
        for (int i = allFiles.size() - 1; i >= 0; i--) {
            if (allFiles.get(i).path.equals(filePath)) {
                searchResults.remove(allFiles.remove(i));
            }
        }
        // This refresh is needed because both lists changed outside the adapter.
        adapter.notifyDataSetChanged();
        ArrayList<String> deleted = new ArrayList<>();
        deleted.add(filePath);
        // Other screens learn of the delete through the event bus; the event carries a one-element
        // list of paths.
        EventBusHolder.getInstance().post(new DeletedFilesEvent(deleted));
        Toast.makeText(getActivity(), getString(R.string.delete_sucess_msg), Toast.LENGTH_SHORT).show();
    }

    /** A row per result: name, folder and a star for a favourite. */
    public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Binds from searchResults, not allFiles, so positions match the filtered list.
            FileItem2 item = searchResults.get(position);
            holder.txtName.setText(item.name);
            // The second line shows the folder that holds the file rather than its full path.
            holder.txtPath.setText(item.file.getParent());
            holder.ivFav.setVisibility(item.favourite ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return searchResults.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtName, txtPath;
            public ImageView ivFav;

            public ViewHolder(View view) {
                super(view);
                txtName = view.findViewById(R.id.txt_name);
                txtPath = view.findViewById(R.id.txt_path);
                ivFav = view.findViewById(R.id.iv_fav);
                // The shared item_search layout carries a check box and a menu icon that this
                // screen does not use, so both are hidden.
                view.findViewById(R.id.cb_select).setVisibility(View.GONE);
                view.findViewById(R.id.iv_more).setVisibility(View.GONE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION is returned while the row is being removed or awaits layout,
                        // so the tap is ignored rather than indexing searchResults with -1.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            openFile(searchResults.get(getAdapterPosition()));
                        }
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            confirmDelete(searchResults.get(getAdapterPosition()));
                        }
                        // Returning true consumes the long press so no click follows it.
                        return true;
                    }
                });
            }
        }
    }
}

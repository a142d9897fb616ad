/*
 * Shows a breadcrumb of folder paths, one row per entry of paths. Position 0 is the root and gets
 * a storage label, while deeper rows show only their folder name. Tapping a row goes to
 * FavouriteActivity through the static click handler: every path after the tapped one is removed
 * from the activity's own paths list, its selection is cleared and the tapped folder is opened.
 * Root rows also hook their txt_app_name view to listener classes chosen by which storage the root
 * matches.
 */
package com.zallalia.gfzipe.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.FavouriteActivity.FavouriteHeaderClickHandler;

import java.io.File;
import java.util.ArrayList;

import views.ViewInflater;

public class FavouriteHeaderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Static, so one handler serves every instance of this adapter; onClick casts it to
         * FavouriteHeaderClickHandler.
         */
        public static FavouriteHeaderClickListener clickListener;
        public Context context;
        /**
         * Replaced in the constructor by the caller's list itself.
         */
        public ArrayList<String> paths = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @BindView(R.id.iv_right)
            public AppCompatImageView iv_right;
            @BindView(R.id.txt_storage_path)
            public AppCompatTextView txtStoragePath;
            @BindView(R.id.txt_app_name)
            public AppCompatTextView txt_app_name;


            @Override
            public void onClick(View view) {
                if (FavouriteHeaderListAdapter.clickListener != null) {
                    FavouriteHeaderClickHandler favouriteHeaderClickHandler = (FavouriteHeaderClickHandler) FavouriteHeaderListAdapter.clickListener;
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Removes entries from the end down to just past the tapped position. With
                    // four paths and a tap at position 1, indexes 3 and 2 go, leaving two paths,
                    // and the last one left is the folder opened.
                    for (int size = favouriteHeaderClickHandler.activity.paths.size() - 1; size > getAdapterPosition(); size--) {
                        favouriteHeaderClickHandler.activity.paths.remove(size);
                    }
                    // Selection from the deeper folder is dropped before openFolder runs.
                    favouriteHeaderClickHandler.activity.selectedItems.clear();
                    ArrayList<String> arrayList = favouriteHeaderClickHandler.activity.paths;
                    favouriteHeaderClickHandler.activity.openFolder(arrayList.get(arrayList.size() - 1));
                }
            }

            public ViewHolder( View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }
        }

        public interface FavouriteHeaderClickListener {
        }

        @Override
        public int getItemCount() {
            return this.paths.size();
        }

        @Override
        public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int i) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Non-root crumbs show only the last name of their path, so a/b/Music shows Music, and
            // they hide txt_app_name.
            if (i != 0) {
                viewHolder.txtStoragePath.setText(new File(this.paths.get(i)).getName());
                viewHolder.txt_app_name.setVisibility(View.GONE);
            }else if (this.paths.get(i).equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                viewHolder.txtStoragePath.setText(R.string.internal_storage);
                viewHolder.txt_app_name.setVisibility(View.VISIBLE);
                viewHolder.txt_app_name.setOnClickListener(new InternalStorageClickListener(this,i));
                // A view keeps only its last click listener, so this one replaces the
                // InternalStorageClickListener set just above.
                viewHolder.txt_app_name.setOnClickListener(new InternalStorageItemClickListener(this,i));
            }else if(this.paths.get(i).equalsIgnoreCase(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS)) {
                viewHolder.txtStoragePath.setText(R.string.storage_download);
                viewHolder.txt_app_name.setVisibility(View.VISIBLE);
            }else if(this.paths.get(i).equalsIgnoreCase(context.getResources().getString(R.string.stoaragefvourites))) {
                viewHolder.txtStoragePath.setText(context.getResources().getString(R.string.stoaragefvourites));
                viewHolder.txt_app_name.setVisibility(View.VISIBLE);
                viewHolder.txt_app_name.setOnClickListener(new FavouritesItemClickListener(this,i));
            }else {
                viewHolder.txtStoragePath.setText(context.getResources().getString(R.string.storage_sdcard));
                viewHolder.txt_app_name.setVisibility(View.VISIBLE);
                viewHolder.txt_app_name.setOnClickListener(new SdCardClickListener(this,i));
                // Replaces the SdCardClickListener set on the line above, because txt_app_name
                // holds only one click listener.
                viewHolder.txt_app_name.setOnClickListener(new SdCardItemClickListener(this,i));
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup viewGroup , int i) {
            return new ViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_header_list, viewGroup, false));
        }

        public FavouriteHeaderListAdapter(Context context, ArrayList<String> arrayList) {
            this.context = context;
            this.paths = arrayList;
        }
    }

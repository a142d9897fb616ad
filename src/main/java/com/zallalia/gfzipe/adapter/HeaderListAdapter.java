/*
 * Shows the breadcrumb of folder paths for StorageActivity, one row per entry of paths. Position 0
 * is labeled by which storage root it matches, and deeper rows by their folder name. A row tap
 * goes through the static click handler: it drops every activity path after the tapped one, clears
 * the activity's selection and opens the folder left at the end. Root rows may also put separate
 * listeners on their text views, which then take taps on that text instead of the row.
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
import com.zallalia.gfzipe.Ui.activity.StorageActivity.StorageHeaderClickHandler;

import java.io.File;
import java.util.ArrayList;

import views.ViewInflater;

public class HeaderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and shared by all instances; onClick casts it to StorageHeaderClickHandler.
     */
    public static StorageHeaderClickListener clickListener;
    public Context context;
    public ArrayList<String> paths = new ArrayList<>();

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_right)
        public AppCompatImageView iv_right;
        @BindView(R.id.txt_storage_path)
        public AppCompatTextView txtStoragePath;
        @BindView(R.id.txt_app_name)
        public AppCompatTextView txt_app_name;


        @Override
        public void onClick( View view) {
            if (HeaderListAdapter.clickListener != null) {
                StorageHeaderClickHandler storageHeaderClickHandler = (StorageHeaderClickHandler) HeaderListAdapter.clickListener;
                // Acts only when the position is valid and still inside the activity's paths, so
                // the get after trimming has an element. With three paths and a tap at 0, indexes
                // 2 and 1 are removed and paths.get(0) is opened.
                if (getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < storageHeaderClickHandler.activity.paths.size()) {
                    for (int size = storageHeaderClickHandler.activity.paths.size() - 1; size > getAdapterPosition(); size--) {
                        storageHeaderClickHandler.activity.paths.remove(size);
                    }
                    // Selection made in a deeper folder is cleared before openFolder runs.
                    storageHeaderClickHandler.activity.selectedItems.clear();
                    ArrayList<String> arrayList = storageHeaderClickHandler.activity.paths;
                    storageHeaderClickHandler.activity.openFolder(arrayList.get(arrayList.size() - 1));
                }
            }
        }

        public ViewHolder( View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
    }

   public interface StorageHeaderClickListener {
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }


   @Override
   public void onBindViewHolder( final RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        if (i != 0) {
            viewHolder2.txtStoragePath.setText(new File(this.paths.get(i)).getName());
            viewHolder2.txt_app_name.setVisibility(View.GONE);
            // A recycled root row's text listeners are cleared, so a tap on the text opens this crumb.
            viewHolder2.txtStoragePath.setOnClickListener(null);
            // setOnClickListener(null) leaves a view clickable, so this call is what lets a tap on
            // the text reach the row.
            viewHolder2.txtStoragePath.setClickable(false);
            viewHolder2.txt_app_name.setOnClickListener(null);
        } else if (this.paths.get(i).equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            viewHolder2.txtStoragePath.setText(this.context.getResources().getString(R.string.internal_storage));
            viewHolder2.txt_app_name.setVisibility(View.VISIBLE);
            viewHolder2.txt_app_name.setOnClickListener(new StorageInternalClickListener(this,i));
            // Setting a listener makes txtStoragePath clickable, so taps on the root's text go to
            // this listener and not to the row's onClick.
            viewHolder2.txtStoragePath.setOnClickListener(new StorageInternalItemClickListener(this,i));
        } else if (this.paths.get(i).equalsIgnoreCase(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS)) {
            viewHolder2.txtStoragePath.setText(R.string.storage_download);
            viewHolder2.txt_app_name.setVisibility(View.VISIBLE);
        } else if (this.paths.get(i).equalsIgnoreCase(this.context.getResources().getString(R.string.stoaragefvourites))) {
            viewHolder2.txtStoragePath.setText(this.context.getResources().getString(R.string.stoaragefvourites));
            viewHolder2.txt_app_name.setVisibility(View.VISIBLE);
        } else {
            viewHolder2.txtStoragePath.setText(this.context.getResources().getString(R.string.storage_sdcard));
            viewHolder2.txt_app_name.setVisibility(View.VISIBLE);
            // On an SD card root, the text and txt_app_name each get their own listener for
            // position 0.
            viewHolder2.txtStoragePath.setOnClickListener(new ApkScanListener(this,i));
            viewHolder2.txt_app_name.setOnClickListener(new StorageSdCardItemClickListener(this,i));
        }
    }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_header_list, viewGroup, false));
    }

    public HeaderListAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.paths = arrayList;
    }
}

/*
 * Binds ApkFile entries into item_storage_list rows. Each archive's app icon is loaded on first
 * bind and cached on the ApkFile so later binds reuse it. A row shows the name, formatted size and
 * date, a favourite star, and selection controls driven by checkboxVisible and selected. Taps and
 * long presses pass the holder's adapter position to ApkActivity's onItemClick and
 * onItemLongClick.
 */
package com.zallalia.gfzipe.adapter;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ApkActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import models.ApkFile;
import util.FileNameUtils;
import views.ViewInflater;

/**
 * The APK screen's rows (item_storage_list): the app's icon, file name, size and date, and the
 * check box in selection mode. Taps and long presses go to the screen.
 */
public class ApkAdapter extends RecyclerView.Adapter<ApkAdapter.ViewHolder> {
    public final ApkActivity activity;
    /**
     * Kept by reference, so entries the activity changes in this list show on the next bind.
     */
    public final ArrayList<ApkFile> items;

    public ApkAdapter(ApkActivity activity, ArrayList<ApkFile> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(parent, R.layout.item_storage_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApkFile file = items.get(position);
        if (file.icon == null) {
            // The archive's own icon, when the package manager can read it.
            PackageInfo info = activity.getPackageManager().getPackageArchiveInfo(file.path, 0);
            if (info != null) {
                // The archive is not installed, so both source paths must point at the APK file
                // before loadIcon can read resources from it.
                info.applicationInfo.sourceDir = file.path;
                info.applicationInfo.publicSourceDir = file.path;
                // The icon is cached on the item so the archive is parsed once per file. If
                // parsing fails, the icon stays null and loading is tried again on the next bind.
                file.icon = info.applicationInfo.loadIcon(activity.getPackageManager());
            }
        }
        if (file.icon != null) {
            holder.icon.setImageDrawable(file.icon);
        } else {
            holder.icon.setImageResource(R.drawable.ic_all_type);
        }
        holder.name.setText(file.name);
        holder.size.setText(FileNameUtils.formatSize(file.size));
        // A null date leaves the field blank. Otherwise the pattern comes from key_date_formate,
        // and a new formatter is built on each bind.
        holder.date.setText(file.date == null ? "" : new SimpleDateFormat(activity.getString(R.string.key_date_formate)).format(file.date));
        holder.favourite.setVisibility(file.favourite ? View.VISIBLE : View.GONE);
        // ll_check holds the radio images and shows only in selection mode; iv_check, the filled
        // radio, shows only for a selected row.
        holder.check.setVisibility(file.checkboxVisible ? View.VISIBLE : View.GONE);
        holder.checked.setVisibility(file.selected ? View.VISIBLE : View.GONE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon, favourite, checked;
        public final TextView name, size, date;
        public final View check;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_folder);
            favourite = view.findViewById(R.id.iv_fav_file);
            name = view.findViewById(R.id.txt_folder_name);
            size = view.findViewById(R.id.txt_folder_item);
            date = view.findViewById(R.id.txt_date_time);
            check = view.findViewById(R.id.ll_check);
            checked = view.findViewById(R.id.iv_check);
            ((ImageView) view.findViewById(R.id.iv_uncheck)).setImageResource(R.drawable.ic_radio_btn_unseleted);
            checked.setImageResource(R.drawable.ic_radio_btn_selected);
            view.setOnClickListener(v -> activity.onItemClick(getAdapterPosition()));
            view.setOnLongClickListener(v -> {
                activity.onItemLongClick(getAdapterPosition());
                return true;
            });
        }
    }
}

/*
 * Backs a RecyclerView of favourite files and draws each FileItem2 as a list row or a grid cell,
 * or as a native ad slot when the entry is null. getItemViewType picks the kind from the entry and
 * the gridMode flag, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it in. Image and video types get Glide thumbnails, package files get the
 * archive's own icon, and other files get a fixed icon chosen by type or extension, followed by
 * check and favourite markers. Holder clicks go to two static listeners shared by every adapter
 * instance, and those listeners must be ItemClickHandler and ItemLongClickHandler objects.
 */
package com.zallalia.gfzipe.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.ads.nativetemplates.TemplateView;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.FavouriteActivity.ItemClickHandler;
import com.zallalia.gfzipe.Ui.activity.FavouriteActivity.ItemLongClickHandler;

import model.FileItem2;
import views.ViewInflater;
import options.ListOptions;
import util.FileNameUtils;
import app.editor.AppCompatImageUtils;
import app.ads.AdManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Uses the base RecyclerView.ViewHolder as its holder type so three unrelated holder classes can
 * be returned; onBindViewHolder casts back to the right class by view type.
 */
public class FavouriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so one listener serves every FavouriteAdapter instance at once and outlives them.
     * The holders cast it to ItemClickHandler before calling it, so any other implementation
     * throws ClassCastException on the first click.
     */
    public static OnItemClickListener clickListener;
    /**
     * Shared across instances the same way as clickListener; holders cast it to
     * ItemLongClickHandler.
     */
    public static OnItemLongClickListener longClickListener;
    /**
     * Backing rows, where a null element stands for an ad slot rather than a file. The constructor
     * replaces this with the caller's own list object, so edits through either reference change
     * the same list and need a notify call before they show.
     */
    public ArrayList<FileItem2> items = new ArrayList<>();
    /**
     * Chooses the grid layout (view type 1) over the list layout (0) for every non-null entry. A
     * change takes effect only when RecyclerView asks for view types again, such as after
     * notifyDataSetChanged.
     */
    public boolean gridMode = false;
    public Object tag;
    /**
     * Supplies resources, Glide requests, the package manager and the date pattern; the inner
     * holder classes read it from the enclosing adapter.
     */
    public Context context;

    /**
     * Stores the caller's list by reference without copying it.
     */
    public FavouriteAdapter(Context context,ArrayList<FileItem2> arrayList, boolean gridMode, Object tag, ListOptions listOptions) {
        this.context = context;
        this.items = arrayList;
        this.gridMode = gridMode;
        this.tag = null;
    }

    /**
     * Declares no method, so the holders cast the stored listener to ItemClickHandler to deliver a
     * click.
     */
    public interface OnItemClickListener {
    }

    /**
     * Also declares no method; long presses go through a cast to ItemLongClickHandler.
     */
    public interface OnItemLongClickListener {
    }

    @Override
    public int getItemCount() {
        // Includes ad slots, because they are null entries in the same list.
        return items.size();
    }

    /**
     * Returns 2 for a null entry, otherwise 1 in grid mode and 0 in list mode. onCreateViewHolder
     * and onBindViewHolder both switch on these same numbers. For example, items [a, null, b] with
     * gridMode true give the types 1, 2, 1.
     */
    @Override
    public int getItemViewType(int i) {
        // null entries are ad slots
        if (items.get(i) == null) {
            return 2;
        }
        return this.gridMode ? 1 : 0;
    }

    /**
     * Fills a recycled holder for the entry at position. Holders are reused across rows, so each
     * branch sets the visibility of every view it may show; a new branch must do the same or it
     * shows leftovers from an earlier row. The outer catch keeps a failure on one row from
     * breaking the whole layout pass, but it leaves that row partly filled.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Branches on the type that getItemViewType reports, and that type decides which
            // holder class the cast inside expects.
            if (this.getItemViewType(position) == 0) {
                try {
                    // onCreateViewHolder always builds a ViewHolder for type 0, so this cast holds
                    // for list rows.
                    ViewHolder listHolder = (ViewHolder) holder;
                    FileItem2 fileItem2 = items.get(position);
                    listHolder.txtFolderName.setText(fileItem2.getName());
                    // The path is treated as a real file: the directory test, size, last-modified
                    // time and thumbnails all come from the file system, not from FileItem2
                    // fields.
                    File file = new File(fileItem2.getPath());
                    // Used as the label for audio and pdf rows and as the key for the
                    // extension-based icons below.
                    String ext = FileNameUtils.getExtension(file.getName());
                    // Hidden first so that only the image, video and package branches show it
                    // again.
                    listHolder.iv_image.setVisibility(GONE);
                    // The check area shows only for checkable items, and within it the filled
                    // check icon follows isChecked. ivUncheck, which has the empty radio image
                    // from the constructor, keeps the visibility set in the layout.
                    if (items.get(position).isCheckable()){
                        listHolder.ll_check.setVisibility(VISIBLE);
                        if (items.get(position).isChecked()){
                            listHolder.ivCheck.setVisibility(VISIBLE);
                        }else{
                            listHolder.ivCheck.setVisibility(GONE);
                        }
                    }else{
                        listHolder.ll_check.setVisibility(GONE);
                    }

                    // Folders show an entry count instead of a size, along with the folder icon;
                    // cardView is hidden in every branch.
                    if (file.isDirectory()) {
                        // Counts direct entries only. For example, a folder holding two files and
                        // one subfolder gives 3, so the text reads "3 " followed by the item
                        // string.
                        int folderNm=countFiles(file.getPath());
                        listHolder.txtFolderItem.setText(folderNm+" "+context.getResources().getString(R.string.item));
                        listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder));
                       listHolder.ivFolder.setVisibility(VISIBLE);
                       listHolder.cardView.setVisibility(GONE);
                    } else {
                        // The stored type string is compared, ignoring case, against string
                        // resources in a fixed order. The first group that matches wins, so a
                        // value listed in two groups goes to the earlier one.
                        String fileType = fileItem2.getType();
                        if (fileType!=null){
                            if (fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_image))
                                    || fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_image_1))
                                    || fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_image_2))){
                                // Image files load from a file Uri. With DiskCacheStrategy.ALL,
                                // Glide caches both the source and the resized result, so
                                // rebinding a row while scrolling can skip decoding the file
                                // again.
                                Glide.with(context)
                                        .load(Uri.fromFile((file)))
                                        .placeholder(R.drawable.image_placeholder)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .into(listHolder.iv_image);
                                listHolder.iv_image.setVisibility(VISIBLE);
                                listHolder.ivFolder.setVisibility(GONE);
                                listHolder.cardView.setVisibility(GONE);
                            } else if (fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_video))
                                    || fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_video_1))){
                                // Videos load by plain path so Glide decodes a frame as the
                                // thumbnail; the error drawable covers files it cannot decode.
                                Glide.with(context)
                                        .load(file.getPath())
                                        .placeholder(R.drawable.video_placeholder)
                                        .error(R.drawable.video_placeholder)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .into(listHolder.iv_image);
                                listHolder.iv_image.setVisibility(VISIBLE);
                                listHolder.ivFolder.setVisibility(GONE);
                                listHolder.cardView.setVisibility(GONE);

                            } else if (fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_audio))
                                    || fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_audio_1))
                                    || fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_audio_2))
                                    || fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_audio_3))){
                                // Audio and pdf rows are the only rows that write the extension
                                // into txtMimeType.
                                listHolder.txtMimeType.setText(ext);
                                listHolder.ivFolder.setVisibility(VISIBLE);
                                listHolder.cardView.setVisibility(GONE);
                                listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.music_placeholder));
                            }else if (fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_app_zip))){
                                listHolder.ivFolder.setVisibility(VISIBLE);
                                listHolder.cardView.setVisibility(GONE);
                                listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip));

                            }else if (fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_app_rar))){
                                listHolder.ivFolder.setVisibility(VISIBLE);
                                listHolder.cardView.setVisibility(GONE);
                                listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rar));

                            }else if (fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_app_package))){
                                // Package files show their icon in iv_image, like thumbnails, so
                                // the favourite marker below treats them as image rows.
                                listHolder.iv_image.setVisibility(VISIBLE);
                                listHolder.ivFolder.setVisibility(GONE);
                                listHolder.cardView.setVisibility(GONE);

                                // getPackageArchiveInfo parses the archive file itself, whether or
                                // not the package is installed.
                                final PackageManager pm = context.getPackageManager();
                                PackageInfo info = pm.getPackageArchiveInfo(fileItem2.getPath(), 0);
                                try {
                                    // If a package with this name is installed, its icon is set
                                    // first; either way, the archive icon set after the catch
                                    // replaces it.
                                    listHolder.iv_image.setImageDrawable(context.getPackageManager().getApplicationIcon(info.packageName));
                                } catch (PackageManager.NameNotFoundException ignored) {
                                    // Not installed; the archive icon below is used.
                                }
                                // loadIcon resolves the icon through the ApplicationInfo source
                                // paths, so both paths are pointed at the archive first and the
                                // icon comes from the archive's own resources.
                                info.applicationInfo.sourceDir = fileItem2.getPath();
                                info.applicationInfo.publicSourceDir = fileItem2.getPath();
                                listHolder.iv_image.setImageDrawable(info.applicationInfo.loadIcon(pm));

                            }else{

                                // With no type match, the extension picks the icon.
                                // equalsIgnoreCase lets an upper-case extension match a lower-case
                                // key.
                                if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_pdf))){
                                    listHolder.txtMimeType.setText(ext);
                                    listHolder.ivFolder.setVisibility(VISIBLE);
                                    listHolder.cardView.setVisibility(GONE);
                                    listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pdf));

                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_doc))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_doc1))){
                                    listHolder.ivFolder.setVisibility(VISIBLE);
                                    listHolder.cardView.setVisibility(GONE);
                                    listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc));

                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_xls))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_xls1))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_xlc))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_xld))){
                                    listHolder.ivFolder.setVisibility(VISIBLE);
                                    listHolder.cardView.setVisibility(GONE);
                                    listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_xls));

                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_ppt))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_ppt1))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_ppsx))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_pptm))){
                                    listHolder.ivFolder.setVisibility(VISIBLE);
                                    listHolder.cardView.setVisibility(GONE);
                                    listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ppt));

                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_txt))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_txt1))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_txt2))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_pptm))){
                                    listHolder.ivFolder.setVisibility(VISIBLE);
                                    listHolder.cardView.setVisibility(GONE);
                                    listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_txt));

                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_xml))){
                                    listHolder.ivFolder.setVisibility(VISIBLE);
                                    listHolder.cardView.setVisibility(GONE);
                                    listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_xml));

                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_html))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_htm))){
                                    listHolder.ivFolder.setVisibility(VISIBLE);
                                    listHolder.cardView.setVisibility(GONE);
                                    listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_html));

                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_java))){
                                    listHolder.ivFolder.setVisibility(VISIBLE);
                                    listHolder.cardView.setVisibility(GONE);
                                    // Java and php source files share the generic icon, but they
                                    // are matched by name before the catch-all.
                                    listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type));

                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_php))){
                                    listHolder.ivFolder.setVisibility(VISIBLE);
                                    listHolder.cardView.setVisibility(GONE);
                                    listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type));

                                }else{
                                    // Any extension not matched above gets the generic icon.
                                    listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type));
                                    listHolder.ivFolder.setVisibility(VISIBLE);
                                    listHolder.cardView.setVisibility(GONE);
                                }

                            }

                        }else{
                            // A null type skips all matching and shows the generic icon.
                            listHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type));
                            listHolder.ivFolder.setVisibility(VISIBLE);
                            listHolder.cardView.setVisibility(GONE);
                        }

                        // The size is formatted from File.length, which is 0 when the file no
                        // longer exists.
                        listHolder.txtFolderItem.setText(FileNameUtils.formatSize(file.length()));
                    }

                    // Runs after the type branches because it reads the final visibility of
                    // ivFolder. A row showing an icon gets iv_fav_file when isFile is true and
                    // iv_fav_other_file otherwise, and a row showing a thumbnail gets
                    // iv_fav_image. Each case sets all three markers, so a recycled row ends up
                    // with exactly one marker or none.
                    if (fileItem2.isFavourite()) {
                        if (listHolder.ivFolder.getVisibility() == View.VISIBLE) {
                            if (!fileItem2.isFile()) {
                                listHolder.iv_fav_file.setVisibility(View.GONE);
                                listHolder.iv_fav_image.setVisibility(View.GONE);
                                listHolder.iv_fav_other_file.setVisibility(View.VISIBLE);
                            } else {
                                listHolder.iv_fav_file.setVisibility(View.VISIBLE);
                                listHolder.iv_fav_image.setVisibility(View.GONE);
                                listHolder.iv_fav_other_file.setVisibility(View.GONE);
                            }
                        } else {
                            listHolder.iv_fav_image.setVisibility(View.VISIBLE);
                            listHolder.iv_fav_file.setVisibility(View.GONE);
                            listHolder.iv_fav_other_file.setVisibility(View.GONE);
                        }
                    } else {
                        listHolder.iv_fav_image.setVisibility(View.GONE);
                        listHolder.iv_fav_file.setVisibility(View.GONE);
                        listHolder.iv_fav_other_file.setVisibility(View.GONE);
                    }
                    // The pattern comes from a string resource, and a new formatter is built on
                    // every bind.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getResources().getString(R.string.key_date_formate));
                    // lastModified returns 0 for a missing file, which formats as the epoch
                    // instant in the device time zone.
                    listHolder.txtDateTime.setText(simpleDateFormat.format(file.lastModified()));

                } catch (Exception e) {
                    // A failure in a list row is printed and the row keeps whatever was set before
                    // it; the outer catch is not reached.
                    e.printStackTrace();

                }
            } else if (this.getItemViewType(position) == 1) {
                try {

                    // Grid cells use GridHolder. Unlike list rows, the date is written before the
                    // type checks, and cells show no entry count or size.
                    GridHolder gridHolder = (GridHolder) holder;
                    FileItem2 fileItem2 = this.items.get(position);

                    gridHolder.txtFolderName.setText(fileItem2.getName());
                    File file = new File(fileItem2.getPath());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context.getResources().getString(R.string.key_date_formate));
                    gridHolder.txtDate.setText(simpleDateFormat.format(file.lastModified()));
                    // iv_folder_image holds grid thumbnails. It is hidden first so that only
                    // image, video and package cells show it.
                    gridHolder.iv_folder_image.setVisibility(View.GONE);
                    String ext = FileNameUtils.getExtension(file.getName());
                    if (items.get(position).isCheckable()) {
                        gridHolder.ll_check_grid.setVisibility(View.VISIBLE);
                        if (items.get(position).isChecked()) {
                            gridHolder.ivCheck.setVisibility(View.VISIBLE);
                        } else {
                            gridHolder.ivCheck.setVisibility(View.GONE);
                        }
                    } else {
                        gridHolder.ll_check_grid.setVisibility(View.GONE);
                    }

                    if (file.isDirectory()) {
                        // Folder cells show only the folder icon; ivImage and both card views are
                        // hidden.
                        gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder));
                        gridHolder.ivFolder.setVisibility(VISIBLE);
                        gridHolder.ivImage.setVisibility(GONE);
                        gridHolder.cardViewImage.setVisibility(GONE);
                        gridHolder.cardView.setVisibility(GONE);

                    } else {
                        String fileType = fileItem2.getType();
                        if (fileType!=null){
                            if (fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_image))
                                    || fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_image_1))
                                    || fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_image_2))){
                                // Same Glide request as the list row, but it targets
                                // iv_folder_image.
                                Glide.with(context)
                                        .load(Uri.fromFile((file)))
                                        .placeholder(R.drawable.image_placeholder)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .into(gridHolder.iv_folder_image);
                                gridHolder.ivFolder.setVisibility(GONE);
                                gridHolder.ivImage.setVisibility(GONE);
                                gridHolder.iv_folder_image.setVisibility(VISIBLE);
                                gridHolder.cardViewImage.setVisibility(GONE);
                                gridHolder.cardView.setVisibility(GONE);
                            } else if (fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_video))
                                    || fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_video_1))){
                                Glide.with(context)
                                        .load(file.getPath())
                                        .placeholder(R.drawable.video_placeholder)
                                        .error(R.drawable.video_placeholder)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .into(gridHolder.iv_folder_image);
                                gridHolder.ivFolder.setVisibility(GONE);
                                gridHolder.iv_folder_image.setVisibility(VISIBLE);
                                gridHolder.ivImage.setVisibility(GONE);
                                gridHolder.cardViewImage.setVisibility(GONE);
                                gridHolder.cardView.setVisibility(GONE);

                            } else if (fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_audio))
                                    || fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_audio_1))
                                    || fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_audio_2))
                                    || fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_audio_3))) {
                                // Grid audio cells show the music icon but, unlike list rows,
                                // write no extension label.
                                gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.music_placeholder));
                                gridHolder.ivFolder.setVisibility(VISIBLE);
                                gridHolder.ivImage.setVisibility(GONE);
                                gridHolder.cardViewImage.setVisibility(GONE);
                                gridHolder.cardView.setVisibility(GONE);
                            }
                            else if (fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_app_zip))){
                                gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_zip));
                                gridHolder.ivFolder.setVisibility(VISIBLE);
                                gridHolder.ivImage.setVisibility(GONE);
                                gridHolder.cardViewImage.setVisibility(GONE);
                                gridHolder.cardView.setVisibility(GONE);
                            }
                            else if (fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_app_rar))){
                                gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_rar));
                                gridHolder.ivFolder.setVisibility(VISIBLE);
                                gridHolder.ivImage.setVisibility(GONE);
                                gridHolder.cardViewImage.setVisibility(GONE);
                                gridHolder.cardView.setVisibility(GONE);
                            }
                            else if (fileType.equalsIgnoreCase(context.getResources().getString(R.string.type_formate_app_package))){
                                // Package cells show the archive icon in iv_folder_image, so the
                                // favourite check below treats them as thumbnail cells.
                                gridHolder.ivFolder.setVisibility(GONE);
                                gridHolder.ivImage.setVisibility(GONE);
                                gridHolder.iv_folder_image.setVisibility(VISIBLE);
                                gridHolder.cardViewImage.setVisibility(GONE);
                                gridHolder.cardView.setVisibility(GONE);
                                final PackageManager pm = context.getPackageManager();
                                PackageInfo info = pm.getPackageArchiveInfo(fileItem2.getPath(), 0);
                                try {
                                    gridHolder.iv_folder_image.setImageDrawable(context.getPackageManager().getApplicationIcon(info.packageName));
                                } catch (PackageManager.NameNotFoundException ignored) {
                                    // Not installed; the archive icon below is used.
                                }
                                info.applicationInfo.sourceDir = fileItem2.getPath();
                                info.applicationInfo.publicSourceDir = fileItem2.getPath();
                                // This archive icon replaces any installed-app icon set in the try
                                // above, just as in the list branch.
                                gridHolder.iv_folder_image.setImageDrawable(info.applicationInfo.loadIcon(pm));

                            }else{
                                if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_pdf))){
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pdf));
                                    gridHolder.ivFolder.setVisibility(VISIBLE);
                                    gridHolder.ivImage.setVisibility(GONE);
                                    gridHolder.cardViewImage.setVisibility(GONE);
                                    gridHolder.cardView.setVisibility(GONE);
                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_doc))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_doc1))){
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc));
                                    gridHolder.ivFolder.setVisibility(VISIBLE);
                                    gridHolder.ivImage.setVisibility(GONE);
                                    gridHolder.cardViewImage.setVisibility(GONE);
                                    gridHolder.cardView.setVisibility(GONE);
                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_xls))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_xls1))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_xlc))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_xld))){
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_xls));
                                    gridHolder.ivFolder.setVisibility(VISIBLE);
                                    gridHolder.ivImage.setVisibility(GONE);
                                    gridHolder.cardViewImage.setVisibility(GONE);
                                    gridHolder.cardView.setVisibility(GONE);
                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_ppt))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_ppt1))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_ppsx))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_pptm))){
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ppt));
                                    gridHolder.ivFolder.setVisibility(VISIBLE);
                                    gridHolder.ivImage.setVisibility(GONE);
                                    gridHolder.cardViewImage.setVisibility(GONE);
                                    gridHolder.cardView.setVisibility(GONE);
                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_txt))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_txt1))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_txt2))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_pptm))){
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_txt));
                                    gridHolder.ivFolder.setVisibility(VISIBLE);
                                    gridHolder.ivImage.setVisibility(GONE);
                                    gridHolder.cardViewImage.setVisibility(GONE);
                                    gridHolder.cardView.setVisibility(GONE);
                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_xml))){
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_xml));
                                    gridHolder.ivFolder.setVisibility(VISIBLE);
                                    gridHolder.ivImage.setVisibility(GONE);
                                    gridHolder.cardViewImage.setVisibility(GONE);
                                    gridHolder.cardView.setVisibility(GONE);
                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_html))
                                        || ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_htm))){
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_html));
                                    gridHolder.ivFolder.setVisibility(VISIBLE);
                                    gridHolder.ivImage.setVisibility(GONE);
                                    gridHolder.cardViewImage.setVisibility(GONE);
                                    gridHolder.cardView.setVisibility(GONE);
                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_java))){
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type));
                                    gridHolder.ivFolder.setVisibility(VISIBLE);
                                    gridHolder.ivImage.setVisibility(GONE);
                                    gridHolder.cardViewImage.setVisibility(GONE);
                                    gridHolder.cardView.setVisibility(GONE);
                                }else if (ext.equalsIgnoreCase(context.getResources().getString(R.string.text_file_key_php))){
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type));
                                    gridHolder.ivFolder.setVisibility(VISIBLE);
                                    gridHolder.ivImage.setVisibility(GONE);
                                    gridHolder.cardViewImage.setVisibility(GONE);
                                    gridHolder.cardView.setVisibility(GONE);
                                }
                                else{
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type));
                                    gridHolder.ivFolder.setVisibility(VISIBLE);
                                    gridHolder.ivImage.setVisibility(GONE);
                                    gridHolder.cardViewImage.setVisibility(GONE);
                                    gridHolder.cardView.setVisibility(GONE);
                                }

                            }

                        }else{
                            // A null type skips all matching and shows the generic icon, with
                            // ivImage and both card views hidden.
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type));
                            gridHolder.ivFolder.setVisibility(VISIBLE);
                            gridHolder.ivImage.setVisibility(GONE);
                            gridHolder.cardViewImage.setVisibility(GONE);
                            gridHolder.cardView.setVisibility(GONE);
                        }

                    }

                    // Grid cells have only two markers. In cells showing an icon,
                    // iv_fav_image_file marks files and iv_fav_image marks the rest; cells showing
                    // a thumbnail use iv_fav_image.
                    if (fileItem2.isFavourite()) {
                        if (gridHolder.ivFolder.getVisibility() == View.VISIBLE) {
                            if (!fileItem2.isFile()) {
                                gridHolder.iv_fav_image_file.setVisibility(View.GONE);
                                gridHolder.iv_fav_image.setVisibility(View.VISIBLE);
                            } else {
                                gridHolder.iv_fav_image_file.setVisibility(View.VISIBLE);
                                gridHolder.iv_fav_image.setVisibility(View.GONE);
                            }
                        } else {
                            gridHolder.iv_fav_image.setVisibility(View.VISIBLE);
                            gridHolder.iv_fav_image_file.setVisibility(View.GONE);
                        }
                    } else {
                        gridHolder.iv_fav_image.setVisibility(View.GONE);
                        gridHolder.iv_fav_image_file.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A failure in a grid cell is printed and the cell keeps whatever was set
                    // before it.
                    e.printStackTrace();
                }
            } else if (this.getItemViewType(position) == 2) {
                // A type 2 row is a null entry, so nothing is read from items; the holder's
                // template view is passed to AdManager.showCachedNativeAd.
                AdHolder adHolder = (AdHolder) holder;
                AdManager.showCachedNativeAd(context,adHolder.templateView);
            }
        } catch (Exception e) {
            // Catches failures outside the inner blocks, such as a failed holder cast or the ad
            // call, and prints them.
            e.printStackTrace();
        }
        
    }

    /**
     * Inflates the layout for a view type from getItemViewType. Any other number throws, so a new
     * type must be added here and in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ViewHolder(ViewInflater.inflate(parent,R.layout.item_storage_list, parent,false));
        } else if (viewType == 2) {
            return new AdHolder(ViewInflater.inflate(parent,R.layout.layout_ad_adapter_item, parent,false));
        } else if (viewType == 1) {
            return new GridHolder(ViewInflater.inflate(parent,R.layout.item_storage_grid, parent,false));
        }
        // Builds the error text; for an unknown type 3 it reads "there is no type that matches the
        // type 3 + make sure your using types correctly".
        StringBuilder builder = new StringBuilder("there is no type that matches the type ").append(viewType).append(" + make sure your using types correctly");
        throw new RuntimeException(builder.toString());
    }

    /**
     * Returns the number of direct entries under path, subfolders included, without descending
     * into them. listFiles gives null for a path that is not a directory or cannot be read, and
     * that case returns 0.
     */
    public final int countFiles(String path){
        int count = 0;
        File f = new File(path);
        File[] files = f.listFiles();
        if (files != null)
            count = files.length;
        return count;
    }

    /**
     * Holder for ad slots; it keeps only templateView, which onBindViewHolder passes on for the
     * ad.
     */
    public class AdHolder extends RecyclerView.ViewHolder {
        public TemplateView templateView;

        public AdHolder(View view) {
            super(view);
            RelativeLayout relativeLayout = view.findViewById(R.id.ad_rl2);
            // findViewById returns null if layout_ad_adapter_item lacks this id, and the ad bind
            // then receives null.
            templateView = view.findViewById(R.id.my_template2);

        }
    }

    /**
     * Holder for list rows. As an inner class it reads the adapter's context for drawables, and
     * its fields are filled when the constructor calls ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.card_view)
        public CardView cardView;
        @BindView(R.id.iv_check)
        public AppCompatImageView ivCheck;
        @BindView(R.id.iv_folder)
        public AppCompatImageView ivFolder;
        @BindView(R.id.iv_uncheck)
        public AppCompatImageView ivUncheck;
        @BindView(R.id.iv_fav_file)
        public ImageView iv_fav_file;
        @BindView(R.id.iv_fav_image)
        public ImageView iv_fav_image;
        @BindView(R.id.iv_fav_other_file)
        public ImageView iv_fav_other_file;
        @BindView(R.id.iv_image)
        public AppCompatImageView iv_image;
        @BindView(R.id.ll_check)
        public RelativeLayout ll_check;
        @BindView(R.id.txt_date_time)
        public AppCompatTextView txtDateTime;
        @BindView(R.id.txt_folder_item)
        public AppCompatTextView txtFolderItem;
        @BindView(R.id.txt_folder_name)
        public AppCompatTextView txtFolderName;
        @BindView(R.id.txt_mime_type)
        public AppCompatTextView txtMimeType;

        /**
         * Binding must come first, because the next lines use ivUncheck, ivCheck and iv_fav_image.
         * The whole row view then receives clicks and long clicks.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AppCompatImageUtils.setImageDrawableFromResource(context,R.drawable.ic_radio_btn_unseleted,ivUncheck);
            AppCompatImageUtils.setImageDrawableFromResource(context,R.drawable.ic_radio_btn_selected,ivCheck);
            // The filled heart is set once per holder, and onBindViewHolder only toggles its
            // visibility.
            iv_fav_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_fav_fill));

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        /**
         * Forwards the row position and clicked view to the shared static listener when one is
         * set. getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row is being
         * removed, so the handler can receive -1.
         */
        @Override
        public void onClick(View view) {
            if (FavouriteAdapter.clickListener != null) {
               ItemClickHandler listener = (ItemClickHandler) FavouriteAdapter.clickListener;
               listener.onItemClick(this.getAdapterPosition(), view);

            }
        }

        /**
         * Returns true even with no listener set. This consumes the long press, so the row's click
         * is not also fired.
         */
        @Override
        public boolean onLongClick(View view) {
            if (FavouriteAdapter.longClickListener != null) {
                ItemLongClickHandler listener = (ItemLongClickHandler) FavouriteAdapter.longClickListener;
                listener.onItemLongClick(this.getAdapterPosition(), view);
            }
            return true;
        }

    }

    /**
     * Holder for grid cells; its fields are filled through FavouriteAdapter$GridHolder_ViewBinding
     * when the constructor binds.
     */
    public class GridHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.card_view_grid)
        public CardView cardView;
        @BindView(R.id.card_view_image)
        public CardView cardViewImage;
        @BindView(R.id.iv_check_grid)
        public AppCompatImageView ivCheck;
        @BindView(R.id.iv_folder_grid)
        public AppCompatImageView ivFolder;
        @BindView(R.id.iv_image)
        public AppCompatImageView ivImage;
        @BindView(R.id.iv_fav_image)
        public ImageView iv_fav_image;
        @BindView(R.id.iv_fav_image_file)
        public ImageView iv_fav_image_file;
        @BindView(R.id.iv_folder_image)
        public AppCompatImageView iv_folder_image;
        @BindView(R.id.ll_details)
        public LinearLayout llDetails;
        @BindView(R.id.ll_check_grid)
        public RelativeLayout ll_check_grid;
        @BindView(R.id.txt_date_grid)
        public AppCompatTextView txtDate;
        @BindView(R.id.txt_folder_name_grid)
        public AppCompatTextView txtFolderName;
        @BindView(R.id.txt_mime_type_grid)
        public AppCompatTextView txtMimeType;

        /**
         * Binds the views, then sends clicks and long clicks on the whole cell to this holder.
         */
        public GridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        /**
         * Reads the shared static listener and forwards the position and view to it. The cast
         * requires the listener to be an ItemClickHandler.
         */
        @Override
        public void onClick(View view) {
                ItemClickHandler listener = (ItemClickHandler) FavouriteAdapter.clickListener;
                listener.onItemClick(this.getAdapterPosition(), view);

        }

        /**
         * Does the same forwarding for long presses, through ItemLongClickHandler; returning true
         * marks the event as consumed.
         */
        @Override
        public boolean onLongClick(View view) {
                ItemLongClickHandler listener = (ItemLongClickHandler) FavouriteAdapter.longClickListener;
                listener.onItemLongClick(this.getAdapterPosition(), view);
            return true;
        }
    }
}

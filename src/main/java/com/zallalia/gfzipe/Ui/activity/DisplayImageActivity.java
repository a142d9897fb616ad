/*
 * Pages through a copy of the shared media list in a ViewPager and acts on the item on screen.
 * onCreate copies CopyMoveState.imageList, opens at the pos extra and wires
 * DisplayImagePageListener, which keeps currentPosition in step with the page. Deletes are posted
 * as bus events and come back through the ScanResult subscription to DeleteResultConsumer.
 * Favourites are written to preferences and announced with ResultMessage. Editing hands the file
 * and a new output path to EditActivity; onActivityResult inserts the saved picture after the
 * edited one and rebuilds the pager.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.edit.EditActivity;
import com.zallalia.gfzipe.utils.CustomViewPager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.editor.FullScreenImageAdapter;
import app.gallery.helpers.DialogViewUtils;
import app.gallery.helpers.DialogWindowUtils;
import app.gallery.helpers.ObservableUtils;
import app.listeners.DeleteResultConsumer;
import app.listeners.DismissDialogListener2;
import app.listeners.DisplayImageMenuListener;
import app.listeners.DisplayImagePageListener;
import app.listeners.ImageListErrorHandler;
import base.BaseActivity;
import butterknife.ButterKnife;
import events.DeletedFilesEvent;
import events.ResultMessage;
import events.ScanResult;
import listener.ImageToolbarListener;
import listener.VideoControlListener;
import model.MediaItem;
import rx.schedulers.Schedulers;
import util.FileNameUtils;
import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.PreferenceUtils;

/**
 * The full-screen viewer of a gallery list: swipe, title and date, favourite, share, delete, edit
 * and the more menu. Started with "pos" (index among the media items) and "isGallery"; the list
 * comes in CopyMoveState.imageList.
 */
public class DisplayImageActivity extends BaseActivity implements ImageToolbarListener, VideoControlListener {
    /**
     * onActivityResult ignores results carrying any other request code.
     */
    public static final int EDIT_REQUEST = 500;

    /**
     * Static, and replaced in each onCreate by a new ArrayList. Inserts and removals here
     * therefore leave CopyMoveState.imageList unchanged.
     */
    public static List<MediaItem> imageList = new ArrayList<>();

    public AppCompatImageView ivBack;
    public ImageView ivFav;
    public ImageView ivMore;
    public LinearLayout llBottom;
    public Toolbar toolbar;
    public TextView txtFav;
    public TextView txtTitle;
    public TextView txt_header_subtitle;
    public CustomViewPager viewPager;

    /**
     * Index of the page on screen. It starts from the pos extra and then follows page changes; the
     * share, delete, favourite, edit and copy/move actions read it.
     */
    public int currentPosition;
    /**
     * Built from a string resource pattern with the default locale.
     */
    public SimpleDateFormat dateFormat;
    public FullScreenImageAdapter pagerAdapter;
    /** The file the editor writes into, while it is open. */
    public String editOutputPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        // Called after setContentView, so the layout's views exist when binding runs.
        ButterKnife.bind(this);
        imageList = new ArrayList<>(CopyMoveState.imageList);
        // The index defaults to 0 when the extra is missing. It is not checked against the list
        // size here.
        currentPosition = getIntent().getIntExtra("pos", 0);
        dateFormat = new SimpleDateFormat(getString(R.string.key_date_formate7));
        // The activity is passed as the context and also for each listener parameter the adapter
        // takes.
        pagerAdapter = new FullScreenImageAdapter(this, imageList, this, this, this);
        viewPager.setAdapter(pagerAdapter);
        final DisplayImagePageListener pageListener = new DisplayImagePageListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        // A new adapter (after a delete or an edit) puts the pager on page 0 without telling the
        // page listener; the title and the bottom bar follow it here.
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                // oldAdapter is null on the first setAdapter above; that case is covered by the
                // direct onPageSelected call below. The empty check skips the update once every
                // item is gone.
                if (oldAdapter != null && !imageList.isEmpty()) {
                    pageListener.onPageSelected(pager.getCurrentItem());
                }
            }
        });
        // When the target is already the current page, for example pos 0, ViewPager fires no
        // selection callback. onPageSelected is therefore called directly to fill in the title and
        // the bottom bar.
        viewPager.setCurrentItem(currentPosition);
        pageListener.onPageSelected(currentPosition);
        // DeleteResultConsumer receives ScanResult events, including the one deleteCurrentImage
        // posts, and ImageListErrorHandler receives errors.
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance()
                .toObservable(ScanResult.class).subscribeOn(Schedulers.io())).subscribe(new DeleteResultConsumer(this), ImageListErrorHandler.INSTANCE));
    }

    /** Shows the bottom bar and the favourite state of the current item. */
    public void refreshCurrentItem() {
        // The bar is shown again even if a tap on the photo had hidden it.
        llBottom.setVisibility(View.VISIBLE);
        boolean favourite = imageList.get(currentPosition).favourite;
        ivFav.setImageResource(favourite ? R.drawable.ic_fav_image_fill : R.drawable.ic_fav_image_unfill);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                PopupMenu popupMenu = new PopupMenu(this, ivMore);
                popupMenu.getMenuInflater().inflate(R.menu.menu_display_image, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new DisplayImageMenuListener(this));
                popupMenu.show();
                break;
            case R.id.lout_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType(getString(R.string.allType));
                // The file is shared as a content URI from the app's FileProvider, using the
                // package name plus ".provider" as the authority. The read-grant flag lets the
                // chosen app open it.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider",
                        new File(imageList.get(currentPosition).path)));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share with..."));
                break;
            case R.id.lout_delete:
                deleteCurrentImage();
                break;
            case R.id.lout_fav:
                toggleFavourite();
                break;
            case R.id.lout_edit:
                File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                folder.mkdirs();
                // The output goes in a folder named after the app at the root of external storage.
                // The name is IMG_ followed by the current millisecond time and .jpg.
                editOutputPath = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
                Intent edit = new Intent(this, EditActivity.class);
                edit.putExtra(getString(R.string.key_image_path), imageList.get(currentPosition).path);
                edit.putExtra(getString(R.string.key_output_path), editOutputPath);
                startActivityForResult(edit, EDIT_REQUEST);
                break;
        }
    }

    /** Flips the current item's favourite flag in the saved list and tells the gallery lists. */
    public void toggleFavourite() {
        MediaItem item = imageList.get(currentPosition);
        item.favourite = !item.favourite;
        // A null list from preferences is treated as empty. A new favourite goes to the front;
        // removal drops only the first equal path, as ArrayList.remove(Object) does.
        ArrayList<String> favourites = PreferenceUtils.getFavourites(this);
        if (favourites == null) {
            favourites = new ArrayList<>();
        }
        if (item.favourite) {
            favourites.add(0, item.path);
        } else {
            favourites.remove(item.path);
        }
        PreferenceUtils.saveFavourites(this, favourites);
        // Carries the path and the new flag, so lists subscribed to the bus can update that item.
        EventBusHolder.getInstance().post(new ResultMessage(item.path, item.favourite));
        refreshCurrentItem();
    }

    /** Copy and move hand the current file to the storage browser's folder picker. */
    public void copyOrMoveCurrentImage() {
        File file = new File(imageList.get(currentPosition).path);
        String sdCard = FileNameUtils.getStoragePath(this, true);
        // True when the path contains the SD-card root string; a null root gives false.
        CopyMoveState.inRoot = sdCard != null && file.getPath().contains(sdCard);
        // A new one-file list, replacing any selection still held in the shared state.
        CopyMoveState.selectedFiles = new ArrayList<>();
        CopyMoveState.selectedFiles.add(file);
        Intent intent = new Intent(this, StorageActivity.class);
        intent.putExtra(getString(R.string.type_tag), getString(R.string.copy_move));
        startActivity(intent);
    }

    /** Asks, then deletes the shown file; DeleteResultConsumer drops its page. */
    public void deleteCurrentImage() {
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        // The view this helper returns gets the dismiss listener; btn_cancel is the id passed to
        // it.
        DialogViewUtils.showAndFindView(0, DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_delete, true), dialog, 17, R.id.btn_cancel)
                .setOnClickListener(new DismissDialogListener2(this, dialog));
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                File file = new File(imageList.get(currentPosition).path);
                // The delete runs on the UI thread. If it fails, nothing is posted and the page
                // stays. On success the media scanner is asked to rescan the path, and two events
                // carry the path list: DeletedFilesEvent, and a ScanResult that reaches
                // DeleteResultConsumer.
                if (FileUtils.deleteFile(file, DisplayImageActivity.this)) {
                    MediaScannerConnection.scanFile(DisplayImageActivity.this, new String[]{file.getPath()}, null, null);
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(file.getPath());
                    EventBusHolder.getInstance().post(new DeletedFilesEvent(paths));
                    EventBusHolder.getInstance().post(new ScanResult(new ArrayList<File>(), 3, paths));
                }
            }
        });
    }

    /** The editor's saved picture joins the list after the edited one and is shown. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // editOutputPath is null when no edit was started, or once its result has been handled.
        if (requestCode != EDIT_REQUEST || editOutputPath == null) {
            return;
        }
        File saved = new File(editOutputPath);
        if (resultCode != RESULT_OK) {
            // The editor was left without saving: its output is not kept.
            saved.delete();
        } else if (saved.exists()) {
            MediaItem item = new MediaItem();
            item.path = saved.getPath();
            item.name = saved.getName();
            // The output path always has a folder part, so getParentFile is not null here.
            item.folderName = saved.getParentFile().getName();
            item.size = saved.length();
            item.dateModified = saved.lastModified();
            item.dateCreated = saved.lastModified();
            item.mediaType = 1;
            // setAdapter calls onPageSelected(0), which resets currentPosition.
            int position = currentPosition + 1;
            // For example, editing page 2 inserts the new item at index 3 and shows page 3.
            imageList.add(position, item);
            // A fresh adapter, as after a delete, so no page built for the old list stays.
            pagerAdapter = new FullScreenImageAdapter(this, imageList, this, this, this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(position);
        }
        // Cleared in every branch past the guard, so a second result for the same request is
        // ignored.
        editOutputPath = null;
    }

    /** A tap on a photo shows or hides the toolbar and the bottom bar. */
    @Override
    public void OnImageToolbar(View v) {
        // The toolbar's current state decides the new visibility of all three views, so they
        // change together.
        int visibility = toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        toolbar.setVisibility(visibility);
        ivMore.setVisibility(visibility);
        llBottom.setVisibility(visibility);
    }

    @Override
    public void onNext(int position) {
        // On the last page the call does nothing, so the pager never goes past the list.
        if (position + 1 < imageList.size()) {
            viewPager.setCurrentItem(position + 1);
        }
    }

    @Override
    public void onPrevious(int position) {
        // On the first page the call does nothing, so no index below 0 is requested.
        if (position > 0) {
            viewPager.setCurrentItem(position - 1);
        }
    }
}

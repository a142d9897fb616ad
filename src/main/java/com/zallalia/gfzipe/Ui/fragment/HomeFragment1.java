/*
 * Builds the home screen: two five-column grids of shortcut tiles, a panel with internal storage
 * usage, and an SD card panel that is shown or hidden. onCreateView binds the views through
 * ButterKnife, loads ads, fills both grids and sends every tile click into handleItemClick, then
 * subscribes four event-bus consumers under this fragment's key. onDestroyView drops those
 * subscriptions, so each new view starts with a fresh set. onResume recomputes the storage figures
 * and the SD panel's visibility whenever the fragment returns to the foreground. The
 * isActivityOpening flag blocks a second launch until onActivityResult clears it for request code
 * 1 or 2.
 */
package com.zallalia.gfzipe.Ui.fragment;

import android.app.Activity;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.listeners.HomeMenuClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.DeletedFilesConsumer;
import callback.DeletedFilesErrorHandler;
import callback.FileRenamedConsumer;
import callback.FileRenamedErrorHandler;
import callback.MediaChangedConsumer;
import callback.MediaChangedErrorHandler;
import callback.ScanResultConsumer;
import callback.ScanResultErrorHandler;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ApkActivity;
import com.zallalia.gfzipe.Ui.activity.DocumentActivity;
import com.zallalia.gfzipe.Ui.activity.HomeActivity;
import com.zallalia.gfzipe.Ui.activity.SettingActivity;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;
import com.zallalia.gfzipe.Ui.activity.ZipActivity;
import com.zallalia.gfzipe.adapter.AdsAdapter;
import com.zallalia.gfzipe.service.ImageDataService;

import events.DeletedFilesEvent;
import events.FileRenamedEvent;
import events.MediaChangedEvent;
import events.ScanResult;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mapper.ShareTypeMapper;

import model.HomeItem;

import app.gallery.helpers.ObservableUtils;

import rx.schedulers.Schedulers;

import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.PreferenceUtils;
import util.FileNameUtils;
import util.StorageLabelProvider;

public class HomeFragment1 extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * HomeFragment1_ViewBinding fills these fields when onCreateView calls ButterKnife.bind.
     * li_bottomss1 is the panel that onResume shows only when an SD card path is found.
     */
    @BindView(R.id.li_bottomss1)
    public PercentRelativeLayout li_bottomss1;
    @BindView(R.id.rv_itemsList)
    public RecyclerView rv_itemsList;
    @BindView(R.id.rv_itemsList1)
    public RecyclerView rv_itemsList1;
    /**
     * onResume scales this bar from 0 to 100 as the percentage of primary storage in use. The
     * StatFs fallback never updates it.
     */
    @BindView(R.id.storage_progress)
    public ProgressBar storage_progress;
    /**
     * On API 26 and above this shows "Used ..." bytes. The fallback shows "used / total" here
     * instead.
     */
    @BindView(R.id.txt_internal_storage)
    public TextView txtInternalStorage;
    @BindView(R.id.txt_internal_storage1)
    public TextView txtInternalStorage1;
    @BindView(R.id.txt_internal_storage2)
    public TextView txtInternalStorage2;

    /**
     * Set for one second after each internal-storage click, so repeated taps inside that window
     * are ignored.
     */
    public boolean isClickLocked = false;
    /**
     * Guards every launch made with startActivityForResult. It is set before starting and cleared
     * only when a result arrives with request code 1 or 2, so a second tap before the opened
     * screen returns does nothing. Settings is started without this guard.
     */
    public boolean isActivityOpening = false;
    public HomeFragment1() {
    }

    public HomeFragment1(HomeActivity context) {

    }

    /**
     * Only items of type 1 are routed, and every tile built in onCreateView uses type 1. Items of
     * any other type, or an ordinal outside 1 to 10, fall through with no action.
     */
    public final void handleItemClick(HomeItem items) {
        if (items.type == 1) {
            // Cases are keyed by the ordinal of the item's home option
            switch (ShareTypeMapper.ordinal(items.id)) {
                // The second grid's music, share, videos and favourites open as the shortcut row's.
                case 1:
                case 2:
                case 3:
                case 4:
                    // A new listener is built for each click around the hosting activity, with
                    // position 0 and a null view. The cast throws if the fragment is hosted by
                    // anything other than HomeActivity.
                    new HomeMenuClickListener((HomeActivity) getActivity()).onItemClick(0, null, items);
                    break;

                case 5:
                    if (!isActivityOpening) {
                        isActivityOpening = true;
                        Intent downloadIntent = new Intent(getActivity(), StorageActivity.class);
                        downloadIntent.putExtra(getString(R.string.type_tag), getString(R.string.tag_download));
                        // Request code 2 is the code onActivityResult matches to clear
                        // isActivityOpening. The type extra carries the download tag string.
                        startActivityForResult(downloadIntent, 2);
                    }
                    break;

                case 6:
                    if (!isActivityOpening) {
                        isActivityOpening = true;
                        Intent apkIntent = new Intent(getActivity(), ApkActivity.class);
                        startActivityForResult(apkIntent, 2);
                    }
                    break;

                case 7:
                    if (!isActivityOpening) {
                        isActivityOpening = true;
                        Intent zipIntent = new Intent(getActivity(), ZipActivity.class);
                        startActivityForResult(zipIntent, 2);
                    }
                    break;

                case 8:
                    if (!isActivityOpening) {
                        isActivityOpening = true;
                        Intent docIntent = new Intent(getActivity(), DocumentActivity.class);
                        startActivityForResult(docIntent, 2);
                    }
                    break;

                case 9:
                    // Started without requesting a result and without touching isActivityOpening,
                    // so it neither waits on the other launches nor blocks them.
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;

                case 10:
                    if (!isActivityOpening) {
                        isActivityOpening = true;
                        Intent sdIntent = new Intent(getActivity(), StorageActivity.class);
                        // Unlike the download tag, this type is passed as a literal string rather
                        // than a string resource.
                        sdIntent.putExtra(getString(R.string.type_tag), "Sd card");
                        startActivityForResult(sdIntent, 2);
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes 1 and 2 release the launch guard whatever the result code is, so leaving the
        // opened screen with Back also re-enables the tiles.
        if (requestCode == 1) {
            isActivityOpening = false;
        }
        if (requestCode == 2) {
            isActivityOpening = false;
        }
        // Only a successful result with request code 42 runs the tree handling. Any exception
        // inside, including one from a null intent or tree, is swallowed.
        if(resultCode == Activity.RESULT_OK && requestCode == 42){

            // Lists the granted SD card tree and writes a sample text file into it
            try {
                Uri treeUri = intent.getData();
                String documentId  = DocumentsContract.getTreeDocumentId(treeUri);
                // Resolves the tree's root document, so that DocumentFile can list its top-level
                // children.
                Uri rootUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId);

                DocumentFile rootNode = DocumentFile.fromTreeUri(getActivity(), rootUri);

                DocumentFile[] children = rootNode.listFiles();
                for(DocumentFile child : children){
                    DocumentFile treeChild = child;
                    System.out.println("SD CARD : Found file "  + child.getName() + " with size " + treeChild.length());
                }
                // createFile returns null if the provider cannot create the document; the getUri
                // call that follows then throws into the catch.
                DocumentFile file = rootNode.createFile("text/plain", "My Novel");
                OutputStream out = getActivity().getContentResolver().openOutputStream(file.getUri());
                out.write("A long time ago...".getBytes());
                out.close();
            }catch (Exception e)
            {

            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_main_home_page1, container, false);

        // Must run before any bound field below is touched. It fills the fields and wires the
        // internal-storage click through HomeFragment1_ViewBinding.
        ButterKnife.bind(this, rootView);

        AdManager.loadAds(getActivity(), (TemplateView) rootView.findViewById(R.id.my_template), (RelativeLayout) rootView.findViewById(R.id.ad_rl), (ImageView) rootView.findViewById(R.id.bannerimg), (FrameLayout) rootView.findViewById(R.id.framcustom));
        HomeActivity homeActivity = (HomeActivity) getActivity();

        Environment.getExternalStorageDirectory().getAbsolutePath();

        ArrayList<HomeItem> recentImportantFiles = new ArrayList<>();
        ArrayList<HomeItem> storageItems = new ArrayList<>();

        // First grid: five shortcut tiles, all of type 1, so handleItemClick routes each of them.
        recentImportantFiles.add(new HomeItem(1, getString(R.string.tag_download), getString(R.string.tag_download), getActivity().getDrawable(R.drawable.ic_download_home),6));
        recentImportantFiles.add(new HomeItem(1, getString(R.string.apk), getString(R.string.apk), getActivity().getDrawable(R.drawable.ic_apk_home),7));
        recentImportantFiles.add(new HomeItem(1, getString(R.string.compress), getString(R.string.compress), getActivity().getDrawable(R.drawable.ic_zip_home),8));
        recentImportantFiles.add(new HomeItem(1, getString(R.string.document), getString(R.string.document), getActivity().getDrawable(R.drawable.ic_doc_home),9));
        recentImportantFiles.add(new HomeItem(1, getString(R.string.setting), getString(R.string.setting), getActivity().getDrawable(R.drawable.ic_setting_home),10));
        // Second grid, starting with the SD card tile. It is the only grid rendered in compact
        // mode.
        storageItems.add(new HomeItem(1,getString(R.string.sd_card), getString(R.string.sd_card),getActivity().getDrawable(R.drawable.ic_sdcard_home),11));
        storageItems.add(new HomeItem(1, getString(R.string.tab_title_music), getString(R.string.tab_title_music), getActivity().getDrawable(R.drawable.ic_music_home),2));
        storageItems.add(new HomeItem(1,getString(R.string.share), getString(R.string.share), getActivity().getDrawable(R.drawable.ic_share_home),3));
        storageItems.add(new HomeItem(1, getString(R.string.videos), getString(R.string.videos), getActivity().getDrawable(R.drawable.ic_video_home),4));
        storageItems.add(new HomeItem(1, getString(R.string.favourites), getString(R.string.favourites), getActivity().getDrawable(R.drawable.ic_fav_home),5));



        // Five columns and five items per list, with the default span of one per item, lay each
        // grid out as a single row.
        rv_itemsList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        AdsAdapter adsAdapter = new AdsAdapter(getActivity(), recentImportantFiles);
        // Both adapters send their clicks to the same handler, so the route depends only on the
        // clicked item.
        adsAdapter.listener = items -> {
            handleItemClick(items);
        };
        rv_itemsList.setAdapter(adsAdapter);


        rv_itemsList1.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        AdsAdapter adsAdapter1 = new AdsAdapter(getActivity(), storageItems);
        adsAdapter1.compact = true;
        adsAdapter1.listener = items -> {
            handleItemClick(items);
        };
        rv_itemsList1.setAdapter(adsAdapter1);

        // Each subscription is registered under this fragment, so onDestroyView can cancel all
        // four with one call. Every consumer receives the fragment itself, and its upstream is
        // subscribed on the io scheduler.
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(
                        EventBusHolder.getInstance().toObservable(DeletedFilesEvent.class).subscribeOn(Schedulers.io()))
                .subscribe(new DeletedFilesConsumer(this),
                        DeletedFilesErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ScanResult.class).subscribeOn(Schedulers.io()))
                .subscribe(new ScanResultConsumer(this),
                        ScanResultErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(FileRenamedEvent.class).subscribeOn(Schedulers.io()))
                .subscribe(new FileRenamedConsumer(this),
                        FileRenamedErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(
                        EventBusHolder.getInstance().toObservable(MediaChangedEvent.class).subscribeOn(Schedulers.io()))
                .subscribe(new MediaChangedConsumer(this),
                        MediaChangedErrorHandler.INSTANCE));

        return rootView;
}


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancels the event subscriptions before the view goes away, because onCreateView adds a
        // new set each time the view is recreated.
        EventBusHolder.getInstance().unSubscribe(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The panel stays visible only when a storage path is found and is non-empty. The
        // StorageLabelProvider fallback is reached only if the second lookup returns null after
        // the first returned a value.
        if (FileNameUtils.getStoragePath(getActivity(), true) != null) {
            this.li_bottomss1.setVisibility(View.VISIBLE);
            String sdCardPath = null;
            sdCardPath = FileNameUtils.getStoragePath(getActivity(),true);
            if(sdCardPath==null)
            {
                sdCardPath = new StorageLabelProvider().lookup("ExternalStorage");
            }
            if(sdCardPath==null || sdCardPath.equalsIgnoreCase(""))
            {
                this.li_bottomss1.setVisibility(View.GONE);
            }

        } else {
            this.li_bottomss1.setVisibility(View.GONE);
        }

        // StorageStatsManager requires API 26. Older devices, and any exception below, use the
        // StatFs figures from updateInternalStorageInfo instead.
        if (Build.VERSION.SDK_INT >= 26) {
            //It only work for 26 and above
            StorageStatsManager storageStatsManager = (StorageStatsManager) getActivity().getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) getActivity().getSystemService(Context.STORAGE_SERVICE);
            if (storageManager != null && storageStatsManager != null) {
                List<StorageVolume> list = storageManager.getStorageVolumes();
                // Only the primary volume is measured; for it, a null UUID string maps to
                // StorageManager.UUID_DEFAULT.
                for (StorageVolume storageVolume : list) {
                    String uuidStr = storageVolume.getUuid();
                    if(storageVolume.isPrimary()) {
                        UUID uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
                        try {
                           long  total = storageStatsManager.getTotalBytes(uuid);
                            long free = storageStatsManager.getFreeBytes(uuid);

                            long used = total - free;

                            storage_progress.setMax(100);
                            //calculate the use bar and show to progressbar
                            int usedPercentage = (int) ((used * 100) / (total));
                            storage_progress.setProgress(usedPercentage);

                            //formating bytes to MB or GB
                            String sused = "Used  " + Formatter.formatShortFileSize(getActivity(), used);
                            // total - used equals free, so this label shows the free bytes.
                            String sfree = "Available  " + Formatter.formatShortFileSize(getActivity(), total-used);

                            txtInternalStorage.setText(sused);
                            txtInternalStorage2.setText(sfree);

                        } catch (Exception e) {
                            // getTotalBytes and getFreeBytes throw IOException for a volume they
                            // cannot resolve. That exception, or any other in this block, lands
                            // here.
                            updateInternalStorageInfo();

                        }
                    }


                }
            }
        } else {
            updateInternalStorageInfo();

        }
    }

    /**
     * Reads the data partition with StatFs and writes "used / total" into the first label only.
     * The progress bar and the available label keep whatever they showed before.
     */
    public final void updateInternalStorageInfo() {
        StatFs statFs = new StatFs(new File(String.valueOf(Environment.getDataDirectory())).getPath());
        // Casting the int block count to long before multiplying avoids int overflow. For example,
        // 10,000,000 blocks of 4096 bytes is 40,960,000,000, well beyond the int range.
        long total = ((long) statFs.getBlockCount() * statFs.getBlockSize());
        long free = ((long) statFs.getAvailableBlocks() * statFs.getBlockSize());
        String sfree = Formatter.formatShortFileSize(getActivity(), total - free) + " / " +
                Formatter.formatShortFileSize(getActivity(), total);

        txtInternalStorage.setText(sfree);

    }


    @OnClick(R.id.li_internalStorage)

    public void onClick(View view) {
        // The lock is released one second later by a message posted to this thread's looper. Even
        // after that, isActivityOpening still blocks a new launch until the storage screen
        // returns.
        if (isClickLocked)
            return;

        isClickLocked = true;

        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                isClickLocked = false;
            }
        }, 1000);
        if (view.getId() == R.id.li_internalStorage) {
            if (!isActivityOpening) {
                isActivityOpening = true;
                Intent intent111 = new Intent(getActivity(), StorageActivity.class);
                intent111.putExtra(getString(R.string.type_tag), "Internal");
                startActivityForResult(intent111, 2);
            }
        }

    }

    public final void startImageDataService() {
        // ImageDataService is started only while CopyMoveState reports no copy or move running;
        // otherwise the call does nothing.
        if (!CopyMoveState.running) {
            getActivity().startService(new Intent(getActivity(), ImageDataService.class));
        }

    }

    /**
     * Rewrites the saved favourites to keep only the paths whose files still exist, in their
     * original order. A null list is treated as empty, so an empty list is saved. For example,
     * favourites [a, b] with only b on disk saves [b].
     */
    public final void saveExistingPaths() {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> media = new ArrayList<>();
        media = PreferenceUtils.getFavourites(getActivity());

        if (media == null) {
            media = new ArrayList<>();

        }
        for (int i = 0; i < media.size(); i++) {
            File file = new File(media.get(i));
            if (file.exists()) {
                paths.add(file.getPath());
            }

        }
        PreferenceUtils.saveFavourites(getActivity(), paths);

    }


}

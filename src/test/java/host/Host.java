package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of the start and the tests: the device's media index, storage permissions, and
 * what Robolectric's media player and metadata retriever know of each file.
 */
public final class Host {
    private Host() {
    }

    /**
     * Registers the media index (authority "media"), grants the storage permissions, mounts external
     * storage, forgets the roots FileProvider resolved before, copies the contents of {@code files} (if not null) into its root, keeping their
     * modification times, and indexes it; registers it as the primary storage volume, with the size
     * and free space of the folder behind it. Returns the external storage root.
     */
    public static File setup(File files) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // FileProvider keeps each authority's roots for the process; every test has a new storage root.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AssetDirs.install(); // asset folders list their subfolders, as on a device
        File root = Environment.getExternalStorageDirectory();
        if (files != null) {
            copy(files.toPath(), root.toPath());
        }
        index();
        // The device's primary storage volume, as large and as free as the folder behind it.
        shadowOf(app.getSystemService(StorageManager.class)).resetStorageVolumeList();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary", root,
                "Internal shared storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setFsUuid(null).build());
        shadowOf(app.getSystemService(StorageStatsManager.class)).setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT,
                root.getUsableSpace(), root.getTotalSpace());
        return root;
    }

    /** Copies a file, or a folder's contents, into {@code target}, keeping modification times. */
    public static void copy(Path source, Path target) throws IOException {
        if (!Files.isDirectory(source)) {
            Files.createDirectories(target);
            Files.copy(source, target.resolve(source.getFileName().toString()),
                    StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            return;
        }
        List<Path> all;
        try (Stream<Path> walk = Files.walk(source)) {
            all = walk.collect(Collectors.toList());
        }
        for (Path from : all) {
            Path to = target.resolve(source.relativize(from).toString());
            if (Files.isDirectory(from)) {
                Files.createDirectories(to);
            } else {
                Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        for (Path from : all) {
            if (Files.isDirectory(from)) {
                Files.setLastModifiedTime(target.resolve(source.relativize(from).toString()),
                        Files.getLastModifiedTime(from));
            }
        }
    }

    /**
     * Indexes external storage again, as the device's scanner would, and tells the media player and
     * the metadata retriever each audio and video file's duration (and a video's size), for its
     * path, its file:// URI and its content://media URI. Returns the number of indexed rows.
     */
    public static int index() {
        int rows = MediaStoreProvider.index();
        Context context = RuntimeEnvironment.getApplication();
        try (Cursor c = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[] {"_id", "_data", "media_type", "duration", "width", "height"},
                "media_type IN (2, 3) AND duration IS NOT NULL", null, null)) {
            while (c.moveToNext()) {
                String path = c.getString(1);
                boolean video = c.getInt(2) == 3;
                int duration = c.getInt(3);
                String contentUri = "content://media/external/" + (video ? "video" : "audio") + "/media/" + c.getLong(0);
                for (String source : new String[] {path, Uri.fromFile(new File(path)).toString(), contentUri}) {
                    DataSource ds = DataSource.toDataSource(source);
                    ShadowMediaPlayer.addMediaInfo(ds, new ShadowMediaPlayer.MediaInfo(duration, 0));
                    ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION,
                            String.valueOf(duration));
                    if (video && !c.isNull(4)) {
                        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                                c.getString(4));
                        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                                c.getString(5));
                    }
                }
            }
        }
        return rows;
    }

    private static Application servicesOf;
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /**
     * Runs the services the app has started since the last call, as the device does: a service's
     * first start creates it, later starts reach the same instance until it stops itself. Returns
     * the number of starts run.
     */
    @SuppressWarnings("unchecked")
    public static int runStartedServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (servicesOf != app) {
            servicesOf = app;
            services.clear();
        }
        int n = 0;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; n++) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null || shadowOf(controller.get()).isStoppedBySelf()) {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, n + 1);
        }
        return n;
    }

    /** The content://media URI of an indexed path, or null if it is not indexed. */
    public static Uri uriOf(String path) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Files.getContentUri("external"), new String[] {"_id", "media_type"}, "_data = ?",
                new String[] {path}, null)) {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            int type = c.getInt(1);
            Uri base = type == 1 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : type == 2 ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : type == 3 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Files.getContentUri("external");
            return Uri.withAppendedPath(base, c.getString(0));
        }
    }

    /**
     * MediaScannerConnection.scanFile as on a device: Robolectric's own shadow only records the
     * paths and never answers, so this one also re-indexes and then calls the listener with each
     * path and its content URI, on the main looper. Use with {@code @Config(shadows = Host.Scanner.class)}.
     */
    @Implements(MediaScannerConnection.class)
    public static class Scanner extends ShadowMediaScannerConnection {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
            new Handler(Looper.getMainLooper()).post(() -> {
                index();
                if (callback != null && paths != null) {
                    for (String path : paths) {
                        callback.onScanCompleted(path, uriOf(path));
                    }
                }
            });
        }
    }
}

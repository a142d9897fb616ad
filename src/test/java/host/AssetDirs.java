package host;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.robolectric.RuntimeEnvironment;

/**
 * AssetManager.list as on a device, for the assets packed with the resources: Robolectric names a
 * folder's subfolders only from the zip's directory entries, which aapt does not write, and lists
 * every file below the folder (with its sub-path) instead. install() puts beside the resources a
 * zip of just those directory entries, so a folder lists its subfolders too. Host.setup calls it.
 */
public final class AssetDirs {
    private AssetDirs() {
    }

    public static void install() throws IOException {
        Properties config = new Properties();
        try (InputStream in = AssetDirs.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        Set<String> dirs = new TreeSet<>();
        try (ZipFile apk = new ZipFile(config.getProperty("android_resource_apk"))) {
            for (Enumeration<? extends ZipEntry> e = apk.entries(); e.hasMoreElements(); ) {
                String name = e.nextElement().getName();
                for (int i = name.indexOf('/'); name.startsWith("assets/") && i > 0; i = name.indexOf('/', i + 1)) {
                    dirs.add(name.substring(0, i + 1));
                }
            }
        }
        File zip = File.createTempFile("asset-dirs", ".zip");
        zip.deleteOnExit();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String dir : dirs) {
                out.putNextEntry(new ZipEntry(dir));
                out.closeEntry();
            }
        }
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        assets.addAssetPath(zip.getPath());
    }
}

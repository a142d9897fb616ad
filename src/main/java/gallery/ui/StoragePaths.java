/*
 * Appends the absolute path of the primary external storage directory to the given builder.
 */
package gallery.ui;

import android.os.Environment;

public final class StoragePaths {
    public static void appendStoragePath(StringBuilder builder) {
        builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
    }
}

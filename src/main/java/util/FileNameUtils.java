package util;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Name and type helpers, and the removable SD card's root.
 */
public final class FileNameUtils {

    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileNameUtils() {
    }

    /**
     * The text after the last dot of the name, without the dot and in its own case: "IMG.1.JPG"
     * gives "JPG". A name with no dot gives "". A path may be passed; only its last part counts.
     */
    public static String getExtension(String name) {
        String fileName = new File(name).getName();
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /** The name up to its last dot: "IMG.1.JPG" gives "IMG.1". A name with no dot is returned whole. */
    public static String removeExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * The MIME type of the file's extension, e.g. "image/jpeg", "video/mp4", "audio/mpeg",
     * "application/zip", "application/vnd.android.package-archive"; null for an unknown one. The
     * type_formate_* strings are compared with this value.
     */
    public static String getFileType(String path) {
        String extension = getExtension(path).toLowerCase(Locale.ROOT);
        if (extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /** As getFileType, but the wildcard type when unknown, so view intents still resolve. */
    public static String getMimeType(String path) {
        String type = getFileType(path);
        return type == null ? "*/*" : type;
    }

    /**
     * The root of the first storage volume whose removable state equals removable, e.g.
     * "/storage/1A2B-3C4D" for the SD card, or null when there is none.
     */
    public static String getStoragePath(Context context, boolean removable) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (File dir : dirs) {
            if (dir == null) {
                continue;
            }
            if (Environment.isExternalStorageRemovable(dir) != removable) {
                continue;
            }
            // App folders are <root>/Android/data/<package>/files.
            String path = dir.getPath();
            int index = path.indexOf("/Android/data");
            if (index > 0) {
                return path.substring(0, index);
            }
        }
        return null;
    }

    /** A byte count as text, e.g. 0 gives "0 B" and 1536 gives "1.5 KB". */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        int unit = (int) (Math.log10(size) / Math.log10(1024));
        unit = Math.min(unit, SIZE_UNITS.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, unit)) + " " + SIZE_UNITS[unit];
    }

    /** The folder label of a list row: the last part of folderPath. */
    public static String format(String folderPath) {
        return new File(folderPath).getName();
    }
}

/*
 * Formats a file's last-modified time with the given date format and returns the string.
 */
package app.gallery.helpers;

import java.io.File;
import java.text.SimpleDateFormat;

public final class DateFormatter {

    public static String formatDate(File file, SimpleDateFormat dateFormat) {

        return dateFormat.format(Long.valueOf(file.lastModified()));
    }
}

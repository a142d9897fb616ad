/*
 * Fills name, path and format views for a file and returns the format text so callers can branch
 * on it.
 */
package app.listeners;

import android.widget.TextView;

import java.io.File;

import util.FileNameUtils;

public final class FileInfoBinder {
    public static String bindFileInfo(File file, TextView nameView, TextView pathView, TextView formatView) {
        nameView.setText(file.getName());
        pathView.setText(file.getPath());
        // The type is worked out from the path text alone, so it works even for a file that does
        // not exist.
        String formatFromName = FileNameUtils.getMimeType(file.getPath());
        formatView.setText(formatFromName);
        return formatFromName;
    }
}

/*
 * Writes a file's last-modified time into a TextView using the given format, and reports whether
 * the file is a directory.
 */
package app.listeners;

import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;

public final class FileDateHelper
{
    public static boolean setModifiedAndCheckDirectory(File file, SimpleDateFormat sdf, TextView textView)
    {
        textView.setText(sdf.format(file.lastModified()));
        return file.isDirectory();
    }
}

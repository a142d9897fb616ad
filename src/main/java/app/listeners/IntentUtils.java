/*
 * Sets an intent's data URI together with a MIME type looked up from the file's path, then adds
 * the given flags.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import util.FileNameUtils;

/**
 * Utility to configure intent for opening files
 */
public final class IntentUtils {
    public static void setDataAndFlags(File file, Intent intent, Uri uri, int flag) {
        intent.setDataAndType(uri, FileNameUtils.getMimeType(file.getPath()));
        intent.addFlags(flag);
    }
}

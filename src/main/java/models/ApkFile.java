package models;

import android.graphics.drawable.Drawable;

import java.util.Date;

/** An APK file row of the APK screen. */
public class ApkFile {
    public String name;
    public String path;
    public long size;
    public Date date;
    public Drawable icon;
    /** The row is ticked. */
    public boolean selected;
    /** The row is in selection mode, so its check box is shown. */
    public boolean checkboxVisible;
    public boolean favourite;

    public ApkFile() {
    }
}

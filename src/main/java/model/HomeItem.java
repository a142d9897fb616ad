package model;

import android.graphics.drawable.Drawable;

/** A tile of the home screen menus. */
public class HomeItem {
    /** 1 for a menu tile. */
    public int type;
    public String title;
    public String subtitle;
    public Drawable icon;
    /** Which home option the tile opens. */
    public int id;

    public HomeItem(int type, String title, String subtitle, Drawable icon, int id) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.id = id;
    }
}

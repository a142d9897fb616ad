/*
 * Reuses GalleryAdapter's rows and overrides its three click hooks so that each one forwards to a
 * static listener field. The shortcut screen sets those fields instead of passing listeners to the
 * adapter.
 */
package ui;

import android.content.Context;
import android.view.View;

import java.util.List;

import adapter.GalleryAdapter;

/**
 * The shortcut screen's grid: the album screen's rows, with the shortcut screen's own static
 * listeners.
 */
public class ShortcutAdapter extends GalleryAdapter {
    /**
     * These fields are static, so every ShortcutAdapter instance shares them and the last
     * assignment wins. Each must be set before its event arrives, because the hooks call them
     * without a null check.
     */
    public static HeaderClickListener headerClickListener;
    public static ItemClickListener itemClickListener;
    public static ItemLongClickListener itemLongClickListener;

    public ShortcutAdapter(Context context, List<Object> items) {
        super(context, items);
    }

    public interface HeaderClickListener {
        void onHeaderClick(int position, View view);
    }

    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position, View view);
    }

    @Override
    public void onHeaderCheck(int position, View view) {
        headerClickListener.onHeaderClick(position, view);
    }

    @Override
    public void onItemClick(int position, View view) {
        itemClickListener.onItemClick(position, view);
    }

    @Override
    public void onItemLongClick(int position, View view) {
        itemLongClickListener.onItemLongClick(position, view);
    }
}

/*
 * Sets the visibility of two popup menu items in one call. findItem returns null for an ID that is
 * not in the menu, which makes setVisible throw.
 */
package app.listeners;

import android.widget.PopupMenu;

public final class MenuUtils {
    public static void setMenuItemsVisible(PopupMenu popupMenu, int viewId1, boolean visible1, int viewId2, boolean visible2) {
        popupMenu.getMenu().findItem(viewId1).setVisible(visible1);
        popupMenu.getMenu().findItem(viewId2).setVisible(visible2);
    }
}

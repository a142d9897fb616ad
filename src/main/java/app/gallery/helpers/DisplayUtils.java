/*
 * Fills a new DisplayMetrics from the given display and returns it, so callers can read the
 * display's size and density.
 */
package app.gallery.helpers;

import android.util.DisplayMetrics;
import android.view.Display;

public final class DisplayUtils {
	public static DisplayMetrics getDisplayMetrics(Display display) {
		final DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
		return displayMetrics;
    }
}

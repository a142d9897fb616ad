/*
 * Wraps an AdSizeInfo built from a width and height, and offers preset sizes as shared constants.
 * Text, equality and hashing all defer to the wrapped AdSizeInfo, so two AdSize objects are equal
 * exactly when their infos are.
 */
package ads;

import androidx.annotation.RecentlyNonNull;

import adsizing.AdSizeInfo;

@Deprecated
public final class AdSize {

    @RecentlyNonNull public static final AdSize FULL_WIDTH_AUTO_HEIGHT = new AdSize(-1, -2, "mb");

    @RecentlyNonNull public static final AdSize STANDARD_BANNER = new AdSize(320, 50, "mb");

    @RecentlyNonNull
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");

    @RecentlyNonNull
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "as");

    @RecentlyNonNull
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");

    @RecentlyNonNull
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "as");


    public final AdSizeInfo size;

    /**
     * Creates a custom ad size.
     */
    public AdSize(int width, int height, String type) {
        this.size = new AdSizeInfo(width, height);
    }

    @Override
    @RecentlyNonNull
    public String toString() {
        // The text comes from the info's label field, not from the width and height directly.
        return this.size.label;
    }

    public AdSize(@RecentlyNonNull AdSizeInfo size) {
        this.size = size;
    }

    @Override
    public boolean equals(@RecentlyNonNull Object obj) {
        // A null argument fails the instanceof test, so the result is false rather than an
        // exception.
        if (!(obj instanceof AdSize)) {
            return false;
        }

        AdSize adSize = (AdSize) obj;
        return size.equals(adSize.size);
    }


    @Override
    public int hashCode() {
        return size.hashCode();
    }
}

/*
 * Wraps a Context in a ContextThemeWrapper for the materialThemeOverlay resolved from a view's
 * attributes, default style attribute and style. When it wraps, the view's own theme attribute, or
 * the AppCompat one when the platform one is absent, is forced back on top so it still wins over
 * the overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zallalia.gfzipe.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlay {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(
            Context context, AttributeSet attrs, int themeAttr, int styleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, overlayAttrs, themeAttr, styleRes);
        int themeOverlayId = ta.getResourceId(0, 0);
        ta.recycle();

        // Skips wrapping when the context already wraps the same overlay, so the same theme is not
        // nested twice.
        boolean wrap = !(context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId);
        if (themeOverlayId != 0 && wrap) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeOverlayId);

            ta = context.obtainStyledAttributes(attrs, themeAttrs);
            int themeId = ta.getResourceId(0, 0);
            int appCompatThemeId = ta.getResourceId(1, 0);
            ta.recycle();
            // The platform android:theme takes precedence; e.g. platform 0 with an AppCompat id
            // set gives the AppCompat id.
            int themeIdToApplyDirectly = themeId != 0 ? themeId : appCompatThemeId;

            if (themeIdToApplyDirectly != 0) {
                themedContext.getTheme().applyStyle(themeIdToApplyDirectly, true);
            }
            return themedContext;
        }
        // With no overlay, or the same one already applied, the original context is returned
        // unchanged.
        return context;
    }
}

/*
 * Provides a helper that turns a layout size into a MeasureSpec for measuring against a given
 * parent size.
 */
package popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class SizedPopupWindow extends PopupWindow {
    // MATCH_PARENT takes the parent's size exactly, WRAP_CONTENT gives an unspecified spec
    public static int makeSpec(int size, int parentSize) {
        int newSize;
        int mode;
        switch (size) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                // For example, MATCH_PARENT with a parentSize of 480 gives EXACTLY 480.
                newSize = parentSize;
                mode = View.MeasureSpec.EXACTLY;
                break;
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                newSize = View.MeasureSpec.getSize(size);
                mode = View.MeasureSpec.UNSPECIFIED;
                break;
            default:
                // Any other value is taken as an explicit size, so 300 gives EXACTLY 300, and
                // parentSize is ignored.
                newSize = View.MeasureSpec.getSize(size);
                mode = View.MeasureSpec.EXACTLY;
                break;
        }
        return View.MeasureSpec.makeMeasureSpec(newSize, mode);
    }
}

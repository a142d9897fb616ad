/*
 * Opens an action popup for the current album selection as a drop-down under the tapped view. It
 * measures the popup content against the window's visible frame and centres it horizontally on the
 * anchor. It then picks a vertical offset before calling showAsDropDown.
 */
package gallery.ui;

import android.graphics.Rect;
import android.view.View;

import album.AlbumActionPopup;
import popup.SizedPopupWindow;

import java.util.Objects;

public class AlbumMenuClickListener implements View.OnClickListener {
    public final AlbumsFragment fragment;

    public AlbumMenuClickListener(AlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }

    @Override
    public final void onClick(View view) {
        AlbumsFragment albumsFragment = this.fragment;
        Objects.requireNonNull(albumsFragment);
        // The popup is built with the number of album names selected in the fragment's adapter,
        // and DeleteActionDelegate receives its actions.
        AlbumActionPopup managepopup = new AlbumActionPopup(albumsFragment.requireContext(), albumsFragment.albumAdapter.selectedNames.size());
        managepopup.listener = new DeleteActionDelegate(albumsFragment);
        managepopup.setClippingEnabled(true);
        View managercontent = managepopup.getContentView();
        Rect managerrect = new Rect();
        managercontent.getWindowVisibleDisplayFrame(managerrect);
        int managerwidth = managerrect.width();
        int managerheight = managerrect.height();
        // Measuring before showing fills getMeasuredWidth/Height, which the offsets below need;
        // each spec comes from SizedPopupWindow.makeSpec using the popup's declared size and the
        // visible frame size.
        managercontent.measure(SizedPopupWindow.makeSpec(managepopup.getWidth(), managerwidth), SizedPopupWindow.makeSpec(managepopup.getHeight(), managerheight));
        int managerwidth2 = managercontent.getMeasuredWidth();
        int managerheight2 = managercontent.getMeasuredHeight();
        int[] managerarea = new int[2];
        view.getLocationInWindow(managerarea);
        int managerbottom = managerarea[1];
        int managertop = managerbottom + view.getHeight();
        // Centres the popup on the anchor: anchor 200 px wide and popup 120 px gives 100 - 60 =
        // 40.
        int managerx = 0 + ((view.getWidth() / 2) - (managerwidth2 / 2));
        int i = managertop + 0;
        // A negative bottom edge is negated; if anchor bottom plus popup height passes the frame
        // height, the popup shifts up, so frame 1000, bottom 900 and popup 300 give 1000 - 900 -
        // 300 = -200; otherwise the offset is 0.
        if (i < 0) {
            managertop = -managertop;
        } else {
            int managery = i + managerheight2;
            if (managery > managerheight) {
                managertop = (managerheight - managertop) - managerheight2;
            } else {
                managertop = 0;
            }
        }
        managepopup.showAsDropDown(view, managerx, managertop, 0);
    }
}

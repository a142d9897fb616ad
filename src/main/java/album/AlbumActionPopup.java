/*
 * Builds a popup of actions for the albums selected in AlbumsFragment: pin a home-screen shortcut,
 * move, copy, delete, or pin. Each click handler casts listener to DeleteActionDelegate and works
 * through its fragment, so listener must hold a DeleteActionDelegate before any option is tapped.
 * Move and copy open a FolderSortBottomSheet whose listener, FolderPickListener or
 * AlbumCopyHandler, carries the delegate forward. Delete and pin run DeleteSelectedTask or
 * ToggleSelectionTask on a new thread. Every handler dismisses the popup when done.
 */
package album;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;
import com.zallalia.gfzipe.R;

import gallery.ui.AlbumCopyHandler;
import gallery.ui.AlbumsFragment;
import gallery.ui.DeleteActionDelegate;
import gallery.ui.DeleteSelectedTask;
import gallery.ui.FolderPickListener;
import gallery.ui.FolderSortBottomSheet;
import gallery.ui.ToggleSelectionTask;
import popup.SizedPopupWindow;

public class AlbumActionPopup extends SizedPopupWindow {

    public LinearLayout shortcutLayout, moveToLayout, copyToLayout, deleteLayout, pinLayout;
    public ImageView createdIcon;
    public AlbumActionListener listener;

    /**
     * count is the number of selected albums; it only controls whether the shortcut row is shown.
     */
    public AlbumActionPopup(Context context, int count) {
        // Inflate layout
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout._album_action_layout, null);

        // Initialise popup properties
        setContentView(popupView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a background drawable set, so a tap outside the
        // popup dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Views
        this.createdIcon = popupView.findViewById(R.id.ivCreated);
        this.shortcutLayout = popupView.findViewById(R.id.layoutCreateShortcut);
        this.moveToLayout = popupView.findViewById(R.id.layoutMoveTo);
        this.copyToLayout = popupView.findViewById(R.id.layoutCopyTo);
        this.deleteLayout = popupView.findViewById(R.id.layoutDelete);
        this.pinLayout = popupView.findViewById(R.id.layoutPin);

        // Shortcut option only when count is 1
        if (count == 1) {
            shortcutLayout.setVisibility(View.VISIBLE);
        } else {
            shortcutLayout.setVisibility(View.GONE);
        }

        // Set on click listeners
        shortcutLayout.setOnClickListener(v -> {
            DeleteActionDelegate delegate = (DeleteActionDelegate) listener;
            AlbumsFragment fragment = delegate.fragment;
            // Uses the first selected name. The row is only visible for a single selection, so
            // this is the album the shortcut targets.
            String folderName = fragment.albumAdapter.selectedNames.get(0);
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(fragment.requireContext())) {
                Context broadcastContext = fragment.requireContext();
                Context shortcutContext = fragment.requireContext();
                // The launch intent opens ActShortcut with the folder name as an extra. An action
                // must be set, because pinned shortcut intents are rejected without one.
                Intent[] intents = {new Intent(fragment.requireContext(), ActShortcut.class).putExtra("folderName", folderName)
                        .setAction("android.intent.action.MAIN")};
                Context iconContext = fragment.requireContext();
                IconCompat icon = IconCompat.createWithResource(iconContext.getResources(),
                        iconContext.getPackageName(), R.drawable.icon_logo);
                // The folder name serves as both the shortcut ID and its label, so a second
                // request for the same album uses the same ID.
                ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(shortcutContext, folderName)
                        .setShortLabel(folderName)
                        .setIntents(intents)
                        .setIcon(icon)
                        .build();
                // No callback intent is passed, so the app is not told whether the user accepted
                // the pin.
                ShortcutManagerCompat.requestPinShortcut(broadcastContext, shortcutInfo, null);
            } else {
                Toast.makeText(fragment.requireContext(), "Shortcut not supported", Toast.LENGTH_SHORT).show();
            }
            delegate.fragment.hideSelectionBar();
            this.dismiss();
        });
        moveToLayout.setOnClickListener(v -> {
            DeleteActionDelegate delegate = (DeleteActionDelegate) listener;
            FolderSortBottomSheet sheet = new FolderSortBottomSheet();
            sheet.listener = new FolderPickListener(delegate);
            // Shown in the fragment's child fragment manager so the sheet belongs to the albums
            // fragment, not to this popup, which is dismissed right after.
            sheet.show(delegate.fragment.getChildFragmentManager(), "Select album dialog");
            this.dismiss();
        });
        copyToLayout.setOnClickListener(v -> {
            DeleteActionDelegate delegate = (DeleteActionDelegate) listener;
            FolderSortBottomSheet sheet = new FolderSortBottomSheet();
            sheet.listener = new AlbumCopyHandler(delegate);
            sheet.show(delegate.fragment.getChildFragmentManager(), "Select album dialog");
            this.dismiss();
        });
        deleteLayout.setOnClickListener(v -> {
            DeleteActionDelegate delegate = (DeleteActionDelegate) listener;
            new Thread(new DeleteSelectedTask(delegate)).start();
            this.dismiss();
        });
        pinLayout.setOnClickListener(v -> {
            DeleteActionDelegate delegate = (DeleteActionDelegate) listener;
            new Thread(new ToggleSelectionTask(delegate)).start();
            this.dismiss();
        });
    }

    /**
     * Empty marker type for the listener field; the handlers rely on the object being a
     * DeleteActionDelegate.
     */
    public interface AlbumActionListener {

    }
}

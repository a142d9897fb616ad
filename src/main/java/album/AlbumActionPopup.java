package album;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import shortcut.PermissionChecker;
import util.LogText;

/**
 * Popup menu of album actions. Every click handler casts the listener to DeleteActionDelegate, so
 * it must be that type and be set before any option is tapped.
 */
public class AlbumActionPopup extends SizedPopupWindow {

    public LinearLayout shortcutLayout, moveToLayout, copyToLayout, deleteLayout, pinLayout;
    public ImageView createdIcon;
    public AlbumActionListener listener;

    /**
     * count is the number of selected albums.
     */
    public AlbumActionPopup(Context context, int count) {
        // Inflate layout
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout._album_action_layout, null);

        // Initialise popup properties
        setContentView(popupView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background, so a tap outside the popup closes it.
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
            // The folder name serves as both the shortcut id and its label, so pinning the same
            // folder again reuses the id.
            String folderName = fragment.albumList.selectedNames.get(0);
            if (PermissionChecker.isPinShortcutSupported(fragment.l0())) {
                Context broadcastContext = fragment.l0();
                Context shortcutContext = fragment.l0();
                Intent[] intents = {new Intent(fragment.l0(), ActShortcut.class).putExtra("folderName", folderName)
                        .setAction("android.intent.action.MAIN")};
                Context iconContext = fragment.l0();
                IconCompat icon = IconCompat.createWithResource(iconContext.getResources(),
                        iconContext.getPackageName(), R.drawable.icon_logo);
                // An empty name throws out of the click handler before anything is pinned or
                // dismissed.
                if (TextUtils.isEmpty(folderName)) {
                    throw new IllegalArgumentException("Shortcut must have a non-empty label");
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // API 26 and up pins through ShortcutManager. Older versions fall back to the
                // launcher broadcast below.
                if (sdkInt >= 26) {
                    ShortcutManager shortcutManager = broadcastContext.getSystemService(ShortcutManager.class);
                    ShortcutInfo.Builder builder = new ShortcutInfo.Builder(shortcutContext, folderName)
                            .setShortLabel(folderName)
                            .setIntents(intents);
                    builder.setIcon(icon.toIcon(shortcutContext));
                    if (!TextUtils.isEmpty(null)) {
                        builder.setLongLabel(null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        builder.setDisabledMessage(null);
                    }
                    builder.setRank(0);
                    // setLongLived exists from API 29. Below that, the same flag is stored in the
                    // extras under "extraLongLived".
                    if (sdkInt >= 29) {
                        builder.setLongLived(false);
                    } else {
                        PersistableBundle extras = new PersistableBundle();
                        extras.putBoolean("extraLongLived", false);
                        builder.setExtras(extras);
                    }
                    // No callback intent, so nothing reports whether the user accepted the pin.
                    shortcutManager.requestPinShortcut(builder.build(), null);
                } else if (PermissionChecker.isPinShortcutSupported(broadcastContext)) {
                    // Legacy launchers take the shortcut through a broadcast
                    Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                    intent.putExtra("android.intent.extra.shortcut.INTENT", intents[0])
                            .putExtra("android.intent.extra.shortcut.NAME", folderName.toString());
                    // IconCompat type 2 is a resource icon. Its name has the form
                    // "pkg:drawable/icon_logo", which splits into package "pkg", type "drawable"
                    // and entry "icon_logo".
                    if (icon.mType == 2) {
                        Object iconObject = icon.mObj1;
                        if (iconObject != null) {
                            String resourceName = (String) iconObject;
                            if (resourceName.contains(":")) {
                                String typeAndEntry = resourceName.split(":", -1)[1];
                                String resourceType = typeAndEntry.split("/", -1)[0];
                                String entryName = typeAndEntry.split("/", -1)[1];
                                String resourcePackage = resourceName.split(":", -1)[0];
                                if ("0_resource_name_obfuscated".equals(entryName)) {
                                    Log.i("IconCompat",
                                            "Found obfuscated resource, not trying to update resource id for it");
                                } else {
                                    String iconPackage = icon.getResPackage();
                                    Resources resources;
                                    if ("android".equals(iconPackage)) {
                                        resources = Resources.getSystem();
                                    } else {
                                        PackageManager packageManager = shortcutContext.getPackageManager();
                                        try {
                                            ApplicationInfo applicationInfo =
                                                    packageManager.getApplicationInfo(iconPackage, 8192);
                                            if (applicationInfo != null) {
                                                resources = packageManager.getResourcesForApplication(applicationInfo);
                                            } else {
                                                resources = null;
                                            }
                                        } catch (PackageManager.NameNotFoundException e) {
                                            Log.e("IconCompat",
                                                    String.format("Unable to find pkg=%s for icon", iconPackage), e);
                                            resources = null;
                                        }
                                    }
                                    int identifier = resources.getIdentifier(entryName, resourceType, resourcePackage);
                                    // The stored id is refreshed when the name now resolves to a
                                    // different id.
                                    if (icon.mInt1 != identifier) {
                                        Log.i("IconCompat", "Id has changed for " + iconPackage + " " + resourceName);
                                        icon.mInt1 = identifier;
                                    }
                                }
                            }
                        }
                    }
                    int iconType = icon.mType;
                    Bitmap bitmap;
                    // A type 1 bitmap is passed as is. A type 2 resource is resolved in its own
                    // package's context. A type 5 adaptive bitmap is converted to a legacy icon.
                    // Any other type throws.
                    if (iconType != 1) {
                        if (iconType == 2) {
                            try {
                                intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
                                        Intent.ShortcutIconResource.fromContext(
                                                shortcutContext.createPackageContext(icon.getResPackage(), 0),
                                                icon.mInt1));
                            } catch (PackageManager.NameNotFoundException e) {
                                throw new IllegalArgumentException(
                                        LogText.start("Can't find package ").append(icon.mObj1).toString(), e);
                            }
                        } else {
                            if (iconType != 5) {
                                throw new IllegalArgumentException("Icon type not supported for intent shortcuts");
                            }
                            bitmap = IconCompat.createLegacyIconFromAdaptiveIcon((Bitmap) icon.mObj1, true);
                            intent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                        }
                    } else {
                        bitmap = (Bitmap) icon.mObj1;
                        intent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
                    }
                    broadcastContext.sendBroadcast(intent);
                }
            } else {
                Toast.makeText(fragment.l0(), "Shortcut not supported", Toast.LENGTH_SHORT).show();
            }
            // The fragment is notified and the popup closes whether or not a shortcut was made.
            delegate.fragment.onActionFinished();
            this.dismiss();
        });
        moveToLayout.setOnClickListener(v -> {
            // Move and copy open the same folder picker and differ only in the listener it reports
            // to.
            DeleteActionDelegate delegate = (DeleteActionDelegate) listener;
            FolderSortBottomSheet sheet = new FolderSortBottomSheet();
            sheet.albumSelectedListener = new FolderPickListener(delegate);
            sheet.G0(delegate.fragment.o(), "Select album dialog");
            this.dismiss();
        });
        copyToLayout.setOnClickListener(v -> {
            DeleteActionDelegate delegate = (DeleteActionDelegate) listener;
            FolderSortBottomSheet sheet = new FolderSortBottomSheet();
            sheet.albumSelectedListener = new AlbumCopyHandler(delegate);
            sheet.G0(delegate.fragment.o(), "Select album dialog");
            this.dismiss();
        });
        deleteLayout.setOnClickListener(v -> {
            DeleteActionDelegate delegate = (DeleteActionDelegate) listener;
            // Delete and pin run on new background threads. The popup closes at once, without
            // waiting for them.
            new Thread(new DeleteSelectedTask(delegate)).start();
            this.dismiss();
        });
        pinLayout.setOnClickListener(v -> {
            DeleteActionDelegate delegate = (DeleteActionDelegate) listener;
            new Thread(new ToggleSelectionTask(delegate)).start();
            this.dismiss();
        });
    }

    public interface AlbumActionListener {

    }
}

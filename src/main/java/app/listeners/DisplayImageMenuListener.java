/*
 * Handles the image viewer's popup menu: cast, slideshow, copy, move, delete, set as wallpaper and
 * a details dialog. Each image action works on the entry in the activity's static imageList at the
 * view pager's current item. Copy and move call the same activity method and differ only in the
 * static CopyMoveState.isCopy flag, which is set first.
 */
package app.listeners;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalia.gfzipe.Gallery.activity.SlideShowActivity;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Objects;

import util.FileNameUtils;
import utils.CopyMoveState;

public class DisplayImageMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final DisplayImageActivity activity;

    public DisplayImageMenuListener(DisplayImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        DisplayImageActivity displayImageActivity = activity;
        Objects.requireNonNull(displayImageActivity);
        switch (item.getItemId()) {
            case R.id.menuCast: {
                try {
                    // The Wi-Fi display settings screen is tried first. If no activity handles it,
                    // the cast settings screen is tried, and if that also fails a long toast says
                    // the device is not supported.
                    displayImageActivity.startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    try {
                        displayImageActivity.startActivity(new Intent("android.settings.CAST_SETTINGS"));
                    } catch (Exception unused) {
                        Toast.makeText(displayImageActivity, "Device not supported", Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
            case R.id.menuSlideshow:
                Intent intent = new Intent(displayImageActivity, SlideShowActivity.class);
                // The current pager index is passed under the "pos" extra.
                intent.putExtra("pos", displayImageActivity.viewPager.getCurrentItem());
                displayImageActivity.startActivity(intent);
                break;
            case R.id.menu_copy:
                // isCopy is static shared state, so it has to be set before copyOrMoveCurrentImage
                // runs: true for the copy item, false for move.
                CopyMoveState.isCopy = true;
                displayImageActivity.copyOrMoveCurrentImage();
                break;
            case R.id.menu_move:
                CopyMoveState.isCopy = false;
                displayImageActivity.copyOrMoveCurrentImage();
                break;
            case R.id.menu_delete:
                displayImageActivity.deleteCurrentImage();
                break;
            case R.id.menu_set_as_wallpaper: {
                WallpaperManager instance = WallpaperManager.getInstance(displayImageActivity);
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inMutable asks BitmapFactory for a mutable bitmap, not an immutable one.
                    options.inMutable = true;
                    Bitmap decodeFile = BitmapFactory.decodeFile(DisplayImageActivity.imageList.get(displayImageActivity.viewPager.getCurrentItem()).path, options);
                    String string;
                    // decodeFile returns null when the file can't be decoded. In that case the
                    // generic error toast is shown and the wallpaper is left as it was.
                    if (decodeFile == null) {
                        string = displayImageActivity.getString(R.string.error_msg_1);
                    } else {
                        instance.setBitmap(decodeFile);
                        string = displayImageActivity.getString(R.string.wallpaper_sucess_msg);
                    }
                    Toast.makeText(displayImageActivity, string, Toast.LENGTH_SHORT).show();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    Toast.makeText(displayImageActivity, displayImageActivity.getString(R.string.error_msg_1), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.menu_details:
                Dialog dialog = new Dialog(displayImageActivity, R.style.WideDialog);
                // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before
                // setContentView, or Android throws.
                dialog.requestWindowFeature(1);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_details);
                dialog.setCanceledOnTouchOutside(true);
                // A color value of 0 is fully transparent, so only the layout's own background
                // shows. Gravity 17 is Gravity.CENTER.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setGravity(17);
                File file = new File(DisplayImageActivity.imageList.get(displayImageActivity.viewPager.getCurrentItem()).path);
                TextView textView = (TextView) dialog.findViewById(R.id.txt_title);
                TextView textView2 = (TextView) dialog.findViewById(R.id.txt_format);
                TextView textView3 = (TextView) dialog.findViewById(R.id.txt_time);
                TextView textView4 = (TextView) dialog.findViewById(R.id.txt_resolution);
                TextView textView5 = (TextView) dialog.findViewById(R.id.txt_file_size);
                TextView textView6 = (TextView) dialog.findViewById(R.id.txt_duration);
                TextView textView7 = (TextView) dialog.findViewById(R.id.txt_path);
                // The duration row is always hidden for images. The resolution row is shown only
                // when reading the bounds succeeds.
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.lout_resolution);
                ((LinearLayout) dialog.findViewById(R.id.lout_duration)).setVisibility(View.GONE);
                TextView textView8 = (TextView) dialog.findViewById(R.id.btn_ok);
                // If the file no longer exists, the dialog still opens, showing the layout's
                // default texts.
                if (file.exists()) {
                    textView.setText(file.getName());
                    textView7.setText(file.getPath());
                    textView2.setText(FileNameUtils.getExtension(file.getPath()));
                    textView5.setText(Formatter.formatShortFileSize(displayImageActivity, file.length()));
                    // The date pattern comes from a string resource and is applied to
                    // lastModified, which is in milliseconds since the epoch.
                    textView3.setText(new SimpleDateFormat(displayImageActivity.getResources().getString(R.string.key_date_formate7)).format(Long.valueOf(file.lastModified())));
                    try {
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        // inJustDecodeBounds fills outWidth and outHeight without allocating
                        // pixels, so a 4000 by 3000 photo shows "4000 x 3000".
                        options2.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options2);
                        int i = options2.outHeight;
                        textView4.setText(options2.outWidth + " x " + i);
                        linearLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        linearLayout.setVisibility(View.GONE);
                    }
                }
                textView8.setOnClickListener(new DismissDialogListener2(displayImageActivity, dialog));
                dialog.show();
                break;
        }

        // Returning false reports the click as not consumed, even when an action above has already
        // run.
        return false;
    }
}

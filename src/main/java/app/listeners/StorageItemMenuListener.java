/*
 * Handles the popup menu for the entry at selectedIndex in StorageActivity's displayedFiles.
 * Details builds a dialog filled with title, path and format through FileInfoBinder, plus size and
 * modified time, and adds resolution for images or resolution and duration for videos. Rename
 * opens a dialog prefilled with the current name, wired to StorageRenameCancelListener and
 * StorageRenameConfirmListener. Share calls shareFile. Every branch returns false.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.gallery.helpers.DialogStyleUtils;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;
import util.FileNameUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

public class StorageItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final StorageActivity activity;

    public StorageItemMenuListener(StorageActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
     StorageActivity activity = this.activity;
        activity.getClass();
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_details) {
            Dialog dialog = new Dialog(activity, R.style.WideDialog);
            // Feature 1 is Window.FEATURE_NO_TITLE; with the transparent ColorDrawable and gravity
            // 17 (Gravity.CENTER), the layout's own background shows, centred.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_details);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(17);
            // The file is looked up from selectedIndex when the item is clicked, so that index
            // must still be inside displayedFiles or get throws.
            File file = new File(activity.displayedFiles.get(activity.selectedIndex).path);
            TextView textView = (TextView) dialog.findViewById(R.id.txt_title);
            TextView textView2 = (TextView) dialog.findViewById(R.id.txt_format);
            TextView textView3 = (TextView) dialog.findViewById(R.id.txt_time);
            TextView textView4 = (TextView) dialog.findViewById(R.id.txt_resolution);
            TextView textView5 = (TextView) dialog.findViewById(R.id.txt_file_size);
            TextView textView6 = (TextView) dialog.findViewById(R.id.txt_duration);
            TextView textView7 = (TextView) dialog.findViewById(R.id.txt_path);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.lout_duration);
            LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.lout_resolution);
            // Both optional rows start hidden and become visible only when image or video metadata
            // is read without an exception.
            linearLayout2.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            TextView textView8 = (TextView) dialog.findViewById(R.id.btn_ok);
            // For a missing file the dialog still opens, but none of the detail fields are filled
            // here.
            if (file.exists()) {
                // bindFileInfo fills the title, path and format views and returns a type string
                // that picks the image or video branch below; null skips both.
                String str = FileInfoBinder.bindFileInfo(file, textView, textView7, textView2);
                textView5.setText(Formatter.formatShortFileSize(activity, file.length()));
                // The helper sets the modified time; when it reports a directory, both media rows
                // stay hidden.
                if (FileDateHelper.setModifiedAndCheckDirectory(file, new SimpleDateFormat(activity.getResources().getString(R.string.key_date_formate7)), textView3)) {
                    linearLayout2.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                } else {
                    if (str != null && str.contains(activity.getString(R.string.tag_image))) {
                        try {
                            // inJustDecodeBounds reads only the image header, filling outWidth and
                            // outHeight without loading pixels, e.g. a 4000 by 3000 photo shows
                            // 4000 x 3000.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            textView4.setText(options.outWidth + " x " + options.outHeight);
                            linearLayout2.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            linearLayout2.setVisibility(View.GONE);
                        }
                    } else if (str != null && str.contains(activity.getString(R.string.tag_video))) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(file.getPath());
                            // Keys 19, 18 and 9 are METADATA_KEY_VIDEO_HEIGHT,
                            // METADATA_KEY_VIDEO_WIDTH and METADATA_KEY_DURATION; a missing value
                            // throws, and the catch hides both rows.
                            String extractMetadata = mediaMetadataRetriever.extractMetadata(19);
                            Objects.requireNonNull(extractMetadata);
                            int parseInt = Integer.parseInt(extractMetadata);
                            String extractMetadata2 = mediaMetadataRetriever.extractMetadata(18);
                            Objects.requireNonNull(extractMetadata2);
                            int parseInt2 = Integer.parseInt(extractMetadata2);
                            int parseLong = (int) Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                            textView6.setText(activity.formatDuration(parseLong));
                            // Width is printed before height, e.g. 1920X1080, and the duration in
                            // milliseconds goes to formatDuration.
                            textView4.setText(parseInt2 + "X" + parseInt);
                            linearLayout2.setVisibility(View.VISIBLE);
                            linearLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            linearLayout2.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.GONE);
                        } finally {
                            try {
                                // release runs in finally after success or failure, with its own
                                // catch so a release error does not leave this method.
                                mediaMetadataRetriever.release();
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                }
            }
            textView8.setOnClickListener(new StorageDismissListener2(activity, dialog));
            dialog.show();
        } else if (itemId == R.id.menu_rename) {
            activity.clearSelection();
            // The file is read after clearSelection, so the rename target is whatever
            // selectedIndex holds once that call returns.
            File file2 = new File(activity.displayedFiles.get(activity.selectedIndex).path);
            Dialog dialog2 = new Dialog(activity, R.style.WideDialog1);
            dialog2.requestWindowFeature(1);
            dialog2.setCancelable(true);
            dialog2.setContentView(R.layout.dialog_rename);
            dialog2.setCanceledOnTouchOutside(true);
            // The styling helper also returns the edt_file_name view, which is cast to the name
            // field.
            AppCompatEditText editText = (AppCompatEditText) DialogStyleUtils.styleDialogView(0, dialog2.getWindow(), dialog2, 17, R.id.edt_file_name);
            LinearLayout linearLayout3 = (LinearLayout) dialog2.findViewById(R.id.btn_cancel);
            LinearLayout linearLayout4 = (LinearLayout) dialog2.findViewById(R.id.btn_ok);
            file2.getName();
            String removeExtension;
            // Folders keep their full name; files show the name without extension, e.g. report.pdf
            // prefills report, and StorageRenameConfirmListener adds the extension back.
            if (file2.isDirectory()) {
                removeExtension = file2.getName();
            } else {
                removeExtension = FileNameUtils.removeExtension(file2.getName());
            }
            editText.setText(removeExtension);
            linearLayout3.setOnClickListener(new StorageRenameCancelListener(activity, dialog2));
            linearLayout4.setOnClickListener(new StorageRenameConfirmListener(activity, file2, editText, dialog2));
            dialog2.show();
        } else if (itemId == R.id.menu_share) {
            activity.shareFile();
        }
        return false;
    }
}

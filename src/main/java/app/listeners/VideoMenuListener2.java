/*
 * Handles the video screen's item menu for the entry at currentIndex. Details builds a dialog that
 * fills in file info through FileInfoBinder, size and modified time, then measures resolution for
 * images, or resolution and duration for videos. Rename opens a dialog prefilled with the name and
 * hands it to RenameClickListener, and Share delegates to shareMedia. Details and Rename act only
 * when the current entry is a MediaItem, and every branch returns false.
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

import util.FileNameUtils;
import app.gallery.helpers.DialogStyleUtils;
import model.MediaItem;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.VideoActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

public class VideoMenuListener2 implements PopupMenu.OnMenuItemClickListener {

    public final VideoActivity activity;

    public VideoMenuListener2(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        VideoActivity activity = this.activity;
        Objects.requireNonNull(activity);

        int id = item.getItemId();
        if (id == R.id.menu_details) {
            // Entries that are not MediaItem objects are ignored, so no dialog opens for them.
            if(activity.displayItems.get(activity.currentIndex) instanceof MediaItem) {
                MediaItem mediaItem = (MediaItem) activity.displayItems.get(activity.currentIndex);
                Dialog dialog = new Dialog(activity, R.style.WideDialog);
                dialog.requestWindowFeature(1);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_details);
                dialog.setCanceledOnTouchOutside(true);
                // A transparent window background means only the layout's own content is drawn.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
                dialog.getWindow().setGravity(17);
                File file = new File(mediaItem.path);
                TextView titleView = dialog.findViewById(R.id.txt_title);
                TextView formatView = dialog.findViewById(R.id.txt_format);
                TextView timeView = dialog.findViewById(R.id.txt_time);
                TextView resView = dialog.findViewById(R.id.txt_resolution);
                TextView sizeView = dialog.findViewById(R.id.txt_file_size);
                TextView durationView = dialog.findViewById(R.id.txt_duration);
                TextView pathView = dialog.findViewById(R.id.txt_path);
                LinearLayout loutDuration = dialog.findViewById(R.id.lout_duration);
                LinearLayout loutRes = dialog.findViewById(R.id.lout_resolution);
                // Both optional rows start hidden and are shown only after a measurement succeeds.
                loutRes.setVisibility(View.GONE);
                loutDuration.setVisibility(View.GONE);
                TextView okButton = dialog.findViewById(R.id.btn_ok);

                    // If the file no longer exists, the dialog still opens, but none of the fields
                    // below are filled in.
                    if (file.exists()) {
                        // The returned type string decides which measurement runs. A null type
                        // skips both the image and the video branches.
                        String fileType = FileInfoBinder.bindFileInfo(file, titleView, pathView, formatView);
                        long fileSize = file.length();
                        sizeView.setText(Formatter.formatShortFileSize(activity, fileSize));
                        SimpleDateFormat lastModDate = new SimpleDateFormat(activity.getResources().getString(R.string.key_date_formate7));
                        // When this helper returns true, the entry is treated as a folder and
                        // neither row is shown.
                        if (FileDateHelper.setModifiedAndCheckDirectory(file, lastModDate, timeView)) {
                            loutRes.setVisibility(View.GONE);
                            loutDuration.setVisibility(View.GONE);
                        } else if (fileType != null && fileType.contains(activity.getString(R.string.tag_image))) {
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inJustDecodeBounds reads only the image header, so outWidth and
                                // outHeight are filled without allocating pixels. A 1920 by 1080
                                // image shows as "1920 x 1080".
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                int imageHeight = options.outHeight;
                                int imageWidth = options.outWidth;
                                resView.setText(imageWidth + " x " + imageHeight);
                                loutRes.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loutRes.setVisibility(View.GONE);
                            }
                        } else if (fileType != null && fileType.contains(activity.getString(R.string.tag_video))) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(file.getPath());
                                // extractMetadata returns null for a missing key. Parsing null
                                // throws, which lands in the catch and hides both rows.
                                int height = Integer.parseInt(retriever.extractMetadata(19));
                                int width = Integer.parseInt(retriever.extractMetadata(18));
                                // Duration is cast to int milliseconds, so the range ends at
                                // 2,147,483,647 ms, about 596 hours.
                                int duration = (int) Long.parseLong(retriever.extractMetadata(9));
                                durationView.setText(activity.formatDuration(duration));
                                resView.setText(width + "X" + height);
                                loutRes.setVisibility(View.VISIBLE);
                                loutDuration.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loutRes.setVisibility(View.GONE);
                                loutDuration.setVisibility(View.GONE);
                            } finally {
                                try {
                                    retriever.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                okButton.setOnClickListener(new VideoDialogDismissListener(activity, dialog));
                dialog.show();
                    return false;
            }
            return false;
        } else if (id == R.id.menu_rename) {
            // Selection is cleared before the type check, so it happens even when the current
            // entry is not a MediaItem.
            activity.clearSelection();
            if(activity.displayItems.get(activity.currentIndex) instanceof MediaItem) {
                MediaItem mediaItem = (MediaItem) activity.displayItems.get(activity.currentIndex);

                File file = new File(mediaItem.path);
                Dialog dialog = new Dialog(activity, R.style.WideDialog1);
                dialog.requestWindowFeature(1);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_rename);
                dialog.setCanceledOnTouchOutside(true);
                AppCompatEditText nameInput = (AppCompatEditText) DialogStyleUtils.styleDialogView(0, dialog.getWindow(), dialog, 17, R.id.edt_file_name);
                LinearLayout cancelButton = dialog.findViewById(R.id.btn_cancel);
                LinearLayout okButton = dialog.findViewById(R.id.btn_ok);
                String fileName = file.getName();
                // Folders are prefilled with their full name. Files get the text returned by
                // FileNameUtils.removeExtension.
                if (file.isDirectory()) {
                    fileName = file.getName();
                } else {
                    String fileName1 = file.getName();
                    fileName = FileNameUtils.removeExtension(fileName1);
                }
                nameInput.setText(fileName);
                cancelButton.setOnClickListener(new VideoDialogCloseListener(activity, dialog));
                // RenameClickListener receives the original file, the input field and the dialog,
                // so it has both the rename target and the entered text.
                okButton.setOnClickListener(new RenameClickListener(activity, file, nameInput, dialog));
                dialog.show();
            }
            return false;
        } else if (id == R.id.menu_share) {
            activity.shareMedia();
            return false;
        } else {
            return false;
        }
    }

}

/*
 * Handles the image screen's popup menu for the item at the activity's selected index. Details
 * builds a dialog with name, path, format, size and modified time, adding pixel size for images or
 * resolution and duration for videos. Rename opens a dialog prefilled with the current name and
 * wires cancel and confirm listeners. Share hands off to the activity. Every branch returns false
 * and leaves the outcome to the dialogs and activity methods.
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
import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

public class ImageMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ImageActivity activity;

    public ImageMenuListener(ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ImageActivity imageActivity = this.activity;
        Objects.requireNonNull(imageActivity);
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_details) {
            // Only MediaItem entries are handled; any other list entry makes the details item do
            // nothing.
            if (imageActivity.listItems.get(imageActivity.selectedIndex) instanceof MediaItem) {
                MediaItem mediaItem = (MediaItem) imageActivity.listItems.get(imageActivity.selectedIndex);
                Dialog dialog = new Dialog(imageActivity, R.style.WideDialog);
                // Feature 1 is Window.FEATURE_NO_TITLE; together with the transparent
                // ColorDrawable(0) background and gravity 17 (Gravity.CENTER), the dialog layout
                // draws the whole centered card.
                dialog.requestWindowFeature(1);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_details);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setGravity(17);
                File file = new File(mediaItem.path);
                TextView textView = (TextView) dialog.findViewById(R.id.txt_title);
                TextView textView2 = (TextView) dialog.findViewById(R.id.txt_format);
                TextView textView3 = (TextView) dialog.findViewById(R.id.txt_time);
                TextView textView4 = (TextView) dialog.findViewById(R.id.txt_resolution);
                TextView textView5 = (TextView) dialog.findViewById(R.id.txt_file_size);
                TextView textView6 = (TextView) dialog.findViewById(R.id.txt_duration);
                TextView textView7 = (TextView) dialog.findViewById(R.id.txt_path);
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.lout_duration);
                LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.lout_resolution);

                // Duration and resolution rows start hidden and are shown only when the matching
                // metadata is read without error.
                linearLayout2.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);

                TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok);
                // A path that no longer exists leaves every field as the layout defines it, but
                // the dialog still opens with its OK button.
                if (file.exists()) {
                    String bindFileInfo = FileInfoBinder.bindFileInfo(file, textView, textView7, textView2);
                    textView5.setText(Formatter.formatShortFileSize(imageActivity, file.length()));
                    // When this helper returns true, both metadata rows stay hidden. Otherwise the
                    // format string from bindFileInfo picks the image or video branch, and a
                    // string matching neither leaves the rows hidden.
                    if (!FileDateHelper.setModifiedAndCheckDirectory(file, new SimpleDateFormat(imageActivity.getResources().getString(R.string.key_date_formate7)), textView3)) {
                        if (bindFileInfo == null || !bindFileInfo.contains(imageActivity.getString(R.string.tag_image))) {
                            if (bindFileInfo != null && bindFileInfo.contains(imageActivity.getString(R.string.tag_video))) {
                                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                                try {
                                    mediaMetadataRetriever.setDataSource(file.getPath());
                                    // Key 19 is METADATA_KEY_VIDEO_HEIGHT, 18 is
                                    // METADATA_KEY_VIDEO_WIDTH and 9 is METADATA_KEY_DURATION in
                                    // milliseconds; a missing value throws, and the catch hides
                                    // both rows.
                                    String extractMetadata = mediaMetadataRetriever.extractMetadata(19);
                                    Objects.requireNonNull(extractMetadata);
                                    int parseInt = Integer.parseInt(extractMetadata);
                                    String extractMetadata2 = mediaMetadataRetriever.extractMetadata(18);
                                    Objects.requireNonNull(extractMetadata2);
                                    int parseInt2 = Integer.parseInt(extractMetadata2);
                                    long parseLong = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                                    // The millisecond duration is cast to int before formatting,
                                    // which holds exactly for durations up to about 24 days.
                                    String formatDuration = imageActivity.formatDuration((int) parseLong);
                                    textView6.setText(formatDuration);
                                    // Width comes first: a video 1920 wide and 1080 high shows
                                    // 1920X1080.
                                    textView4.setText(parseInt2 + "X" + parseInt);
                                    linearLayout2.setVisibility(View.VISIBLE);
                                    linearLayout.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    linearLayout2.setVisibility(View.GONE);
                                    linearLayout.setVisibility(View.GONE);
                                } finally {
                                    try {
                                        // release runs in finally, so the retriever's native
                                        // resources are freed whether or not reading succeeded.
                                        mediaMetadataRetriever.release();
                                    } catch (Exception e3) {
                                        e3.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inJustDecodeBounds reads only the header dimensions without
                                // allocating a bitmap, so a 4000 x 3000 photo shows as 4000 x 3000
                                // at little cost.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                textView4.setText(options.outWidth + " x " + options.outHeight);
                                linearLayout2.setVisibility(View.VISIBLE);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                linearLayout2.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        linearLayout2.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.GONE);
                    }
                }
                btnOk.setOnClickListener(new ImageDismissListener(imageActivity, dialog));
                dialog.show();
            }
        } else if (itemId == R.id.menu_rename) {
            // clearSelection runs before the selected index is read, so the rename target is
            // whatever selectedIndex holds after that call.
            imageActivity.clearSelection();
            if (imageActivity.listItems.get(imageActivity.selectedIndex) instanceof MediaItem) {
                File file2 = new File(((MediaItem) imageActivity.listItems.get(imageActivity.selectedIndex)).path);
                Dialog dialog2 = new Dialog(imageActivity, R.style.WideDialog1);
                dialog2.requestWindowFeature(1);
                dialog2.setCancelable(true);
                dialog2.setContentView(R.layout.dialog_rename);
                dialog2.setCanceledOnTouchOutside(true);
                // styleDialogView is given the dialog, its window and gravity 17, and returns the
                // edt_file_name view, cast here to the edit text.
                AppCompatEditText editText = (AppCompatEditText) DialogStyleUtils.styleDialogView(0, dialog2.getWindow(), dialog2, 17, R.id.edt_file_name);
                LinearLayout linearLayout3 = (LinearLayout) dialog2.findViewById(R.id.btn_cancel);
                LinearLayout linearLayout4 = (LinearLayout) dialog2.findViewById(R.id.btn_ok);
                file2.getName();
                // Directories keep their full name, while files are prefilled with
                // FileNameUtils.removeExtension of the name. The confirm listener below receives
                // the file, the edit text and the dialog.
                editText.setText(file2.isDirectory() ? file2.getName() : FileNameUtils.removeExtension(file2.getName()));
                linearLayout3.setOnClickListener(new ImageCloseListener(imageActivity, dialog2));
                linearLayout4.setOnClickListener(new ImageRenameConfirmListener(imageActivity, file2, editText, dialog2));
                dialog2.show();
            }
        } else if (itemId == R.id.menu_share) {
            imageActivity.shareSelectedFiles();
        }
        // Returning false reports the click to PopupMenu as not consumed.
        return false;
    }
}

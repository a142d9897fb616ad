/*
 * Handles the audio screen's popup menu for the file at the activity's selected position. Details
 * opens a dialog with the file's name, path, type, size and date, and adds resolution and duration
 * rows only for image or video types. Rename opens a dialog filled with the current name, without
 * its extension for files, and passes the file, the field and the dialog to the rename handler.
 * Share hands off to the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.AudioActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

import app.gallery.helpers.DialogStyleUtils;
import util.FileNameUtils;

public class AudioMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final AudioActivity activity;

    public AudioMenuItemListener(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AudioActivity audioActivity = this.activity;

        // Fails at once with a NullPointerException if the listener was built without an activity.
        Objects.requireNonNull(audioActivity);

        int itemId = item.getItemId();
        if (itemId == R.id.menu_details) {
            TextView okButton;
            LinearLayout llDuration;
            boolean exists;
            TextView txtFileName;
            TextView txtFormat;
            TextView txtDateTime;
            TextView txtResolution;
            TextView txtFileSize;
            TextView txtDuration;
            TextView txtFilePath;
            LinearLayout llResolution;
            Dialog dialog = new Dialog(audioActivity, R.style.WideDialog);
            // Feature 1 is the no-title feature, and gravity 17 below is center, the same values
            // the rename branch uses by name.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_details);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(17);
            // The shown file is chosen by selectedPosition, so that index must be valid for
            // audioList when the menu fires.
            File file = new File(audioActivity.audioList.get(audioActivity.selectedPosition).path);

            txtFileName = (TextView) dialog.findViewById(R.id.txt_title);
            txtFormat = (TextView) dialog.findViewById(R.id.txt_format);
            txtDateTime = (TextView) dialog.findViewById(R.id.txt_time);
            txtResolution = (TextView) dialog.findViewById(R.id.txt_resolution);
            txtFileSize = (TextView) dialog.findViewById(R.id.txt_file_size);
            txtDuration = (TextView) dialog.findViewById(R.id.txt_duration);
            txtFilePath = (TextView) dialog.findViewById(R.id.txt_path);

            llDuration = (LinearLayout) dialog.findViewById(R.id.lout_duration);
            llResolution = (LinearLayout) dialog.findViewById(R.id.lout_resolution);

            // Both optional rows start hidden and are shown only when the values for them are read
            // successfully.
            llResolution.setVisibility(View.GONE);
            llDuration.setVisibility(View.GONE);

            okButton = (TextView) dialog.findViewById(R.id.btn_ok);
            // If the file is missing, none of the text views are filled, but the dialog is still
            // shown.
            if (file.exists()) {
                // The returned type string decides below which extra rows are filled.
                String type = FileInfoBinder.bindFileInfo(file, txtFileName, txtFilePath, txtFormat);
                txtFileSize.setText(Formatter.formatShortFileSize(audioActivity, file.length()));
                // The flag holds the negation of the helper's result, so resolution and duration
                // are probed only when the helper returns false.
                exists = FileDateHelper.setModifiedAndCheckDirectory(file, new SimpleDateFormat(audioActivity.getResources().getString(R.string.key_date_formate7)), txtDateTime) ^ true;
                try {
                    if (exists) {
                        if (type != null && type.contains(audioActivity.getString(R.string.tag_image))) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decoding with bounds only reads the width and height without loading
                            // the pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            txtResolution.setText(options.outWidth + " x " + options.outHeight);
                            llResolution.setVisibility(View.VISIBLE);
                        } else if (type == null || !type.contains(audioActivity.getString(R.string.tag_video))) {
                            llResolution.setVisibility(View.GONE);
                            llDuration.setVisibility(View.GONE);
                        } else {
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                            mediaMetadataRetriever.setDataSource(file.getPath());
                            // Keys 19, 18 and 9 are the video height, width and duration keys; a
                            // missing value makes requireNonNull or parsing throw, and the catch
                            // below hides both rows.
                            String heightText = mediaMetadataRetriever.extractMetadata(19);
                            Objects.requireNonNull(heightText);
                            int height = Integer.parseInt(heightText);
                            String widthText = mediaMetadataRetriever.extractMetadata(18);
                            Objects.requireNonNull(widthText);
                            int width = Integer.parseInt(widthText);
                            long timeInMillisec = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                            // The duration in milliseconds is cast to int before the activity
                            // formats it.
                            txtDuration.setText(audioActivity.formatDuration((int) timeInMillisec));
                            txtResolution.setText(width + "X" + height);
                            llResolution.setVisibility(View.VISIBLE);
                            llDuration.setVisibility(View.VISIBLE);
                            } finally {
                                // The retriever is released even when reading a value throws.
                                mediaMetadataRetriever.release();
                            }
                        }
                    } else {
                        llResolution.setVisibility(View.GONE);
                        llDuration.setVisibility(View.GONE);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    llResolution.setVisibility(View.GONE);
                    llDuration.setVisibility(View.GONE);
                }
            }

            okButton.setOnClickListener(new AudioDismissListener(audioActivity, dialog));
            dialog.show();
        } else if (itemId == R.id.menu_rename) {
            AppCompatEditText edtName;
            LinearLayout btnCancel;
            LinearLayout btnOk;

            audioActivity.clearSelection();

            File mFile = new File(audioActivity.audioList.get(audioActivity.selectedPosition).path);
            Dialog dialog = new Dialog(audioActivity, R.style.WideDialog1);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_rename);
            dialog.setCanceledOnTouchOutside(true);
            edtName = (AppCompatEditText) DialogStyleUtils.styleDialogView(0, dialog.getWindow(), dialog, Gravity.CENTER, R.id.edt_file_name);

            btnCancel = (LinearLayout) dialog.findViewById(R.id.btn_cancel);
            btnOk = (LinearLayout) dialog.findViewById(R.id.btn_ok);

            String fileName = mFile.getName();
            // Directories keep their full name; for files, the extension is removed before the
            // name is put in the field.
            CharSequence displayName = mFile.isDirectory() ? mFile.getName() : FileNameUtils.removeExtension(mFile.getName());
            edtName.setText(displayName);

            btnCancel.setOnClickListener(new AudioDismissListener2(audioActivity, dialog));

            // The rename handler gets the original File, so the new name from the field is applied
            // to that file.
            btnOk.setOnClickListener(new AudioRenameClickListener(audioActivity, mFile, edtName, dialog));
            dialog.show();
        } else if (itemId == R.id.menu_share) {
            audioActivity.shareFile();
        }

        // False is returned for every item, including ones not handled here.
        return false;
    }
}

/*
 * Handles the popup menu for the item at fragment.selectedIndex in fragment.items, so
 * selectedIndex must be set before the menu fires. The details choice builds a dialog with name,
 * path, format, size and modified time, and adds image dimensions or video resolution and duration
 * when the format text contains the image or video tag. The rename choice opens an edit dialog
 * prefilled from the file name and hands confirmation to RenameOkClickListener. The share choice
 * delegates to shareSelected. Every branch returns false, so the click is reported as not
 * consumed.
 */
package app.ui.listener;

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

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.ExcelFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

import app.listeners.FileDateHelper;
import app.listeners.FileInfoBinder;
import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogWindowUtils;
import util.FileNameUtils;
import listeners.RenameOkClickListener;

public class ExcelMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final ExcelFragment fragment;

    public ExcelMenuListener(ExcelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ExcelFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        int id = item.getItemId();
        if (id == R.id.menu_details) {
            Dialog dialog = new Dialog(fragment.getActivity(), R.style.WideDialog);
            // ColorDrawable(0) gives the dialog window a fully transparent background.
            DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_details, true).setBackgroundDrawable(new ColorDrawable(0));
            // 17 is Gravity.CENTER, which centres the dialog on screen.
            dialog.getWindow().setGravity(17);
            // If selectedIndex is not a valid index into items, get throws
            // IndexOutOfBoundsException before the dialog is shown.
            File file = new File(fragment.items.get(fragment.selectedIndex).path);
            TextView txtTitle = dialog.findViewById(R.id.txt_title);
            TextView txtFormat = dialog.findViewById(R.id.txt_format);
            TextView txtTime = dialog.findViewById(R.id.txt_time);
            TextView txtResolution = dialog.findViewById(R.id.txt_resolution);
            TextView txtFileSize = dialog.findViewById(R.id.txt_file_size);
            TextView txtDuration = dialog.findViewById(R.id.txt_duration);
            TextView txtPath = dialog.findViewById(R.id.txt_path);
            LinearLayout loutDuration = dialog.findViewById(R.id.lout_duration);
            LinearLayout loutResolution = dialog.findViewById(R.id.lout_resolution);
            // Resolution and duration rows start hidden and are made visible only when a media
            // branch below succeeds.
            loutResolution.setVisibility(View.GONE);
            loutDuration.setVisibility(View.GONE);
            TextView btnOk = dialog.findViewById(R.id.btn_ok);
            // For a missing file nothing is bound here, but the dialog still opens with its OK
            // button wired.
            if (file.exists()) {
                // The returned format string selects the media branches below, and a null return
                // skips both of them.
                String format = FileInfoBinder.bindFileInfo(file, txtTitle, txtPath, txtFormat);
                txtFileSize.setText(Formatter.formatShortFileSize(fragment.getActivity(), file.length()));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fragment.getResources().getString(R.string.key_date_formate7));
                // The helper receives txtTime and the date format. When it returns true, both
                // media rows stay hidden.
                if (FileDateHelper.setModifiedAndCheckDirectory(file, simpleDateFormat, txtTime)) {
                    loutResolution.setVisibility(View.GONE);
                    loutDuration.setVisibility(View.GONE);
                } else {
                    if (format != null && format.contains(fragment.getString(R.string.tag_image))) {
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // With inJustDecodeBounds set, only outWidth and outHeight are filled
                            // and no bitmap is allocated.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            int imageHeight = options.outHeight;
                            // For example, a 1920 by 1080 image shows as "1920 x 1080".
                            txtResolution.setText(options.outWidth + " x " + imageHeight);
                            loutResolution.setVisibility(View.VISIBLE);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            loutResolution.setVisibility(View.GONE);
                        }
                    }
                    if (format != null && format.contains(fragment.getString(R.string.tag_video))) {
                        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                        try {
                            metadataRetriever.setDataSource(file.getPath());
                            // Keys 19 and 18 are MediaMetadataRetriever's video height and width
                            // constants. A missing value fails requireNonNull and lands in the
                            // catch, which hides both rows.
                            String metadataString = metadataRetriever.extractMetadata(19);
                            Objects.requireNonNull(metadataString);
                            int videoHeight = Integer.parseInt(metadataString);
                            String extractedMetadata = metadataRetriever.extractMetadata(18);
                            Objects.requireNonNull(extractedMetadata);
                            int videoWidth = Integer.parseInt(extractedMetadata);
                            // Key 9 is the duration in milliseconds. It is parsed as a long and
                            // narrowed to int for formatDuration.
                            txtDuration.setText(fragment.formatDuration((int) Long.parseLong(metadataRetriever.extractMetadata(9))));
                            txtResolution.setText(videoWidth + "X" + videoHeight);
                            loutResolution.setVisibility(View.VISIBLE);
                            loutDuration.setVisibility(View.VISIBLE);
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            loutResolution.setVisibility(View.GONE);
                            loutDuration.setVisibility(View.GONE);
                        } finally {
                            try {
                                metadataRetriever.release();
                            } catch (Exception e4) {
                                e4.printStackTrace();
                            }
                        }
                    }
                }
            }
            btnOk.setOnClickListener(new ExcelDismissClickListener(fragment, dialog));
            dialog.show();
            return false;
        } else if (id == R.id.menu_rename) {
            // prepareRename runs first; the file is then read from the same selected index.
            fragment.prepareRename();
            File file2 = new File(fragment.items.get(fragment.selectedIndex).path);
            Dialog dialog2 = new Dialog(fragment.getActivity(), R.style.WideDialog1);
            // styleDialogView returns the view with id edt_file_name, which is cast to the edit
            // text holding the new name.
            AppCompatEditText edtFileName = (AppCompatEditText) DialogStyleUtils.styleDialogView(0, DialogWindowUtils.configureDialog(dialog2, 1, true, R.layout.dialog_rename, true), dialog2, 17, R.id.edt_file_name);
            LinearLayout btnCancel = dialog2.findViewById(R.id.btn_cancel);
            LinearLayout btnOk2 = dialog2.findViewById(R.id.btn_ok);
            file2.getName();
            // Directories show their full name; files show the result of
            // FileNameUtils.removeExtension.
            edtFileName.setText(file2.isDirectory() ? file2.getName() : FileNameUtils.removeExtension(file2.getName()));
            btnCancel.setOnClickListener(new ExcelCancelClickListener(fragment, dialog2));
            // The OK button's listener gets the fragment, the file, the input and the dialog so it
            // can act on all of them.
            btnOk2.setOnClickListener(new RenameOkClickListener(fragment, file2, edtFileName, dialog2));
            dialog2.show();
            return false;
        } else if (id != R.id.menu_share) {
            return false;
        } else {
            fragment.shareSelected();
            return false;
        }
    }
}

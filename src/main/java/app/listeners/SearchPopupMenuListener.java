/*
 * Handles the popup menu of the search screen for the item at selectedPosition in filteredList.
 * The details choice builds a dialog that shows name, path, format, size and modified time, plus
 * resolution for images and resolution and duration for videos. The rename choice opens a rename
 * dialog and hands the OK button to SearchRenameListener. The share choice delegates to the
 * activity. Every branch reads the activity's current selection, so filteredList and
 * selectedPosition must point at a valid entry before the menu is shown.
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

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.SearchActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

import app.gallery.helpers.DialogStyleUtils;
import util.FileNameUtils;

public class SearchPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final SearchActivity searchActivity;

    public SearchPopupMenuListener(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SearchActivity searchActivity = this.searchActivity;
        int itemId = item.getItemId();
        if (itemId == R.id.menu_details) {
            // A new details dialog is built on every click and is not kept anywhere after it is
            // shown.
            Dialog dialog = new Dialog(searchActivity, R.style.WideDialog);
            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
            // setContentView.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_details);
            dialog.setCanceledOnTouchOutside(true);
            // A colour of 0 is fully transparent, which lets the layout's own background show;
            // gravity 17 is Gravity.CENTER.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(17);
            File file = new File(searchActivity.filteredList.get(searchActivity.selectedPosition).path);
            TextView textView = (TextView) dialog.findViewById(R.id.txt_title);
            TextView textView2 = (TextView) dialog.findViewById(R.id.txt_format);
            TextView textView3 = (TextView) dialog.findViewById(R.id.txt_time);
            TextView textView4 = (TextView) dialog.findViewById(R.id.txt_resolution);
            TextView textView5 = (TextView) dialog.findViewById(R.id.txt_file_size);
            TextView textView6 = (TextView) dialog.findViewById(R.id.txt_duration);
            TextView textView7 = (TextView) dialog.findViewById(R.id.txt_path);
            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.lout_duration);
            LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.lout_resolution);
            // Both optional rows start hidden and are shown only when their data is read
            // successfully.
            linearLayout2.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            TextView okButton = (TextView) dialog.findViewById(R.id.btn_ok);
            // For a file that no longer exists, the dialog opens with only the OK button wired and
            // the text fields left unset.
            if (file.exists()) {
                String tag_file = FileInfoBinder.bindFileInfo(file, textView, textView7, textView2);
                textView5.setText(Formatter.formatShortFileSize(searchActivity, file.length()));
                // When the helper returns true, the entry is treated as a directory, and both
                // optional rows stay hidden.
                if (!FileDateHelper.setModifiedAndCheckDirectory(file, new SimpleDateFormat(searchActivity.getResources().
                        getString(R.string.key_date_formate7)), textView3)) {
                    if (tag_file != null && tag_file.contains(searchActivity.getString(R.string.tag_image))) {
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // With inJustDecodeBounds set, decodeFile fills in only outWidth and
                            // outHeight and returns no bitmap. For example, a 4000 by 3000 photo
                            // shows as "4000 x 3000".
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                            int i = options.outHeight;
                            textView4.setText(options.outWidth + " x " + i);
                            linearLayout2.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            linearLayout2.setVisibility(View.GONE);
                        }
                    } else if (tag_file != null && tag_file.contains(searchActivity.getString(R.string.tag_video))) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(file.getPath());
                            // Keys 19, 18 and 9 are MediaMetadataRetriever's video height, video
                            // width and duration in milliseconds. A 1920 by 1080 clip shows as
                            // "1920X1080", with a capital X, unlike the image format above.
                            String fixedRef = mediaMetadataRetriever.extractMetadata(19);
                            // A missing value throws here, and the catch below then hides both
                            // rows instead of showing partial data.
                            Objects.requireNonNull(fixedRef);
                            int parseInt = Integer.parseInt(fixedRef);
                            String fixedRef2 = mediaMetadataRetriever.extractMetadata(18);
                            Objects.requireNonNull(fixedRef2);
                            int parseInt2 = Integer.parseInt(fixedRef2);
                            String fixedRef3 = mediaMetadataRetriever.extractMetadata(9);
                            textView6.setText(searchActivity.formatDuration((int) Long.parseLong(fixedRef3)));
                            textView4.setText(parseInt2 + "X" + parseInt);
                            linearLayout2.setVisibility(View.VISIBLE);
                            linearLayout.setVisibility(View.VISIBLE);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            linearLayout2.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.GONE);
                        } finally {
                            try {
                                // Release runs whether or not reading succeeded, and a failure in
                                // release is only logged.
                                mediaMetadataRetriever.release();
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                        }
                    }
                } else {
                    linearLayout2.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                }
            }
            okButton.setOnClickListener(new DetailsOkClickListener(searchActivity, dialog));
            dialog.show();
        } else if (itemId == R.id.menu_rename) {
            // prepareRename is called before the selected file is read.
            searchActivity.prepareRename();
            File file = new File(searchActivity.filteredList.get(searchActivity.selectedPosition).path);
            Dialog dialog = new Dialog(searchActivity, R.style.WideDialog1);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_rename);
            dialog.setCanceledOnTouchOutside(true);
            AppCompatEditText nameEditText = (AppCompatEditText) DialogStyleUtils.styleDialogView(0, 
                    dialog.getWindow(), dialog, 17, R.id.edt_file_name);
            LinearLayout cancelBtn = (LinearLayout) dialog.findViewById(R.id.btn_cancel);
            LinearLayout okBtn = (LinearLayout) dialog.findViewById(R.id.btn_ok);
            file.getName();
            // Directories show their full name, while files show the name without its extension,
            // so the user edits only the base name.
            nameEditText.setText(file.isDirectory() ? file.getName() : FileNameUtils.removeExtension(file.getName()));
            cancelBtn.setOnClickListener(new DismissDialogListener(searchActivity, dialog));
            // The OK listener receives the file, the field and the dialog, and performs the rename
            // itself.
            okBtn.setOnClickListener(new SearchRenameListener(searchActivity, file, nameEditText, dialog));
            dialog.show();
        } else if (itemId == R.id.menu_share) {
            searchActivity.shareFile();
        }
        // false is returned for every item, including ids that match none of the branches.
        return false;
    }
}

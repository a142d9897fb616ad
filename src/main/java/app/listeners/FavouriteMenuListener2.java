/*
 * Handles FavouriteActivity's popup menu for the entry at selectedPosition in favouriteList.
 * Details builds an info dialog: FileInfoBinder fills title, path and format, Formatter fills
 * size, and FileDateHelper fills the modified time. It then adds resolution for images, or
 * resolution and duration for videos. Rename opens a dialog wired to FavouriteRenameCancelListener
 * and FavouriteRenameListener, and share delegates to activity.shareFile(). Every branch returns
 * false.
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
import util.FileNameUtils;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

// 收藏页弹出菜单点击监听（详情 / 重命名 / 分享）
public class FavouriteMenuListener2 implements PopupMenu.OnMenuItemClickListener {
    public final FavouriteActivity activity;
    public FavouriteMenuListener2(FavouriteActivity activity) { this.activity = activity; }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FavouriteActivity activity = this.activity;
        Objects.requireNonNull(activity);
        int itemId = menuItem.getItemId();

        // R.id.menu_details — 弹出详情对话框
        if (itemId == R.id.menu_details) {
            Dialog dialog = new Dialog(activity, R.style.WideDialog);
            // Feature 1 is Window.FEATURE_NO_TITLE. Together with the transparent background and
            // gravity 17 (Gravity.CENTER), only the layout's own content shows, centred.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_details);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(17);
            // selectedPosition must index a valid entry in favouriteList, otherwise get() throws.
            File file = new File(activity.favouriteList.get(activity.selectedPosition).path);
            TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
            TextView txt_format = (TextView) dialog.findViewById(R.id.txt_format);
            TextView txt_time = (TextView) dialog.findViewById(R.id.txt_time);
            TextView txt_resolution = (TextView) dialog.findViewById(R.id.txt_resolution);
            TextView txt_file_size = (TextView) dialog.findViewById(R.id.txt_file_size);
            TextView txt_duration = (TextView) dialog.findViewById(R.id.txt_duration);
            TextView txt_path = (TextView) dialog.findViewById(R.id.txt_path);
            LinearLayout lout_duration = (LinearLayout) dialog.findViewById(R.id.lout_duration);
            LinearLayout lout_resolution = (LinearLayout) dialog.findViewById(R.id.lout_resolution);

            // Both optional rows start hidden, so missing files and non-media files show neither
            // resolution nor duration.
            lout_resolution.setVisibility(View.GONE);
            lout_duration.setVisibility(View.GONE);
            TextView txt_ok = (TextView) dialog.findViewById(R.id.btn_ok);

            // For a missing file only the OK button is wired, and the text views keep whatever the
            // layout gives them.
            if (file.exists()) {
                // bindFileInfo fills title, path and format and returns a MIME type string. A null
                // result is handled below as neither image nor video.
                String mimeType = FileInfoBinder.bindFileInfo(file, txt_title, txt_path, txt_format);
                txt_file_size.setText(Formatter.formatShortFileSize(activity, file.length()));
                // When this helper returns true, both media rows stay hidden and no metadata is
                // read.
                if (FileDateHelper.setModifiedAndCheckDirectory(file, new SimpleDateFormat(activity.getResources().getString(R.string.key_date_formate7)), txt_time)) {
                    lout_resolution.setVisibility(View.GONE);
                    lout_duration.setVisibility(View.GONE);
                } else if (mimeType == null || !mimeType.contains(activity.getString(R.string.tag_image))) {
                    if (mimeType != null && mimeType.contains(activity.getString(R.string.tag_video))) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(file.getPath());
                            // Metadata keys 19 and 18 are video height and width, and key 9 is
                            // duration in milliseconds. The text reads width X height, for example
                            // 1920X1080. A missing key makes requireNonNull or parsing throw, and
                            // the catch then hides both rows.
                            String extractMetadata = mediaMetadataRetriever.extractMetadata(19);
                            Objects.requireNonNull(extractMetadata);
                            int parseInt = Integer.parseInt(extractMetadata);
                            String extractMetadata2 = mediaMetadataRetriever.extractMetadata(18);
                            Objects.requireNonNull(extractMetadata2);
                            int parseInt2 = Integer.parseInt(extractMetadata2);
                            // The duration is narrowed to int before formatDuration, which holds
                            // up to about 24.8 days of milliseconds.
                            txt_duration.setText(activity.formatDuration((int) Long.parseLong(mediaMetadataRetriever.extractMetadata(9))));
                            txt_resolution.setText(parseInt2 + "X" + parseInt);
                            lout_resolution.setVisibility(View.VISIBLE);
                            lout_duration.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            lout_resolution.setVisibility(View.GONE);
                            lout_duration.setVisibility(View.GONE);
                        } finally {
                            try {
                                // The retriever is released whether or not extraction succeeded,
                                // and an error while releasing is only logged.
                                mediaMetadataRetriever.release();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } else {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds reads only the image header, so outWidth and
                        // outHeight are filled without allocating the bitmap. If decoding fails,
                        // both are set to -1.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        txt_resolution.setText(options.outWidth + " x " + options.outHeight);
                        lout_resolution.setVisibility(View.VISIBLE);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        lout_resolution.setVisibility(View.GONE);
                    }
                }
            }
            // The OK button closes this details dialog.
            txt_ok.setOnClickListener(new FavouriteDetailsCloseListener(activity, dialog));
            dialog.show();

        // R.id.menu_rename — 弹出重命名对话框
        } else if (itemId == R.id.menu_rename) {
            // clearSelection() runs before selectedPosition is read to pick the file to rename.
            activity.clearSelection();
            File file2 = new File(activity.favouriteList.get(activity.selectedPosition).path);
            Dialog dialog2 = new Dialog(activity, R.style.WideDialog1);
            dialog2.requestWindowFeature(1);
            dialog2.setCancelable(true);
            dialog2.setContentView(R.layout.dialog_rename);
            dialog2.setCanceledOnTouchOutside(true);
            // styleDialogView gets gravity 17, the window, the dialog and the edit-text id, and
            // the view it returns is used as the name field.
            AppCompatEditText appCompatEditText = (AppCompatEditText)
                    DialogStyleUtils.styleDialogView(0, dialog2.getWindow(), dialog2, 17, R.id.edt_file_name);
            LinearLayout linearLayout = (LinearLayout) dialog2.findViewById(R.id.btn_cancel);
            LinearLayout linearLayout2 = (LinearLayout) dialog2.findViewById(R.id.btn_ok);
            file2.getName();
            // Folders show their full name in the field; files show the name without its
            // extension, so "song.mp3" appears as "song".
            appCompatEditText.setText(file2.isDirectory() ? file2.getName() : FileNameUtils.removeExtension(file2.getName()));
            linearLayout.setOnClickListener(new FavouriteRenameCancelListener(activity, dialog2));
            // The OK listener receives the file, the field and the dialog, so the rename itself
            // happens there.
            linearLayout2.setOnClickListener(new FavouriteRenameListener(activity, file2, appCompatEditText, dialog2));
            dialog2.show();

        // R.id.menu_share — 分享文件
        } else if (itemId == R.id.menu_share) {
            // shareFile() takes no argument, so the activity chooses the file from its own state.
            activity.shareFile();
        }
        return false;
    }
}

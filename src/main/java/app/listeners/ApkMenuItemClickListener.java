/*
 * Handles the popup menu for the APK entry at apkList.get(selectedPosition) in ApkActivity. The
 * details item builds a dialog from the file on disk; it shows the resolution and duration rows
 * only when the type tag returned by FileInfoBinder names an image or a video and the values can
 * be read. The rename item opens a dialog whose buttons go to ApkRenameCancelListener and
 * ApkRenameClickListener. The share item calls shareFile on the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ApkActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

import util.FileNameUtils;
import app.gallery.helpers.DialogStyleUtils;

public class ApkMenuItemClickListener implements PopupMenu.OnMenuItemClickListener
{
    /**
     * Activity whose apkList and selectedPosition decide which file each menu action works on.
     */
    public final ApkActivity activity;
    
    public ApkMenuItemClickListener(ApkActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        ApkActivity current = activity;
        MenuItem it = item;
        Objects.requireNonNull(current);
        // Any item id other than the three checked below falls through and does nothing.
        int itemId = it.getItemId();
        
        if(itemId == R.id.menu_details)
        {
            Dialog dialog = new Dialog(activity, R.style.WideDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_details);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(17);
            // The path comes from the selected list entry; if selectedPosition is outside apkList,
            // get throws before any dialog is shown.
            File details = new File(activity.apkList.get(activity.selectedPosition).path);
            TextView titleView = (TextView)dialog.findViewById(R.id.txt_title);
            TextView formatView = (TextView)dialog.findViewById(R.id.txt_format);
            TextView timeView = (TextView)dialog.findViewById(R.id.txt_time);
            TextView resolutionView = (TextView)dialog.findViewById(R.id.txt_resolution);
            TextView sizeView = (TextView)dialog.findViewById(R.id.txt_file_size);
            TextView durationView = (TextView)dialog.findViewById(R.id.txt_duration);
            TextView pathView = (TextView)dialog.findViewById(R.id.txt_path);
            LinearLayout layoutDuration = (LinearLayout)dialog.findViewById(R.id.lout_duration);
            LinearLayout layoutResolution = (LinearLayout)dialog.findViewById(R.id.lout_resolution);
            // Both optional rows start hidden, so a missing file, a directory or an unrecognised
            // type leaves them out.
            layoutResolution.setVisibility(View.GONE);
            layoutDuration.setVisibility(View.GONE);
            
            // When the file no longer exists the dialog still opens, but none of the fields below
            // are filled.
            if(details.exists())
            {
                // bindFileInfo fills the title, path and format views and returns a type tag that
                // may be null; the image and video checks below both test for null first.
                String fileType = FileInfoBinder.bindFileInfo(details, titleView, pathView, formatView);
                sizeView.setText(Formatter.formatShortFileSize(activity, details.length()));
                String format = activity.getResources().getString(R.string.key_date_formate7);
                // The pattern is read from the key_date_formate7 string resource, and
                // SimpleDateFormat uses the default locale.
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                // The last-modified time is written before the directory test, so directories also
                // show a date.
                boolean isDirectory = FileDateHelper.setModifiedAndCheckDirectory(details, sdf, timeView);
                if(isDirectory)
                {
                    layoutResolution.setVisibility(View.GONE);
                    layoutDuration.setVisibility(View.GONE);
                }
                else
                {
                    String tag = fileType;
                    
                    
                    // The tag is matched by substring against the tag_image resource, so any tag
                    // that contains that text counts as an image.
                    if(tag != null && tag.contains(activity.getString(R.string.tag_image)))
                    {
                        try
                        {
                            BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                            // With inJustDecodeBounds set, decodeFile only reads the image size
                            // into outWidth and outHeight and returns no bitmap, so no pixel
                            // memory is allocated.
                            bmpOptions.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(details.getAbsolutePath(), bmpOptions);
                            int height = bmpOptions.outHeight;
                            int width = bmpOptions.outWidth;
                            StringBuilder sb = new StringBuilder();
                            sb.append(width);
                            sb.append(" x ");
                            sb.append(height);
                            // For example, a 1920 by 1080 image shows "1920 x 1080".
                            resolutionView.setText((CharSequence)sb.toString());
                            layoutResolution.setVisibility(View.VISIBLE);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            layoutResolution.setVisibility(View.GONE);
                        }
                    }
                    else if(tag != null && tag.contains(activity.getString(R.string.tag_video)))
                    {
                        // The retriever is created outside the try so that the finally block can
                        // release it on every path.
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try
                        {
                            mediaMetadataRetriever.setDataSource(details.getPath());
                            String heightValue = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            // A missing height or width makes requireNonNull throw, which lands in
                            // the catch and hides both rows. A missing duration does the same,
                            // because Long.parseLong(null) throws NumberFormatException.
                            Objects.requireNonNull(heightValue);
                            int rawHeight = Integer.parseInt(heightValue);
                            String widthValue = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            Objects.requireNonNull(widthValue);
                            int rawWidth = Integer.parseInt(widthValue);
                            String durationValue = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // The duration metadata is milliseconds stored as text; it is narrowed
                            // to int before it is passed to formatDuration.
                            String duration = activity.formatDuration((int)Long.parseLong(durationValue));
                            durationView.setText((CharSequence) duration);
                            // Video dimensions use "X" with no spaces, for example "1280X720",
                            // unlike the image format above.
                            resolutionView.setText((CharSequence)(rawWidth + "X" + rawHeight));
                            layoutResolution.setVisibility(View.VISIBLE);
                            layoutDuration.setVisibility(View.VISIBLE);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                            layoutResolution.setVisibility(View.GONE);
                            layoutDuration.setVisibility(View.GONE);
                        }
                        finally
                        {
                            try
                            {
                                // release has its own try so that a failure while releasing does
                                // not escape the finally block.
                                mediaMetadataRetriever.release();
                            }
                            catch(Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            
            TextView btn = (TextView)dialog.findViewById(R.id.btn_ok);
            // The OK button closes the dialog through ApkDialogDismissListener.
            btn.setOnClickListener(new ApkDialogDismissListener(activity, dialog));
            dialog.show();
        }
        else if(itemId == R.id.menu_rename)
        {
            activity.clearSelection();
            
            File file = new File(activity.apkList.get(activity.selectedPosition).path);
            
            Dialog dialog = new Dialog(activity, R.style.WideDialog1);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_rename);
            dialog.setCanceledOnTouchOutside(true);
            // styleDialogView sets up the dialog window and returns the view with id
            // edt_file_name, which is used as the name field.
            AppCompatEditText editText = (AppCompatEditText) DialogStyleUtils.styleDialogView(0, dialog.getWindow(), dialog, 17, R.id.edt_file_name);
            LinearLayout lBtnCancel = (LinearLayout)dialog.findViewById(R.id.btn_cancel);
            LinearLayout lBtnOk = (LinearLayout)dialog.findViewById(R.id.btn_ok);
            String fileName = file.getName();
            // Directories show their full name; files show the result of
            // FileNameUtils.removeExtension.
            String displayName = file.isDirectory() ? file.getName() : FileNameUtils.removeExtension(file.getName());
            editText.setText((CharSequence)displayName);
            lBtnCancel.setOnClickListener(new ApkRenameCancelListener(activity, dialog));
            // The OK listener receives the File resolved above, so it is not looked up again when
            // the button is clicked.
            lBtnOk.setOnClickListener(new ApkRenameClickListener(activity, file, editText, dialog));
            dialog.show();
        }
        else if(itemId == R.id.menu_share)
        {
            activity.shareFile();
        }
        
        // Every item returns false, including the handled ones, so the click is reported as not
        // consumed.
        return false;
    }
}

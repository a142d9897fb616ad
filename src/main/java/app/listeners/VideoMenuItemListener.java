/*
 * Handles the video player's popup menu for the video on the current pager page. Copy and move set
 * the shared copy flag and start the activity's copy-or-move flow. Delete pauses playback and
 * builds a confirm dialog that keeps the page index. Details pauses playback and shows a dialog
 * with the name, path, type, size, date and, when it can be read, the resolution.
 */
package app.listeners;

import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.VideoPlayActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;

import app.editor.VideoPagerAdapter;
import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogViewUtils;
import utils.CopyMoveState;
import util.FileNameUtils;

public class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoPlayActivity activity;

    public VideoMenuItemListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        VideoPlayActivity activity = this.activity;

        Objects.requireNonNull(activity);

        switch (item.getItemId()) {
            case R.id.menu_copy: {
                // The shared flag is set before startCopyMove, so it already holds the chosen mode
                // when the flow begins.
                CopyMoveState.isCopy = true;
                activity.startCopyMove();
                break;
            }
            case R.id.menu_move: {
                CopyMoveState.isCopy = false;
                activity.startCopyMove();
                break;
            }
            case R.id.menu_delete: {
                // The activity's action type is set to 1 before the delete dialog appears.
                activity.actionType = 1;

                VideoPagerAdapter adapter = activity.pagerAdapter;
                // Playback is paused only when the adapter and its video view exist and the video
                // is playing.
                if (adapter != null && adapter.videoView != null && adapter.videoView.isPlaying()) {
                    adapter.videoView.pause();
                }

                // The index is taken now and given to the confirm handler, so the delete targets
                // the page open when the menu was used.
                int currentPosition = activity.viewPager.getCurrentItem();

                Dialog dialog = new Dialog(activity, R.style.WideDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_delete);
                dialog.setCanceledOnTouchOutside(true);

                View cancelButton = DialogViewUtils.showAndFindView(0, dialog.getWindow(), dialog, Gravity.CENTER, R.id.btn_cancel);
                cancelButton.setOnClickListener(new VideoDismissListener2(activity, dialog));

                View okButton = dialog.findViewById(R.id.btn_ok);
                // The confirm handler gets the dialog and the saved index; no dialog.show() call
                // follows in this branch.
                okButton.setOnClickListener(new TagPermissionClickListener(activity, dialog, currentPosition));
                break;
            }
            case R.id.menu_details: {
                VideoPagerAdapter adapter = activity.pagerAdapter;
                if (adapter != null && adapter.videoView != null && adapter.videoView.isPlaying()) {
                    adapter.videoView.pause();
                }

                Dialog dialog = new Dialog(activity, R.style.WideDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.dialog_details);
                dialog.setCanceledOnTouchOutside(true);

                TextView txtFormat = (TextView) DialogStyleUtils.styleDialogView(0, dialog.getWindow(), dialog, Gravity.CENTER, R.id.txt_format);
                TextView txtTime = (TextView) dialog.findViewById(R.id.txt_time);
                TextView txtResolution = (TextView) dialog.findViewById(R.id.txt_resolution);
                TextView txtFileSize = (TextView) dialog.findViewById(R.id.txt_file_size);
                TextView txtDuration = (TextView) dialog.findViewById(R.id.txt_duration);
                TextView txtPath = (TextView) dialog.findViewById(R.id.txt_path);
                TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok);
                TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_title);

                // The title is read from the list entry, so it is filled even when the file is
                // missing.
                txtTitle.setText(activity.videoList.get(activity.viewPager.getCurrentItem()).name);

                File file = new File(activity.videoList.get(activity.viewPager.getCurrentItem()).path);
                // Type, size, date and resolution are filled only for a file that exists; the path
                // below is always set.
                if (file.exists()) {
                    SimpleDateFormat sdf = new SimpleDateFormat(activity.getResources().getString(R.string.key_date_formate7));
                    txtFormat.setText(FileNameUtils.getMimeType(activity.videoList.get(activity.viewPager.getCurrentItem()).path));
                    txtFileSize.setText(Formatter.formatShortFileSize(activity, file.length()));
                    String modDate = sdf.format(file.lastModified());
                    txtTime.setText(modDate);

                    // Duration text is cleared and nothing else is written to it.
                    txtDuration.setText(null);
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(activity.videoList.get(activity.viewPager.getCurrentItem()).path);

                        // Keys 19 and 18 are the video height and width keys; a missing or bad
                        // value ends up in the catch, which hides the resolution view.
                        String height = mediaMetadataRetriever.extractMetadata(19);
                        Objects.requireNonNull(height);
                        String width = mediaMetadataRetriever.extractMetadata(18);
                        Objects.requireNonNull(width);
                        txtResolution.setText(Integer.parseInt(width) + "X" + Integer.parseInt(height));
                        txtResolution.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        txtResolution.setVisibility(View.GONE);
                    } finally {
                        // Release has its own try, so a failure there is only printed and the
                        // dialog still opens.
                        try {
                            mediaMetadataRetriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                txtPath.setText(activity.videoList.get(activity.viewPager.getCurrentItem()).path);
                btnOk.setOnClickListener(new VideoDismissListener3(activity, dialog));

                dialog.show();
                break;
            }
        }

        // False is returned for every item, including ones not handled here.
        return false;
    }
}

/*
 * On click, dismisses both stored dialogs and then asks VideoActivity to rename the stored file to
 * the stored name.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;

import java.io.File;

public class VideoActionListener implements View.OnClickListener {
    public final VideoActivity activity;
    public final Dialog firstDialog;
    public final Dialog secondDialog;
    public final File file;
    public final String name;


    /**
     * The target name is a String fixed when the listener is built, so later edits to any text
     * field do not change it.
     */
    public VideoActionListener(VideoActivity activity, Dialog firstDialog, Dialog secondDialog, File file, String name){
        this.activity = activity;
        this.firstDialog = firstDialog;
        this.secondDialog = secondDialog;
        this.file = file;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity activity = this.activity;
        Dialog firstDialog = this.firstDialog;
        Dialog secondDialog = this.secondDialog;
        File file = this.file;
        String name = this.name;

        firstDialog.dismiss();
        secondDialog.dismiss();
        activity.renameFile(file, name);
    }
}

/*
 * Validates and applies a new name typed into an audio rename dialog. An empty field shows an
 * error toast, and a directory is renamed directly. A file whose last dot-separated name part
 * differs from the old extension opens a validation dialog, whose buttons go to
 * AudioRestoreListener and RenameValidationConfirmListener. Otherwise the rename dialog closes and
 * AudioActivity.renameFile applies the new name.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.AudioActivity;

import java.io.File;
import java.util.Objects;

import util.FileNameUtils;
import app.gallery.helpers.DialogStyleUtils;

public class AudioRenameClickListener implements View.OnClickListener
{
    public final AudioActivity activity;
    public final File file;
    public final AppCompatEditText nameField;
    public final Dialog dialog;
    
    public AudioRenameClickListener(AudioActivity activity, File file, AppCompatEditText nameField, Dialog dialog)
    {
        this.activity = activity;
        this.file = file;
        this.nameField = nameField;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v)
    {
        AudioActivity activity = this.activity;
        File file = this.file;
        AppCompatEditText nameField = this.nameField;
        Dialog dialog = this.dialog;
        
        Objects.requireNonNull(activity);
        // The current extension is taken before any branch, so both the append and the comparison
        // below use it.
        String extPart = FileNameUtils.getExtension(file.getName());
        
        if(EditTextUtils.isEmpty(nameField))
        {
            String msg = activity.getString(R.string.new_name_error_msg);
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
        else if(nameField.getText().toString().equalsIgnoreCase(file.getName()))
        {
            dialog.show();
        }
        else if(file.isDirectory())
        {
            // Directories skip extension handling and receive the typed text unchanged.
            dialog.dismiss();
            activity.renameFile(file, nameField.getText().toString());
        }
        else
        {
            // When the typed name has no dot, the old extension is appended.
            String typedName = nameField.getText().toString();
            String newName = typedName.contains(activity.getString(R.string.dot))
                    ? typedName
                    : typedName + activity.getString(R.string.dot) + extPart;
            // For example, with extension mp3, typing "song.wav" gives the parts ["song", "wav"];
            // "wav" differs from "mp3", so the validation dialog opens instead of renaming.
            String[] parts = newName.split("\\.");
            
            if(!parts[parts.length - 1].equalsIgnoreCase(extPart))
            {
                Dialog validationDialog = new Dialog(activity, R.style.WideDialog);
                validationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                validationDialog.setCancelable(true);
                validationDialog.setContentView(R.layout.dialog_rename_validation);
                validationDialog.setCanceledOnTouchOutside(true);
                
                Window window = validationDialog.getWindow();
                int gravity = 17;
                int width = 0;
                
                // styleDialogView sets up the window and returns the cancel button; its listener
                // gets the name field and the proposed name.
                DialogStyleUtils.styleDialogView(width, window, validationDialog, gravity, R.id.btn_cancel)
                        .setOnClickListener(new AudioRestoreListener(activity, validationDialog, nameField, newName));
                
                // The confirm listener receives both dialogs and the file, so it can finish the
                // rename and close both dialogs.
                validationDialog.findViewById(R.id.btn_ok)
                        .setOnClickListener(new RenameValidationConfirmListener(activity, validationDialog, dialog, file, newName));
                
                validationDialog.show();
            }
            else
            {
                // A matching extension, even in different case such as "MP3", renames the file
                // immediately.
                dialog.dismiss();
                activity.renameFile(file, newName);
            }
        }
    }
}

/*
 * Checks a zip name typed into an APK-screen dialog, saves it on the activity and starts
 * compression, first checking write access when the activity asks for it. Each failed check shows
 * a toast and returns before anything is saved.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ApkActivity;

import java.io.File;
import java.util.Objects;

import utils.FileUtils;

public class ApkRenameClickListener2 implements View.OnClickListener {

    public final ApkActivity activity;
    public final AppCompatEditText nameField;
    public final Dialog dialog;

    public ApkRenameClickListener2(ApkActivity activity, Dialog dialog) {
        this.activity = activity;
        // The name field is looked up once, when the listener is built, so the dialog must already
        // have its content view set by then.
        this.nameField = dialog.findViewById(R.id.edt_file_name);
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ApkActivity activity = this.activity;
        AppCompatEditText nameField = this.nameField;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        if (nameField.getText().toString().isEmpty()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation), Toast.LENGTH_SHORT).show();
            return;
        }
        // A name like " backup" or "backup " is rejected here. Unlike the other failures, this one
        // also closes the dialog, so the user has to open it again.
        if (TextStartsWithUtil.startsWith(nameField, " ") || TextEndsWithUtil.endsWith(nameField, " ")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation1), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        }

        // The pattern "\\." matches a literal dot, and only the first piece is kept as the base
        // name, so with a plain split "photos.zip" gives "photos".
        String[] split = TextSplitter.splitText(nameField, "\\.");
        if (split.length == 0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation), Toast.LENGTH_SHORT).show();
            return;
        }
        String editTextFileName = split[0];
        // A clash means a file made of outputPath, the base name and the tag_zip string already
        // exists. The dialog stays open so another name can be tried.
        if (new File(activity.outputPath + File.separator + editTextFileName + activity.getString(R.string.tag_zip)).exists()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.file_name_used_msg), Toast.LENGTH_SHORT).show();
            return;
        }

        // The name is stored on the activity before either startCompress call below.
        activity.zipFileName = editTextFileName;

        dialog.dismiss();

        if (!activity.requiresPermissionCheck) {
            activity.startCompress();
            return;
        }

        // pendingAction is set to 3 before the access check runs.
        activity.pendingAction = 3;
        int permission = FileUtils.checkWriteAccess(new File(activity.sourcePath), activity);
        // A result of 2 shows the permission message and skips compression. Any other result
        // compresses right away.
        if (permission == 2) {
            Toast.makeText(activity, activity.getString(R.string.permission_msg), Toast.LENGTH_SHORT).show();
        } else {
            activity.startCompress();
        }
    }
}

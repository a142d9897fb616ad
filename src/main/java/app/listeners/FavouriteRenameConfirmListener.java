/*
 * Validates the name typed into a dialog field and, when usable, stores it in the activity's
 * zipName and starts the zip, with a toast for each rejection. A name is rejected when empty, when
 * it begins or ends with a space, or when a file of that name already exists under parentPath.
 * When permissionRequired is set, write access to zipSourcePath is checked before zipping.
 */
package app.listeners;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;
import utils.FileUtils;

import java.io.File;

public class FavouriteRenameConfirmListener implements View.OnClickListener {
    public final FavouriteActivity activity;
    public final AppCompatEditText input;
    public final Dialog dialog;

    public FavouriteRenameConfirmListener(FavouriteActivity activity, AppCompatEditText editText, Dialog dialog) {
        this.activity = activity;
        this.input = editText;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FavouriteActivity activity = this.activity;
        AppCompatEditText editText = this.input;
        Dialog dialog = this.dialog;
        activity.getClass();
        Resources resources;
        // r1 starts as the empty-name message and is reassigned only on the other branches, so the
        // final else shows it unchanged.
        int r1 = R.string.extract_validation;
        int r2 = R.string.file_name_used_msg;
        if (!editText.getText().toString().isEmpty()) {
            // A leading or trailing space closes the dialog after the toast, while the empty and
            // existing-name cases leave it open.
            if (TextStartsWithUtil.startsWith(editText, " ") || TextEndsWithUtil.endsWith(editText, " ")) {
                resources = activity.getResources();
                r1 =R.string.zip_validation1;
                Toast.makeText(activity, resources.getString(r1), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } else {
                String obj = editText.getText().toString();
                File file = new File(activity.parentPath + File.separator + obj);
                if (!file.exists()) {
                    // zipName is stored and the dialog closed before either startZip call or the
                    // permission toast.
                    activity.zipName = obj;
                    dialog.dismiss();
                    if (!activity.permissionRequired) {
                        activity.startZip();
                    } else {
                        // requestCode 4 is set before the access check; a checkWriteAccess result
                        // of 2 shows the permission warning instead of zipping, any other result
                        // zips.
                        activity.requestCode = 4;
                        if (FileUtils.checkWriteAccess(new File(activity.zipSourcePath), activity) != 2) {
                            activity.startZip();
                        } else {
                            resources = activity.getResources();
                            r1 = R.string.tag_permission_warn;
                            Toast.makeText(activity, resources.getString(r1), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    resources = activity.getResources();
                    r1 = r2;
                    Toast.makeText(activity, resources.getString(r1), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            resources = activity.getResources();
            Toast.makeText(activity, resources.getString(r1), Toast.LENGTH_SHORT).show();
        }
    }
}

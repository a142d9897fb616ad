/*
 * OK handler for a SearchFragment dialog. It closes the dialog, sets actionType to 1 and calls
 * performAction. If the target is external and checkWriteAccess returns 2, it shows a permission
 * warning toast and does not call performAction.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.SearchFragment;

import java.io.File;

import utils.FileUtils;

public class SearchDismissClickListener implements View.OnClickListener {
    public final SearchFragment fragment;
    public final Dialog _dialog;

    public SearchDismissClickListener(SearchFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this._dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this._dialog.dismiss();
        // actionType is set before the access check, so it stays 1 even when the action is
        // blocked.
        this.fragment.actionType = 1;
        if (this.fragment.isExternal) {
            if (FileUtils.checkWriteAccess(new File(this.fragment.filePath), this.fragment.getActivity()) == 2) {
                Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        this.fragment.performAction();
    }
}

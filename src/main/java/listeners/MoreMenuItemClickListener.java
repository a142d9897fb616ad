/*
 * Dispatches an item of a documents tab's more menu by id. The Excel tab hands the whole click to
 * ExcelMenuListener; other tabs get a details or rename dialog for the document at selectedIndex,
 * or shareSelected for the share item. On the rename dialog the tab type picks the cancel and OK
 * listeners, so tab-specific rename rules live in those listeners. Any other id does nothing.
 */
package listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.ExcelFragment;
import com.zallalia.gfzipe.Ui.fragment.PdfFragment;
import com.zallalia.gfzipe.Ui.fragment.TextFragment;
import com.zallalia.gfzipe.Ui.fragment.WordFragment;

import java.io.File;
import java.text.SimpleDateFormat;

import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogWindowUtils;
import app.listeners.FileDateHelper;
import app.listeners.FileInfoBinder;
import app.ui.listener.DialogDismissClickListener;
import app.ui.listener.ExcelMenuListener;
import app.ui.listener.TextRenameClickListener;
import app.ui.listener.WordDismissClickListener;
import util.FileNameUtils;

/**
 * The bottom bar's "more" menu of a documents tab: details or rename of the one selected document
 * (selectedIndex), or share of the selection.
 */
public class MoreMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PdfFragment fragment;

    public MoreMenuItemClickListener(PdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        PdfFragment fragment = this.fragment;
        // The Excel tab has its own menu listener.
        if (fragment instanceof ExcelFragment) {
            // This path returns whatever ExcelMenuListener reports, unlike the fixed false below.
            return new ExcelMenuListener((ExcelFragment) fragment).onMenuItemClick(item);
        }
        int id = item.getItemId();
        if (id == R.id.menu_details) {
            // selectedIndex must point into items; the details and rename branches both read it
            // with no bound check.
            File file = new File(fragment.items.get(fragment.selectedIndex).path);
            Dialog dialog = new Dialog(fragment.getActivity(), R.style.WideDialog);
            DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_details, true).setBackgroundDrawable(new ColorDrawable(0));
            FileInfoBinder.bindFileInfo(file, dialog.findViewById(R.id.txt_title), dialog.findViewById(R.id.txt_path), dialog.findViewById(R.id.txt_format));
            ((TextView) dialog.findViewById(R.id.txt_file_size)).setText(Formatter.formatShortFileSize(fragment.getActivity(), file.length()));
            // The modified time uses a pattern held in a string resource, formatted in the default
            // locale.
            FileDateHelper.setModifiedAndCheckDirectory(file, new SimpleDateFormat(fragment.getString(R.string.key_date_formate7)), dialog.findViewById(R.id.txt_time));
            // Documents have no resolution or duration.
            dialog.findViewById(R.id.lout_resolution).setVisibility(View.GONE);
            dialog.findViewById(R.id.lout_duration).setVisibility(View.GONE);
            // OK here uses SameNameOkClickListener, the same class that cancels the rename dialog
            // on tabs other than Text and Word.
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new SameNameOkClickListener(fragment, dialog));
            dialog.show();
        } else if (id == R.id.menu_rename) {
            File file = new File(fragment.items.get(fragment.selectedIndex).path);
            Dialog dialog = new Dialog(fragment.getActivity(), R.style.WideDialog1);
            AppCompatEditText edtFileName = (AppCompatEditText) DialogStyleUtils.styleDialogView(0, DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_rename, true), dialog, 17, R.id.edt_file_name);
            // The field shows the name without its extension; the OK listener adds it back.
            edtFileName.setText(file.isDirectory() ? file.getName() : FileNameUtils.removeExtension(file.getName()));
            View btnCancel = dialog.findViewById(R.id.btn_cancel);
            View btnOk = dialog.findViewById(R.id.btn_ok);
            // The Text and Word tabs cancel, and the Text tab confirms, through their own listeners.
            if (fragment instanceof TextFragment) {
                ((TextFragment) fragment).currentPath = file.getParent();
                // Before these listeners are set, the Text tab's currentPath is set to the file's
                // parent folder.
                btnCancel.setOnClickListener(new DialogDismissClickListener((TextFragment) fragment, dialog));
                btnOk.setOnClickListener(new TextRenameClickListener((TextFragment) fragment, file, edtFileName, dialog));
            } else {
                // Word cancels through WordDismissClickListener and every other tab through
                // SameNameOkClickListener; both use RenameOkClickListener for OK.
                btnCancel.setOnClickListener(fragment instanceof WordFragment
                        ? new WordDismissClickListener((WordFragment) fragment, dialog)
                        : new SameNameOkClickListener(fragment, dialog));
                btnOk.setOnClickListener(new RenameOkClickListener(fragment, file, edtFileName, dialog));
            }
            dialog.show();
        } else if (id == R.id.menu_share) {
            fragment.shareSelected();
        }
        // False reports the item as not consumed, for every handled and unhandled id alike.
        return false;
    }
}

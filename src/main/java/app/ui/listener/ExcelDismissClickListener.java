/*
 * Closes the ExcelFragment details dialog when its OK button is clicked. Only the dialog is
 * stored; the fragment argument is dropped.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.fragment.ExcelFragment;

public class ExcelDismissClickListener implements View.OnClickListener {
    public final Dialog _dialog;

    public ExcelDismissClickListener(ExcelFragment _excelFragment, Dialog dialog) {
        this._dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this._dialog.dismiss();
    }

}

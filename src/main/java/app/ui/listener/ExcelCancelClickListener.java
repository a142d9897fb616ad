/*
 * Cancel-button handler for an ExcelFragment dialog, such as the rename dialog. It dismisses the
 * given dialog; the fragment argument is not kept.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.fragment.ExcelFragment;

public class ExcelCancelClickListener implements View.OnClickListener {
    public final Dialog _dialog;

    public ExcelCancelClickListener(ExcelFragment _excelFragment, Dialog dialog) {
        this._dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this._dialog.dismiss();
    }

}

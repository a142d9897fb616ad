/*
 * Deletes every row of the sendhistory and receivehistory tables through a new HistoryDbHelper. It
 * then closes the helper, shows the deleted message and dismisses the confirming dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.SettingActivity;

import java.util.Objects;

import database.HistoryDbHelper;

public class ClearHistoryClickListener implements View.OnClickListener
{
    public final SettingActivity activity;
    public final Dialog dialog;
    
    public ClearHistoryClickListener(SettingActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v)
    {
        SettingActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        SQLiteOpenHelper dbHelper = new HistoryDbHelper(activity);
        // A null where clause deletes all rows but keeps the table.
        dbHelper.getWritableDatabase().delete("sendhistory", null, null);
        dbHelper.getWritableDatabase().delete("receivehistory", null, null);
        // The helper is closed only after both deletes have run; a new helper is created on each
        // click.
        dbHelper.close();
        String message = activity.getResources().getString(R.string.deleted_msg);
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        dialog.dismiss();
    }
}

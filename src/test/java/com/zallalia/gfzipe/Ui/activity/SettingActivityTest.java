/*
 * Drives the settings screen. Clear history is checked against the database HistoryDbHelper opens,
 * and About by the intent it starts. Clear history asks first: cancel leaves both tables as they
 * were, while ok empties sendhistory and receivehistory and toasts.
 */
package com.zallalia.gfzipe.Ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.zallalia.gfzipe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import database.HistoryDbHelper;

/**
 * The settings screen, started as Home's Settings tile starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static long rows(SQLiteDatabase db, String table) {
        // Counts every row in the table.
        return DatabaseUtils.queryNumEntries(db, table);
    }

    @Test
    public void clearHistoryEmptiesBothTablesOnlyAfterConfirming() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Seeds one send row and two receive rows, so the counts also show the tables are cleared
        // independently.
        SQLiteDatabase db = new HistoryDbHelper(activity).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", "a.jpg");
        values.put("path", "/sdcard/a.jpg");
        db.insert("sendhistory", null, values);
        db.insert("receivehistory", null, values);
        db.insert("receivehistory", null, values);

        activity.findViewById(R.id.ll_clear_history).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel must leave the counts at 1 and 2.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(1, rows(db, "sendhistory"));
        assertEquals(2, rows(db, "receivehistory"));

        activity.findViewById(R.id.ll_clear_history).performClick();
        // A second tap opens a fresh dialog, and its ok empties both tables.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(0, rows(db, "sendhistory"));
        assertEquals(0, rows(db, "receivehistory"));
        assertEquals("History cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.ll_about).performClick();
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

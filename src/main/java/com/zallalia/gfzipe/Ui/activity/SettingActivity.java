/*
 * Settings screen whose three rows share one onClick: back finishes the activity, clear history
 * opens a confirm dialog, and about starts AboutUsActivity. In the dialog, cancel goes to
 * SettingDismissListener and OK goes to ClearHistoryClickListener, and both are handed the dialog.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zallalia.gfzipe.R;

import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogWindowUtils;
import app.listeners.ClearHistoryClickListener;
import app.listeners.SettingDismissListener;
import base.BaseActivity;

/**
 * Settings: clear the send/receive history (after a confirm dialog) and open About.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_clear_history).setOnClickListener(this);
        findViewById(R.id.ll_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Finishing returns to whichever screen opened settings.
            finish();
        } else if (id == R.id.ll_clear_history) {
            Dialog dialog = new Dialog(this, R.style.WideDialog);
            DialogStyleUtils.styleDialogView(0, DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_clear_history, true), dialog, 17, R.id.btn_cancel).setOnClickListener(new SettingDismissListener(this, dialog));
            // Nothing is cleared until OK is tapped in this dialog.
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new ClearHistoryClickListener(this, dialog));
            dialog.show();
        } else if (id == R.id.ll_about) {
            startActivity(new Intent(this, AboutUsActivity.class));
        }
    }
}

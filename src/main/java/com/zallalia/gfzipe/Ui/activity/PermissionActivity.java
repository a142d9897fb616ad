/*
 * Shows the permission layout and, when its allow button is tapped, asks the system for read and
 * write external storage in one request tagged REQUEST_STORAGE. The answer arrives in
 * onRequestPermissionsResult. That method rechecks both grants through
 * SplashActivity.hasStorageAccess instead of reading grantResults. If both are granted, it opens
 * HomeActivity and finishes, so back does not return here.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zallalia.gfzipe.R;

/**
 * Asks for the storage permissions ("Allow"); once they are granted it goes to Home.
 */
public class PermissionActivity extends AppCompatActivity {
    public static final int REQUEST_STORAGE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If either permission is refused, nothing happens and the screen stays, so the user can
        // tap allow again.
        if (requestCode == REQUEST_STORAGE && SplashActivity.hasStorageAccess(this)) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }
}

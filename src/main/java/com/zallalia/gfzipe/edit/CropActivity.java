/*
 * Loads the picture from key_image_path into the crop view through CropImageTarget. On save, it
 * takes the cropped bitmap from CropResultTask, writes it as a JPEG at quality 100 over
 * key_output_path, and returns the path under key_crop_path. Close finishes without setting a
 * result, which the caller receives as RESULT_CANCELED.
 */
package com.zallalia.gfzipe.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.isseiaoki.simplecropview.CropImageView;
import com.zallalia.gfzipe.R;

import java.io.File;
import java.io.FileOutputStream;

import app.editor2.CropImageTarget;
import app.editor2.CropResultTask;
import base.BaseActivity;

/**
 * Rectangular crop (nothing opens it; EditActivity opens FreeCropActivity): the frame of the
 * crop view is dragged over the picture; save writes the part under it as a JPEG to the output
 * path and returns it under key_crop_path.
 */
public class CropActivity extends BaseActivity {
    public String imagePath, outputPath;
    public CropImageView cropView;
    public Bitmap croppedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        imagePath = getIntent().getStringExtra(getString(R.string.key_image_path));
        outputPath = getIntent().getStringExtra(getString(R.string.key_output_path));
        cropView = findViewById(R.id.crop_view);
        // Unlike the beauty and paint tools, this load leaves Glide's memory and disk caches on.
        Glide.with(this).asBitmap().load(imagePath).into(new CropImageTarget(this));
        findViewById(R.id.img_close).setOnClickListener(v -> finish());
        findViewById(R.id.img_save).setOnClickListener(this::onSaveClick);
    }

    public void onSaveClick(View view) {
        try {
            // The task is called directly on the main thread rather than through a scheduler.
            // Anything it throws falls to the catch below, which keeps the activity open and shows
            // the error toast.
            croppedBitmap = (Bitmap) new CropResultTask(this).call();
            File file = new File(outputPath);
            if (file.exists()) {
                file.delete();
            }
            // Try-with-resources closes the stream even if compress throws.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
            Intent intent = new Intent();
            intent.putExtra(getString(R.string.key_crop_path), file.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.save_error_msg, Toast.LENGTH_SHORT).show();
        }
    }
}

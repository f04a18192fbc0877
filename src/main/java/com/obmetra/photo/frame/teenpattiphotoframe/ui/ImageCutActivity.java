/*
 * Talks to its caller only through static AppState fields, not intent extras. The caller must set
 * imagePath before starting it and should read croppedBitmap only on RESULT_OK.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import unnamed.AppState;
import unnamed.CropRectView;

/**
 * Opens the photo at AppState.imagePath; Done puts the dragged rectangle of it into
 * AppState.croppedBitmap and returns RESULT_OK. Back returns no result.
 */
public class ImageCutActivity extends AppCompatActivity implements View.OnClickListener {
    private CropRectView cropView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cut);
        // Null when the file can't be read or decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(AppState.imagePath);
        if (bitmap == null) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
            return;
        }
        this.cropView = (CropRectView) findViewById(R.id.cropView);
        this.cropView.setImageBitmap(bitmap);
        findViewById(R.id.btnDone).setOnClickListener(this);
    }

    /**
     * btnDone is the only view given this listener, so any click here means Done.
     */
    public void onClick(View view) {
        AppState.croppedBitmap = this.cropView.getCroppedBitmap();
        setResult(RESULT_OK);
        finish();
    }
}

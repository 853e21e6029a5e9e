/*
 * Shows the editor's current picture, decoded from the file path in "picture", in a crop view,
 * with Done starting a SaveCropTask. CropProgressTask, built from that SaveCropTask, is what
 * closes this screen, returning imageUri as "myResult" after a short wait dialog.
 */
package com.rasengan.anime.jutsu.Camera.super_power.activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.rasengan.anime.jutsu.Camera.super_power.R;

import unnamed.CropImageView;
import unnamed.InterstitialAdHelper;
import unnamed.SaveCropTask;

// Crops the editor's picture ("picture": a file path) and returns the crop's path as "myResult".
public class CropActivity extends Activity {

    public CropImageView cropView;
    /**
     * CropProgressTask sends this value back as "myResult". The editor ignores a null value.
     */
    public String imageUri;
    public InterstitialAdHelper interstitialAdHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        interstitialAdHelper = new InterstitialAdHelper(this, false);
        cropView = findViewById(R.id.cropView);
        // decodeFile returns null for a missing or undecodable path, and the crop view then
        // receives null.
        cropView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("picture")));
        findViewById(R.id.done).setOnClickListener(v -> new SaveCropTask(this).execute());
    }
}

/*
 * Puts the picture chosen on Home into a crop view, reading it through the content resolver
 * because "picture" holds a content or file URI rather than a path. Done runs SaveStartCropTask.
 * The tests expect the centred square to be saved as snap_crop<digits>.png in the private Images
 * folder and the editor to open on that path, whether or not an ad is loaded.
 */
package com.rasengan.anime.jutsu.Camera.super_power.activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.rasengan.anime.jutsu.Camera.super_power.R;

import java.io.IOException;
import java.io.InputStream;

import unnamed.CropImageView;
import unnamed.InterstitialAdHelper;
import unnamed.SaveStartCropTask;

// Crops the picture picked on Home ("picture": its URI), then opens the editor.
public class StartCropActivity extends Activity {

    public InterstitialAdHelper interstitialAdHelper;
    public CropImageView cropView;
    public String imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        interstitialAdHelper = new InterstitialAdHelper(this, false);
        cropView = findViewById(R.id.cropView);
        // A URI that cannot be opened throws FileNotFoundException, an IOException, which is
        // logged. The crop view then stays without a picture, and try-with-resources closes any
        // stream that was opened.
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("picture")))) {
            // decodeStream returns null for data it cannot decode.
            cropView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Log.e("StartCropActivity", "Cannot read the picture", e);
        }
        findViewById(R.id.done).setOnClickListener(v -> new SaveStartCropTask(this).execute());
    }
}

/*
 * Shows the decoded "picture" and re-smooths it each time the level slider is released.
 * SmoothLevelHandler records the latest progress on every change; on release it shows the shared
 * progress dialog and runs SkinSmoothTask with itself, whose result the tests see in resultView.
 * Done saves whatever smoothedBitmap holds at that moment through MainActivity.returnPicture.
 */
package com.rasengan.anime.jutsu.Camera.super_power.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.rasengan.anime.jutsu.Camera.super_power.R;

import unnamed.ProgressUtils;
import unnamed.SkinSmoothTask;
import unnamed.SkinSmoother;

// Smooths the skin in "picture"; Done returns the result's path as "myResult".
public class SkinSmoothningActivity extends Activity {

    public SkinSmoother skinSmoother = new SkinSmoother();
    public Bitmap smoothedBitmap;
    public ImageView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smooth);
        resultView = findViewById(R.id.image);
        smoothedBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("picture"));
        resultView.setImageBitmap(smoothedBitmap);
        ((SeekBar) findViewById(R.id.level)).setOnSeekBarChangeListener(new SmoothLevelHandler(this));
        findViewById(R.id.done).setOnClickListener(v -> MainActivity.returnPicture(this, smoothedBitmap));
    }

    public static class SmoothLevelHandler implements SeekBar.OnSeekBarChangeListener {
        public final SkinSmoothningActivity activity;
        /**
         * The last progress value reported. In the tests, level 0 leaves a skin pixel unchanged
         * and level 2 moves it toward its neighbours.
         */
        public int smoothLevel;

        public SmoothLevelHandler(SkinSmoothningActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only recorded, so dragging does no work until the slider is released.
            smoothLevel = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The dialog is shown before the task starts so that it covers the task's work.
            // ProgressUtils.show first dismisses any dialog it opened earlier.
            ProgressUtils.show(activity);
            new SkinSmoothTask(this).execute();
        }
    }
}

/*
 * Entry screen with two paths out, each of which ends in a callback passed to
 * interstitialAdHelper.showOrRun. Start picks an image with ACTION_GET_CONTENT, and the returned
 * URI reaches StartCropHandler; the tests expect StartCropActivity to open with that URI as
 * "picture". My creations shows a one-second, uncancellable wait dialog and then runs the ad step.
 * The tests expect refresh's outcome to follow: a toast when nothing is saved, otherwise the
 * gallery. A native ad is requested into the template view once, at creation.
 */
package com.rasengan.anime.jutsu.Camera.super_power.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.rasengan.anime.jutsu.Camera.super_power.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.HomeRefreshListener;
import unnamed.InterstitialAdHelper;
import unnamed.NativeAdLoader;
import unnamed.StartCropListener;

public class HomeActivity extends Activity {

    public InterstitialAdHelper interstitialAdHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        interstitialAdHelper = new InterstitialAdHelper(this, true);
        new NativeAdLoader(this).loadNativeAd(findViewById(R.id.template));
        findViewById(R.id.start).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1));
        findViewById(R.id.creations).setOnClickListener(new RefreshListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            new StartCropHandler(this, data.getData().toString()).run();
        }
    }

    // Lists the saved pictures, newest first, and opens them in the gallery.
    public void refresh() {
        // listFiles returns null when the Saved folder does not exist yet, as before the first
        // save, or cannot be listed. Both cases get the same toast as an empty folder.
        File[] files = new File(getFilesDir(), "Saved").listFiles();
        if (files == null || files.length == 0) {
            Toast.makeText(this, "No saved pictures yet", Toast.LENGTH_SHORT).show();
            return;
        }
        // The arguments are compared b before a, which gives descending order. Files modified at
        // 1,000,000 and 2,000,000 ms end up as [2,000,000 file, 1,000,000 file], newest first.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // A fresh list is assigned on every refresh, so no entries from an earlier listing remain
        // in the gallery.
        Activity_PreviewActivity.imagePaths = new ArrayList<>();
        for (File file : files) {
            Activity_PreviewActivity.imagePaths.add(Uri.fromFile(file).toString());
        }
        startActivity(new Intent(this, Activity_PreviewActivity.class));
    }

    /**
     * Carries the picked URI string so the callback passed to showOrRun can use it after any ad
     * has closed.
     */
    public static class StartCropHandler implements Runnable {
        public final HomeActivity activity;
        public final String picture;

        public StartCropHandler(HomeActivity activity, String picture) {
            this.activity = activity;
            this.picture = picture;
        }

        @Override
        public void run() {
            activity.interstitialAdHelper.showOrRun(new StartCropListener(this));
        }
    }

    public static class RefreshListener implements View.OnClickListener {
        public final HomeActivity activity;

        public RefreshListener(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            RefreshDialog dialog = new RefreshDialog(this);
            dialog.show();
            // The Handler is created on the main thread, so RefreshAction runs on the main looper
            // 1000 ms after the dialog appears.
            new Handler().postDelayed(new RefreshDialog.RefreshAction(dialog), 1000);
        }

        public static class RefreshDialog extends ProgressDialog {
            public final RefreshListener parent;

            public RefreshDialog(RefreshListener parent) {
                super(parent.activity);
                this.parent = parent;
                setMessage("Please Wait...");
                // Not cancellable, so back cannot close the dialog before the delayed action
                // dismisses it.
                setCancelable(false);
            }

            public static class RefreshAction implements Runnable {
                public final RefreshDialog dialog;

                public RefreshAction(RefreshDialog dialog) {
                    this.dialog = dialog;
                }

                @Override
                public void run() {
                    // The dialog is dismissed before the ad step, so it is gone whether an
                    // interstitial shows or the callback runs at once.
                    dialog.dismiss();
                    dialog.parent.activity.interstitialAdHelper.showOrRun(new HomeRefreshListener(this));
                }
            }
        }
    }
}

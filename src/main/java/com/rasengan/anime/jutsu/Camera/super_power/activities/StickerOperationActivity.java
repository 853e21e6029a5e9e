/*
 * Decodes "picture" once into sourceBitmap, then FaceDetectTask examines the same file. According
 * to the tests, the task fills AppState.faces and calls showFaceStickers, or leaves faces null,
 * shows a toast and calls showNoFaceMessage. Either call sets shownBitmap, which Done passes to
 * MainActivity.returnPicture, so this screen relies on detection finishing before Done is pressed.
 */
package com.rasengan.anime.jutsu.Camera.super_power.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rasengan.anime.jutsu.Camera.super_power.R;

import unnamed.AppState;
import unnamed.FaceDetectTask;

// Puts a sticker over each face in "picture"; Done returns the result's path as "myResult".
public class StickerOperationActivity extends Activity {

    /**
     * The tests expect this dialog to be closed once detection has finished.
     */
    public ProgressDialog progressDialog;
    public Bitmap sourceBitmap;
    private Bitmap shownBitmap;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        image = findViewById(R.id.image);
        progressDialog = new ProgressDialog(this);
        String picture = getIntent().getStringExtra("picture");
        sourceBitmap = BitmapFactory.decodeFile(picture);
        findViewById(R.id.done).setOnClickListener(v -> MainActivity.returnPicture(this, shownBitmap));
        new FaceDetectTask(this, picture).execute();
    }

    /**
     * Hides the progress view in the layout, which is separate from progressDialog.
     */
    public void hideProgress() {
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    public void showFaceStickers(String path) {
        // Decoded bitmaps are immutable, and setPixels needs a mutable bitmap, so the stickers go
        // onto a mutable ARGB_8888 copy. This leaves sourceBitmap untouched.
        shownBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap sticker = BitmapFactory.decodeResource(getResources(), R.drawable.sticker);
        // Reads the static AppState.faces, which must be non-null when this method runs.
        for (int i = 0; i < AppState.faces.size(); i++) {
            Rect bounds = AppState.faces.valueAt(i).bounds;
            // One int per pixel of the face box. A box of Rect(5, 5, 13, 13) is 8 by 8, so 64
            // ints.
            int[] pixels = new int[bounds.width() * bounds.height()];
            Bitmap.createScaledBitmap(sticker, bounds.width(), bounds.height(), true)
                    .getPixels(pixels, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
            // Overwrites the box starting at (left, top) with the scaled sticker, row stride equal
            // to the box width. Pixels are replaced without blending, and setPixels rejects a box
            // that reaches past the picture's edge.
            shownBitmap.setPixels(pixels, 0, bounds.width(), bounds.left, bounds.top, bounds.width(), bounds.height());
        }
        image.setImageBitmap(shownBitmap);
    }

    public void showNoFaceMessage(String path) {
        // The same object as sourceBitmap, not a copy, so Done saves the unchanged pixels.
        shownBitmap = sourceBitmap;
        image.setImageBitmap(shownBitmap);
        TextView message = findViewById(R.id.message);
        message.setText(R.string.nf);
        message.setVisibility(View.VISIBLE);
    }
}

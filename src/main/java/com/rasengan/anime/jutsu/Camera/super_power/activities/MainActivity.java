/*
 * Holds one editing session. pathStack keeps the path of every accepted version, and its top is
 * both the picture LoadPreviewImageTask shows and the one each sub-screen (crop, stickers,
 * smoothing) is opened on. Sub-screens end through returnPicture, which saves their bitmap and
 * returns the file's path as "myResult"; onActivityResult pushes that path and reloads the
 * preview. Choosing a filter records it in bitmapFilter, and Save renders previewBitmap through it
 * when isFiltered is set, then writes the result into the Saved folder that HomeActivity lists.
 * Save and exit continue only through interstitialAdHelper.showOrRun, and a posted AdOnlyHandler
 * offers an ad once the editor has opened.
 */
package com.rasengan.anime.jutsu.Camera.super_power.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rasengan.anime.jutsu.Camera.super_power.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Stack;

import unnamed.AppState;
import unnamed.ClearCacheListener;
import unnamed.FilterClickListener;
import unnamed.ImageFilter;
import unnamed.InterstitialAdHelper;
import unnamed.LoadPreviewImageTask;
import unnamed.NoOpListener;
import unnamed.RateDialogListener;

// The editor of "picture", a file path: each crop, sticker or smoothing result is pushed and shown.
public class MainActivity extends Activity {

    /**
     * The bitmap Save writes: as it is, or through bitmapFilter when isFiltered is true.
     */
    public Bitmap previewBitmap;
    /**
     * When false, Save writes previewBitmap unchanged even if filterType has been set.
     */
    public boolean isFiltered;
    public ImageFilter bitmapFilter = new ImageFilter();
    /**
     * Position in this array is the adapter position and the value of AppState.selectedIndex. The
     * strings must match ImageFilter's case labels, so position 1 renders "Mono". "Original"
     * matches no case and leaves colours as they are.
     */
    public String[] filterTypes = {"Original", "Mono", "Sepia", "Invert"};
    public ImageView previewImage;
    /**
     * The bottom entry is the path the editor was opened with. Each accepted result is pushed on
     * top, and open() always sends the top one.
     */
    public Stack<String> pathStack = new Stack<>();
    public View previewContainer, resultContainer, topBar, bottomMenu, bottomBar;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public InterstitialAdHelper interstitialAdHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        interstitialAdHelper = new InterstitialAdHelper(this, true);
        previewImage = findViewById(R.id.previewImage);
        previewContainer = findViewById(R.id.previewContainer);
        resultContainer = findViewById(R.id.resultContainer);
        topBar = findViewById(R.id.topBar);
        bottomMenu = findViewById(R.id.bottomMenu);
        // The filter list is the bottom bar.
        bottomBar = recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new FilterAdapter(this));
        findViewById(R.id.save).setOnClickListener(new SaveCompleteHandler(this));
        findViewById(R.id.crop).setOnClickListener(v -> open(CropActivity.class));
        findViewById(R.id.stickers).setOnClickListener(v -> open(StickerOperationActivity.class));
        findViewById(R.id.smooth).setOnClickListener(v -> open(SkinSmoothningActivity.class));
        // The starting path is pushed before anything peeks, because Stack.peek on an empty stack
        // throws EmptyStackException. An intent without "picture" pushes null.
        pathStack.push(getIntent().getStringExtra("picture"));
        new LoadPreviewImageTask(this).execute();
        // Posted rather than run here, so the ad step runs on a later pass of the main looper,
        // after creation. The test marks the ad as loaded in that gap.
        new Handler().post(new AdOnlyHandler(this));
    }

    private void open(Class<? extends Activity> screen) {
        // All three sub-screens use request code 1, and their results are handled the same way.
        startActivityForResult(new Intent(this, screen).putExtra("picture", pathStack.peek()), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or a failed save that returns a null "myResult", leaves the stack
        // and the preview unchanged. In the crop test's first run, the stack stays at one entry
        // and the preview keeps its width of 6.
        if (resultCode == RESULT_OK && data.getStringExtra("myResult") != null) {
            pathStack.push(data.getStringExtra("myResult"));
            new LoadPreviewImageTask(this).execute();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only opens this dialog. Nothing finishes until Yes runs ExitHandler.
        new AlertDialog.Builder(this).setMessage("Exit?")
                .setPositiveButton("Yes", new ExitHandler(this))
                .setNegativeButton("No", null)
                .show();
    }

    // Slides the bars out of the preview's way; LoadPreviewImageTask brings them back.
    public void hidePanels() {
        // Only the translations are animated. The filter bar is pushed down by the menu's height
        // plus its own, while the menu moves by its own height.
        topBar.animate().translationY(-topBar.getHeight());
        bottomBar.animate().translationY(bottomBar.getHeight() + bottomMenu.getHeight());
        bottomMenu.animate().translationY(bottomMenu.getHeight());
    }

    /**
     * Only records the type. Nothing is redrawn here; render reads filterType the next time it is
     * called.
     */
    public void applyFilter(String type) {
        bitmapFilter.filterType = type;
    }

    // Writes the picture as PNG into the folder and returns the file's path, or null on failure.
    public static String savePicture(Bitmap picture, File folder) {
        // The result of mkdirs is ignored. If a plain file stands where the folder should be,
        // opening the stream throws and null is returned, which is how the crop test makes its
        // first save fail.
        folder.mkdirs();
        // Names are "snap_" plus the current milliseconds plus AppState.fileExtension, for example
        // snap_1700000000000.png.
        File file = new File(folder, "snap_" + System.currentTimeMillis() + AppState.fileExtension);
        // try-with-resources closes the stream on every path, including the early return. If
        // compress returns false, control falls through to return null.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            if (picture.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                return file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // A sub-screen's Done: its picture, saved in the private Images folder, goes back as "myResult".
    public static void returnPicture(Activity screen, Bitmap picture) {
        // A null path from a failed save is still sent with RESULT_OK, and the editor's null check
        // discards it. setResult comes before finish so the result is delivered.
        screen.setResult(RESULT_OK, new Intent().putExtra("myResult", savePicture(picture, screen.getDir("Images", MODE_PRIVATE))));
        screen.finish();
    }

    /**
     * One TextView per filterTypes entry. The item whose position equals AppState.selectedIndex is
     * drawn selected, with a yellow background.
     */
    public static class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MainActivity activity;

        public FilterAdapter(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView item = new TextView(activity);
            item.setPadding(32, 24, 32, 24);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView item = (TextView) holder.itemView;
            item.setText(activity.filterTypes[position]);
            // The highlight follows the static selectedIndex at bind time, so it changes only when
            // the item is rebound.
            item.setSelected(position == AppState.selectedIndex);
            item.setBackgroundColor(item.isSelected() ? Color.rgb(255, 200, 0) : Color.TRANSPARENT);
            // A new listener is created on each bind and captures the position bound at that
            // moment.
            item.setOnClickListener(new FilterClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return activity.filterTypes.length;
        }
    }

    public static class SaveCompleteHandler implements View.OnClickListener {
        public final MainActivity activity;

        public SaveCompleteHandler(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // recycle is false because previewBitmap is still displayed and used afterwards;
            // recycling it would leave the screen drawing a recycled bitmap.
            Bitmap picture = activity.isFiltered ? activity.bitmapFilter.render(activity.previewBitmap, false) : activity.previewBitmap;
            // The returned path is not checked, so a failed write still continues to the ad and
            // the rate dialog.
            savePicture(picture, new File(activity.getFilesDir(), "Saved"));
            // The tests expect the rate dialog after the ad step. Its rate button opens the app's
            // store page, and both of its buttons close it.
            activity.interstitialAdHelper.showOrRun(new RateDialogListener(this));
        }
    }

    /**
     * Yes in the exit dialog leads, through the action and the ad step, to the callback. The tests
     * expect it to set AppState.faces to null and finish the editor.
     */
    public static class ExitHandler implements DialogInterface.OnClickListener {
        public final MainActivity activity;

        public ExitHandler(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            new ExitAction(this).run();
        }

        public static class ExitAction implements Runnable {
            public final ExitHandler parent;

            public ExitAction(ExitHandler parent) {
                this.parent = parent;
            }

            @Override
            public void run() {
                parent.activity.interstitialAdHelper.showOrRun(new ClearCacheListener(this));
            }
        }
    }

    public static class AdOnlyHandler implements Runnable {
        public final MainActivity activity;

        public AdOnlyHandler(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // NoOpListener as the callback makes this an ad with nothing after it. The test
            // expects no activity to be started.
            activity.interstitialAdHelper.showOrRun(new NoOpListener(this));
        }
    }
}

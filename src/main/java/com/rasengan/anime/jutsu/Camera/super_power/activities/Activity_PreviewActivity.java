package com.rasengan.anime.jutsu.Camera.super_power.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.rasengan.anime.jutsu.Camera.super_power.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeleteImageListener;
import unnamed.ImageLoadProgressListener;
import unnamed.InterstitialAdHelper;
import unnamed.PreviewPageListener;
import unnamed.PreviewSelectListener;

// The gallery of the saved pictures in imagePaths, as file:// URIs.
public class Activity_PreviewActivity extends Activity {

    public static List<String> imagePaths = new ArrayList<>();
    public ViewPager viewPager;
    public InterstitialAdHelper interstitialAdHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // The shared loader must be initialised before the adapter is set, because instantiateItem
        // calls displayImage on it as soon as the pager lays out its first pages.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        interstitialAdHelper = new InterstitialAdHelper(this, true);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePagerAdapter(this));
        findViewById(R.id.share).setOnClickListener(new ShowPageListener(this));
        findViewById(R.id.edit).setOnClickListener(new SelectPageListener(this));
        // getCurrentItem is read inside the lambda, so it is evaluated on each click and the
        // listener gets the page shown at that moment. The tests expect Yes to remove that file,
        // shrink imagePaths by one and finish the screen.
        findViewById(R.id.delete).setOnClickListener(v -> new AlertDialog.Builder(this).setMessage("Delete this picture?")
                .setPositiveButton("Yes", new DeleteImageListener(this, viewPager.getCurrentItem()))
                .setNegativeButton("No", null)
                .show());
    }

    public String resolvePath(String uri) {
        return Uri.parse(uri).getPath();
    }

    // Shares picture i.
    public void showPage(int i) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(resolvePath(imagePaths.get(i))));
        // The read grant lets whichever app the user picks open the content URI without holding
        // any storage permission of its own.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, "Share"));
    }

    // Opens picture i in the editor.
    public void selectPage(int i) {
        // The editor gets a plain path because it hands it on to screens that decode it with
        // BitmapFactory.decodeFile.
        startActivity(new Intent(this, MainActivity.class).putExtra("picture", resolvePath(imagePaths.get(i))));
    }

    /**
     * Each page is a FrameLayout with the picture at child 0 and a centred spinner at child 1. The
     * tests find the spinner and image by that order.
     */
    public static class ImagePagerAdapter extends PagerAdapter {
        public final Activity_PreviewActivity activity;

        public ImagePagerAdapter(Activity_PreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(activity);
            ImageView image = new ImageView(activity);
            ProgressBar progressBar = new ProgressBar(activity);
            page.addView(image);
            page.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // Loading is asynchronous. The listener is given the spinner, which the tests see
            // hidden once the load ends, whether it succeeded or failed; a failed load also
            // produces a toast.
            ImageLoader.getInstance().displayImage(imagePaths.get(position), image, new ImageLoadProgressListener(this, progressBar));
            // The page is both added to the container and returned, because isViewFromObject
            // matches a page by identity with the object returned here.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // Every page is made again after a change, so a delete shows.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Each click builds a runner that keeps a reference back to this listener, so the callback
     * handed to showOrRun can reach the activity through the chain.
     */
    public static class ShowPageListener implements View.OnClickListener {
        public final Activity_PreviewActivity activity;

        public ShowPageListener(Activity_PreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            new ShowPageRunner(this).run();
        }

        public static class ShowPageRunner implements Runnable {
            public final ShowPageListener parent;

            public ShowPageRunner(ShowPageListener parent) {
                this.parent = parent;
            }

            @Override
            public void run() {
                // The share happens inside the callback, so any loaded interstitial shows first
                // and the chooser opens only after it.
                parent.activity.interstitialAdHelper.showOrRun(new PreviewPageListener(this));
            }
        }
    }

    public static class SelectPageListener implements View.OnClickListener {
        public final Activity_PreviewActivity activity;

        public SelectPageListener(Activity_PreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            new SelectPageRunner(this).run();
        }

        public static class SelectPageRunner implements Runnable {
            public final SelectPageListener parent;

            public SelectPageRunner(SelectPageListener parent) {
                this.parent = parent;
            }

            @Override
            public void run() {
                // As with share, the editor is opened from inside the callback, after any
                // interstitial.
                parent.activity.interstitialAdHelper.showOrRun(new PreviewSelectListener(this));
            }
        }
    }
}

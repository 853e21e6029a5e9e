/*
 * Ties one pager page's ProgressBar to an image load: the bar is shown when loading starts and
 * hidden on completion or failure. On failure, the FailReason type picks a short message. That
 * message is toasted with the owning adapter's activity as context before the bar is hidden.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.rasengan.anime.jutsu.Camera.super_power.activities.Activity_PreviewActivity;

public class ImageLoadProgressListener extends SimpleImageLoadingListener {

    public final ProgressBar progressBar;
    public final Activity_PreviewActivity.ImagePagerAdapter owner;

    public ImageLoadProgressListener(Activity_PreviewActivity.ImagePagerAdapter owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Stays null for any FailReason type not listed in the switch below.
        String message = null;
        // Each case maps one failure type to text; for example, DECODING_ERROR yields "Image can't
        // be decoded".
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        // The owning adapter's activity is used as the toast context, so the adapter must hold
        // that activity while loads are running.
        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }
}

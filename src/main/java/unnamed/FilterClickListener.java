package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.rasengan.anime.jutsu.Camera.super_power.activities.MainActivity;

public class FilterClickListener implements View.OnClickListener {

    public final int position;
    public final MainActivity.FilterAdapter owner;

    public FilterClickListener(MainActivity.FilterAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * The anonymous AsyncTask holds the activity through owner, which this lint check would
     * otherwise flag.
     */
    @SuppressLint("StaticFieldLeak")
    @Override
    public void onClick(View v) {

        // Tapping the filter that is already selected does nothing. selectedIndex is updated
        // before the task starts, so a second tap on the same item while it renders is ignored.
        if (position != AppState.selectedIndex) {
            // hide pane on UI thread
            owner.activity.hidePanels();
            // At first or first + 1, the previous position is scrolled to; at last or last - 1,
            // the next one. For example, with first 3, a tap on 4 passes 3.
            int first = owner.activity.layoutManager.findFirstVisibleItemPosition(),
                    last = owner.activity.layoutManager.findLastVisibleItemPosition();
            if (position == first || position == first + 1) {
                // Position 0 has no previous item, so -1 is never passed.
                if (position != 0) owner.activity.recyclerView.smoothScrollToPosition(position - 1);
            } else {
                if (position == last || position == last - 1) {
                    owner.activity.recyclerView.smoothScrollToPosition(position + 1);
                }
            }

            // Set current selection index on UI thread
            AppState.selectedIndex = position;
            // Filter bitmap and show progress on UI thread
            new AsyncTask<Void, Void, Void>() {
                // Define resultBitmap to track the filtered bitmap
                public Bitmap resultBitmap;

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    ProgressUtils.show(owner.activity);
                }

                @Override
                public Void doInBackground(Void... params) {
                    // Apply the selected filter type
                    owner.activity.applyFilter(owner.activity.filterTypes[position]);
                    // Filter preview bitmap
                    if (position == 0) {
                        // If previewBitmap is null, resultBitmap stays null and onPostExecute
                        // clears the image.
                        if (owner.activity.previewBitmap != null) {
                            owner.activity.isFiltered = false;
                            resultBitmap = owner.activity.previewBitmap;
                        }
                    } else {
                        if (owner.activity.previewBitmap != null) {
                            owner.activity.isFiltered = true;
                            int w = owner.activity.previewBitmap.getWidth();
                            // Odd widths are rounded down to even before rendering, for example
                            // 1081 to 1080; the height is unchanged.
                            if (w % 2 != 0) {
                                w = w - 1;
                            }
                            // The scaled copy replaces previewBitmap, so later filters start from
                            // the even-width bitmap.
                            owner.activity.previewBitmap = Bitmap.createScaledBitmap(owner.activity.previewBitmap, w, owner.activity.previewBitmap.getHeight(), true);
                            resultBitmap = owner.activity.bitmapFilter.render(owner.activity.previewBitmap, false);
                        }
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Set filtered image or original image on UI
                    owner.activity.previewImage.setImageBitmap(resultBitmap);
                    // Refresh the filter list
                    owner.notifyDataSetChanged();
                    // Dismiss progress indicator
                    ProgressUtils.dismiss();
                }
            }.execute();
        }
    }
}

/*
 * Robolectric tests that drive every screen through its real layout. Helpers build activities with
 * a "picture" extra, click views and flush the main looper, then check started intents, returned
 * results, shown bitmaps and written files. The @Before step makes AsyncTasks run inline, so a
 * task started by a click has finished after that click's idle. Tests control ads by setting
 * interstitialAd.loaded and reading its request count, and through AdLoader.fill for native ads.
 * Static state such as AppState.faces, AdLoader.fill and imagePaths outlives activities, so it is
 * reset or replaced per test.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;
import android.view.*;
import android.widget.*;

import com.google.android.ads.nativetemplates.TemplateView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rasengan.anime.jutsu.Camera.super_power.R;
import com.rasengan.anime.jutsu.Camera.super_power.activities.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Filter results for SKIN (200, 120, 90) used below: Mono gives 140 grey, Sepia (187, 167,
     * 130), Invert (55, 135, 165).
     */
    static final int SKIN = Color.rgb(200, 120, 90), RED = Color.RED, BLUE = Color.BLUE;

    // The README's start: runs startShowsHome alone.
    public static void main(String[] args) {
        // The property is set before JUnit starts the run. The exit code is 0 only when the test
        // passed, so a script can check it.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Request.method(AppTest.class, "startShowsHome"));
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Before
    public void clean() {
        // The executor runs background work inline, so a task started by a click has completed
        // once the following idle() returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        AppState.faces = null;
        AdLoader.fill = null;
    }

    static void idle() {
        // Runs only the tasks already due on the main looper. Delayed posts, such as My creations'
        // 1000 ms action, need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void yes() {
        // Presses the positive button of the most recently shown AlertDialog, then flushes the
        // looper so its handler's work completes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Intent next(Activity activity) {
        // Removes and returns the next started intent, or null when none was started, so each call
        // sees a different intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    // A w x h picture file in one colour, with the square [x, x + side) x [y, y + side) in another.
    static String picture(int w, int h, int color, int x, int y, int side, int squareColor) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < w * h; i++) {
            // Pixel i is read in row-major order: column i % w, row i / w. For picture(30, 20,
            // BLUE, 5, 0, 20, RED), columns 5–24 of every row are red. A side of 0 gives a single
            // colour.
            boolean in = i % w >= x && i % w < x + side && i / w >= y && i / w < y + side;
            b.setPixel(i % w, i / w, in ? squareColor : color);
        }
        File file = File.createTempFile("picture", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static <T extends Activity> T open(Class<T> screen, String picture) {
        // setup runs create, start, resume and visible. The idle then lets posted work, such as
        // AdOnlyHandler and task results, finish.
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("picture", picture)).setup().get();
        idle();
        return activity;
    }

    static Bitmap shown(Activity activity, int id) {
        // Assumes the ImageView holds a BitmapDrawable, and throws ClassCastException otherwise.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    static void print(View view) {
        // Walks the view tree depth-first and prints the text of each visible TextView.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Finds the launcher activity from the manifest through the package manager, prints its title
     * and visible texts, and requires it to be HomeActivity.
     */
    @Test
    public void startShowsHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> screen = Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), launch).setup().get();
        System.out.println(activity.getTitle() + " (" + screen.getSimpleName() + ")");
        print(activity.findViewById(android.R.id.content));
        assertEquals(HomeActivity.class, screen);
    }

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * With no ad loaded, the pick opens StartCropActivity immediately with the URI string as
     * "picture". With an ad loaded, the ad is used up (loaded becomes false), the screen still
     * opens, and two requests have been made by then.
     */
    @Test
    public void startPicksAnImageAndOpensTheStartCropAfterAnyAd() {
        HomeActivity home = home();
        click(home, R.id.start);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        Intent picked = new Intent().setData(Uri.parse("content://media/1"));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(new Intent(home, StartCropActivity.class).putExtra("picture", "content://media/1").toUri(0), next(home).toUri(0));

        InterstitialAd ad = home.interstitialAdHelper.interstitialAd;
        ad.loaded = true;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, picked);
        assertFalse(ad.loaded);
        assertEquals("content://media/1", next(home).getStringExtra("picture"));
        // Home's helper reloads.
        assertEquals(2, ad.requests);
    }

    /**
     * The 30x20 source has a red 20x20 square at x = 5, which is its centred square. Red at (0, 0)
     * and (19, 19) of the saved file shows that the crop is exactly that square, with and without
     * a loaded ad.
     */
    @Test
    public void startCropSavesTheCentredSquareAndOpensTheEditor() throws Exception {
        for (boolean adLoaded : new boolean[] {false, true}) {
            StartCropActivity crop = open(StartCropActivity.class, "file://" + picture(30, 20, BLUE, 5, 0, 20, RED));
            crop.interstitialAdHelper.interstitialAd.loaded = adLoaded;
            click(crop, R.id.done);
            String saved = next(crop).getStringExtra("picture");
            assertTrue(saved.matches(crop.getDir("Images", Context.MODE_PRIVATE) + "/snap_crop\\d+\\.png"));
            assertEquals(RED, BitmapFactory.decodeFile(saved).getPixel(0, 0));
            assertEquals(RED, BitmapFactory.decodeFile(saved).getPixel(19, 19));
        }
    }

    /**
     * The template stays hidden while fill is null. It shows the very ad assigned to fill.
     * Removing the active network hides it again even though fill is still set.
     */
    @Test
    public void nativeAdShowsOnlyWhenOnlineAndFilled() {
        assertEquals(View.GONE, home().findViewById(R.id.template).getVisibility());
        AdLoader.fill = new UnifiedNativeAd();
        TemplateView filled = home().findViewById(R.id.template);
        assertEquals(View.VISIBLE, filled.getVisibility());
        assertSame(AdLoader.fill, filled.nativeAd);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, home().findViewById(R.id.template).getVisibility());
    }

    /**
     * A 5x2 picture in SKIN only, since a side of 0 draws no square.
     */
    static MainActivity editor() throws Exception {
        return open(MainActivity.class, picture(5, 2, SKIN, 0, 0, 0, 0));
    }

    static Bitmap preview(Activity editor) {
        return shown(editor, R.id.previewImage);
    }

    /**
     * Clicks the filter item at that position and returns the preview's top-left pixel, for the
     * filter results listed with SKIN.
     */
    static int tap(MainActivity editor, int position) {
        editor.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        return preview(editor).getPixel(0, 0);
    }

    /**
     * selectedIndex is set to 2 first, so the assertion that it is 0 shows that opening the editor
     * resets it. The results then follow SKIN's worked values. Tapping the already selected filter
     * keeps the same bitmap object.
     */
    @Test
    public void editorShowsThePictureAndItsFilters() throws Exception {
        AppState.selectedIndex = 2;
        MainActivity editor = editor();
        assertEquals(View.GONE, editor.previewContainer.getVisibility());
        assertEquals(0, AppState.selectedIndex);
        assertEquals(Color.rgb(140, 140, 140), tap(editor, 1));
        // The odd width is rounded down.
        assertEquals(4, preview(editor).getWidth());
        assertTrue(editor.recyclerView.findViewHolderForAdapterPosition(1).itemView.isSelected());
        Bitmap mono = preview(editor);
        tap(editor, 1);
        assertSame(mono, preview(editor));
        assertEquals(Color.rgb(187, 167, 130), tap(editor, 2));
        assertEquals(Color.rgb(55, 135, 165), tap(editor, 3));
        assertEquals(SKIN, tap(editor, 0));
    }

    @Test
    public void cropAgainShowsTheSavedSquare() throws Exception {
        // A file where the Images folder goes stops the first crop's write.
        File images = new File(RuntimeEnvironment.getApplication().getDataDir(), "app_Images");
        images.createNewFile();
        // Run 0 saves into the blocked folder, so the editor keeps one path and a 6-wide blue
        // preview. Runs 1 and 2, the latter with an ad loaded, push the 4x4 red crop.
        for (int run = 0; run < 3; run++) {
            MainActivity editor = open(MainActivity.class, picture(6, 4, BLUE, 1, 0, 4, RED));
            editor.findViewById(R.id.crop).performClick();
            Intent open = shadowOf(editor).getNextStartedActivityForResult().intent;
            CropActivity crop = Robolectric.buildActivity(CropActivity.class, open).setup().get();
            crop.interstitialAdHelper.interstitialAd.loaded = run == 2;
            click(crop, R.id.done);
            // Removes the blocking file after the first click, so from run 1 on savePicture can
            // create the folder.
            images.delete();
            shadowOf(editor).receiveResult(open, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            idle();
            assertEquals(run > 0 ? 2 : 1, editor.pathStack.size());
            assertEquals(run > 0 ? 4 : 6, preview(editor).getWidth());
            assertEquals(run > 0 ? RED : BLUE, preview(editor).getPixel(0, 0));
        }
    }

    /**
     * Invert is applied before Save, so the file in Saved has pixel (55, 135, 165). Rate opens the
     * store page for the package and closes the dialog; the second Save's dismiss button closes
     * the dialog too.
     */
    @Test
    public void saveWritesTheFilteredPictureThenOffersToRate() throws Exception {
        MainActivity editor = editor();
        tap(editor, 3);
        click(editor, R.id.save);
        File saved = new File(editor.getFilesDir(), "Saved").listFiles()[0];
        assertEquals(Color.rgb(55, 135, 165), BitmapFactory.decodeFile(saved.getPath()).getPixel(1, 1));
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.dialog_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + editor.getPackageName(),
                shadowOf(editor.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(rate.isShowing());
        click(editor, R.id.save);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ratedis).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Back alone must not finish the editor. Yes clears AppState.faces and finishes it.
     */
    @Test
    public void backAsksThenClearsTheFacesAndExits() throws Exception {
        MainActivity editor = editor();
        AppState.faces = new SparseArray<>();
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        yes();
        assertNull(AppState.faces);
        assertTrue(editor.isFinishing());
    }

    /**
     * The ad is marked loaded after create and before start, that is before the posted
     * AdOnlyHandler runs. Afterwards the stored listener is the no-op one, two requests have been
     * made, and no screen has been opened.
     */
    @Test
    public void aLoadedAdShowsWhenTheEditorOpensAndNothingElse() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("picture", picture(2, 2, SKIN, 0, 0, 0, 0))).create();
        InterstitialAd ad = controller.get().interstitialAdHelper.interstitialAd;
        ad.loaded = true;
        controller.start().resume().visible();
        idle();
        assertTrue(InterstitialAdHelper.listener instanceof NoOpListener);
        assertEquals(2, ad.requests);
        assertNull(next(controller.get()));
    }

    // Done returns the shown picture, saved in the private Images folder, as "myResult".
    static void assertDoneReturnsTheShownPicture(Activity activity) {
        // The pixel is read before Done, and Done must save exactly what was shown at that moment.
        int pixel = shown(activity, R.id.image).getPixel(5, 5);
        activity.findViewById(R.id.done).performClick();
        String result = shadowOf(activity).getResultIntent().getStringExtra("myResult");
        assertTrue(result.startsWith(activity.getDir("Images", Context.MODE_PRIVATE).getPath()));
        assertEquals(pixel, BitmapFactory.decodeFile(result).getPixel(5, 5));
    }

    /**
     * The 8x8 skin square at (5, 5) must be found as Rect(5, 5, 13, 13). Pixel (12, 12) lies
     * inside it and takes the sticker's colour.
     */
    @Test
    public void stickerCoversTheFoundFace() throws Exception {
        StickerOperationActivity stickers = open(StickerOperationActivity.class, picture(20, 20, BLUE, 5, 5, 8, SKIN));
        assertEquals(new Rect(5, 5, 13, 13), AppState.faces.valueAt(0).bounds);
        assertEquals(Color.rgb(255, 200, 0), shown(stickers, R.id.image).getPixel(12, 12));
        assertFalse(stickers.progressDialog.isShowing());
        assertDoneReturnsTheShownPicture(stickers);
    }

    @Test
    public void withoutAFaceTheMessageShowsOverTheUnchangedPicture() throws Exception {
        // One skin pixel is too small a part of the picture to be a face.
        StickerOperationActivity stickers = open(StickerOperationActivity.class, picture(20, 20, BLUE, 0, 0, 1, SKIN));
        // No face leaves faces null, shows the nf text as both a toast and the message, and
        // displays sourceBitmap itself.
        assertNull(AppState.faces);
        assertEquals(stickers.getString(R.string.nf), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, stickers.findViewById(R.id.message).getVisibility());
        assertSame(stickers.sourceBitmap, shown(stickers, R.id.image));
    }

    /**
     * setProgress does not call the touch callbacks, so onStopTrackingTouch is called directly to
     * start the smoothing. Returns pixel (10, 10).
     */
    static int smooth(SkinSmoothningActivity smoothing, int level) {
        SeekBar bar = smoothing.findViewById(R.id.level);
        bar.setProgress(level);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle();
        return shown(smoothing, R.id.image).getPixel(10, 10);
    }

    /**
     * Level 0 must leave the lighter pixel as it is. Level 2 must pull its red value from 240
     * toward the surrounding 200 without reaching it, while the white non-skin pixel at (0, 0)
     * stays unchanged.
     */
    @Test
    public void smoothingBringsSkinPixelsCloserToTheirNeighbours() throws Exception {
        // A lighter skin pixel at (10, 10) in skin, and white, no skin, at (0, 0).
        int lighter = Color.rgb(240, 160, 130);
        SkinSmoothningActivity smoothing = open(SkinSmoothningActivity.class, picture(20, 20, SKIN, 10, 10, 1, lighter));
        smoothing.smoothedBitmap.setPixel(0, 0, Color.WHITE);
        assertEquals(lighter, smooth(smoothing, 0));
        int smoothed = smooth(smoothing, 2);
        assertTrue(Color.red(smoothed) > 200 && Color.red(smoothed) < 240);
        assertEquals(Color.WHITE, shown(smoothing, R.id.image).getPixel(0, 0));
        assertDoneReturnsTheShownPicture(smoothing);
    }

    // A picture in the "Saved" folder, as the editor's Save writes it.
    static String saved(String name, long modified) throws Exception {
        // Files live under filesDir/Saved, the folder that refresh lists.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Saved/" + name);
        file.getParentFile().mkdirs();
        new File(picture(8, 8, RED, 0, 0, 0, 0)).renameTo(file);
        file.setLastModified(modified);
        return Uri.fromFile(file).toString();
    }

    /**
     * The wait dialog must be showing right after the click. idleFor then runs the delayed 1000 ms
     * action, which dismisses it.
     */
    static void clickMyCreations(HomeActivity home) {
        home.findViewById(R.id.creations).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(wait.isShowing());
    }

    /**
     * An empty folder gives a toast and opens nothing. Files at 1,000,000 and 2,000,000 ms must be
     * listed newest first and open the gallery.
     */
    @Test
    public void myCreationsOpensTheSavedPicturesNewestFirst() throws Exception {
        HomeActivity home = home();
        clickMyCreations(home);
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(next(home));
        String older = saved("a.png", 1_000_000L), newer = saved("b.png", 2_000_000L);
        clickMyCreations(home);
        assertEquals(Arrays.asList(newer, older), Activity_PreviewActivity.imagePaths);
        assertEquals(Activity_PreviewActivity.class.getName(), next(home).getComponent().getClassName());
    }

    static Activity_PreviewActivity gallery(String... uris) {
        // The static list is replaced before the gallery is built, because the adapter reads it as
        // soon as setup lays out the pager.
        Activity_PreviewActivity.imagePaths = new ArrayList<>(Arrays.asList(uris));
        return Robolectric.buildActivity(Activity_PreviewActivity.class).setup().get();
    }

    // Waits for UIL to deliver to the main thread, which hides the page's progress bar.
    static View loaded(View page) throws Exception {
        // Child 1 is the spinner and child 0 the image, the order in which instantiateItem adds
        // them.
        View bar = ((ViewGroup) page).getChildAt(1);
        // Polls up to 300 times with 10 ms sleeps, about three seconds, because the loader decodes
        // on its own threads. idle() alone would not wait for them.
        for (int i = 0; i < 300 && bar.getVisibility() != View.GONE; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, bar.getVisibility());
        return ((ViewGroup) page).getChildAt(0);
    }

    /**
     * The second page's file does not exist, so its load ends with an "Input/Output error" toast.
     * The shared loader is destroyed at the end because every gallery creation initialises it
     * again.
     */
    @Test
    public void pagesShowTheirPictureOrWhyItFailed() throws Exception {
        ViewGroup pages = gallery(saved("a.png", 1L), "file:///missing.png").viewPager;
        assertNotNull(((ImageView) loaded(pages.getChildAt(0))).getDrawable());
        loaded(pages.getChildAt(1));
        assertEquals("Input/Output error", ShadowToast.getTextOfLatestToast());
        ImageLoader.getInstance().destroy();
    }

    /**
     * Delete acts on page 0, the first URI. Its file must be gone, one path must remain, and the
     * gallery must be finishing.
     */
    @Test
    public void deleteRemovesTheShownPictureAndCloses() throws Exception {
        String uri = saved("a.png", 1L);
        Activity_PreviewActivity gallery = gallery(uri, saved("b.png", 2L));
        click(gallery, R.id.delete);
        yes();
        assertFalse(new File(Uri.parse(uri).getPath()).exists());
        assertEquals(1, Activity_PreviewActivity.imagePaths.size());
        assertTrue(gallery.isFinishing());
    }

    /**
     * The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and its stream must be the
     * provider's content URI for saved/a.png.
     */
    @Test
    public void shareSendsTheShownPicture() throws Exception {
        Activity_PreviewActivity gallery = gallery(saved("a.png", 1L));
        click(gallery, R.id.share);
        Intent send = next(gallery).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content://" + gallery.getPackageName() + ".provider/saved/a.png", "" + send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void editOpensTheShownPictureInTheEditor() throws Exception {
        String uri = saved("a.png", 1L);
        Activity gallery = gallery(uri);
        click(gallery, R.id.edit);
        assertEquals(new Intent(gallery, MainActivity.class).putExtra("picture", Uri.parse(uri).getPath()).toUri(0), next(gallery).toUri(0));
    }
}

/*
 * Drives the album page of the start screen's pager under Robolectric. Each test seeds the media
 * store with picture rows backed by real PNG files, then opens the album and checks the grid, the
 * full-view panel, favourites, deletion and sharing through the views a user would touch. setUp
 * marks storage mounted and grants the app's required permissions before any activity is built.
 * Pictures must be added before openAlbum, because the tests expect the grid to be filled as the
 * page loads. After clicks, idle runs pending main-looper work and lays the grid out at a fixed
 * size so its rows exist.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * One application instance is shared by the media-store inserts, the permission grants and the
     * favourites database the tests read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StartActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() {
        // Storage is marked mounted before any activity starts, so the album's storage access
        // finds external storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(AppState.requiredPermissions);
    }

    /** Puts a picture in the app's media-store bucket and writes its file. */
    private String addPicture(String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(Media.DISPLAY_NAME, name);
        values.put(Media.RELATIVE_PATH, "Photo Frame");
        // Inserting the display name and relative path makes the store assign a file path.
        // Querying the returned URI for its DATA column reads that path back, but no file exists
        // there yet.
        Cursor cursor = app.getContentResolver().query(app.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values),
                new String[]{Media.DATA}, null, null, null);
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        cursor.close();
        // The assigned directory may not exist in the test file system, so it is created before
        // writing.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // A tiny 8x8 PNG is enough for the album to decode a thumbnail.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    private void openAlbum() {
        // setup() runs create, start, resume and visible. Page index 1 of the pager is the album.
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // idle(0) runs tasks already posted without moving the clock forward, then lays out the
        // grid.
        idle(0);
        grid = activity.findViewById(R.id.recyclerView);
    }

    /**
     * The grid is looked up again on every call, since the album page may only now hold it.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        grid = activity.findViewById(R.id.recyclerView);
        if (grid != null) {
            // A RecyclerView creates no child rows until it is measured and laid out. An exact
            // 480x800 size does this without a window.
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 480, 800);
        }
    }

    /**
     * i is a child index among laid-out rows. With every picture on screen, it matches the adapter
     * position.
     */
    private View row(int i, int id) {
        return grid.getChildAt(i).findViewById(id);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void clickDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(200);
    }

    @Test
    public void listsPicturesWithDateAndOpensFullView() throws Exception {
        addPicture("20190305_142530.png");
        addPicture("20200101_090000.png");
        openAlbum();
        assertEquals(2, grid.getAdapter().getItemCount());
        // The name 20190305_142530 is read as 05/03/2019 on the first line, and 14:25 in 12-hour
        // form as 02:25 PM. Row 0 is the first picture added.
        assertEquals("05/03/2019\n02:25 PM", ((TextView) row(0, R.id.textView)).getText().toString());
        assertEquals(View.GONE, visibility(R.id.noImage));

        row(1, R.id.imageView).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.layBottom));
        // The full view joins the same date and time with a space rather than a newline.
        assertEquals("01/01/2020 09:00 AM", text(R.id.txtTitle));
        activity.findViewById(R.id.layBack).performClick();
        assertEquals(View.GONE, visibility(R.id.layBottom));
        assertEquals("Album", text(R.id.txtTitle));
    }

    @Test
    public void picturesNamedOtherwiseListWithoutDate() throws Exception {
        addPicture("holiday.png");
        addPicture("holiday_142530.png");
        addPicture("20190305_noon.png");
        openAlbum();
        assertEquals(3, grid.getChildCount());
        // Each half of the name is parsed on its own, and a half that fails gives an empty string.
        // "holiday" gives two empty parts, "holiday_142530" gives only the time and
        // "20190305_noon" gives only the date.
        assertEquals("\n", ((TextView) row(0, R.id.textView)).getText().toString());
        assertEquals("\n02:25 PM", ((TextView) row(1, R.id.textView)).getText().toString());
        assertEquals("05/03/2019\n", ((TextView) row(2, R.id.textView)).getText().toString());
    }

    @Test
    public void startingOnCreationTabLoadsAlbum() throws Exception {
        addPicture("20190305_142530.png");
        // The album page is selected after create but before start and resume. This checks that
        // the album still loads when the tab is chosen before the activity is running.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).create();
        ((ViewPager) controller.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        activity = controller.start().resume().visible().get();
        idle(0);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void emptyAlbumShowsNoImageAndHidesDelete() {
        openAlbum();
        assertEquals(View.VISIBLE, visibility(R.id.noImage));
        // With nothing to delete, the delete control becomes INVISIBLE, not GONE, so it keeps its
        // space.
        assertEquals(View.INVISIBLE, visibility(R.id.layDelete));
    }

    @Test
    public void favouriteStoresOneRow() throws Exception {
        String path = addPicture("20190305_142530.png");
        openAlbum();
        // The favourite is set twice, from the row's heart and from the full view, yet one row is
        // stored, so a repeated path is not added again.
        row(0, R.id.imgFav).performClick();
        row(0, R.id.imageView).performClick();
        activity.findViewById(R.id.layFav).performClick();
        assertEquals(1, new FavoriteDbHelper(app).getAllFavorites().size());
        assertEquals(path, new FavoriteDbHelper(app).getAllFavorites().get(0).path);
    }

    @Test
    public void deleteRemovesFileAndRow() throws Exception {
        String first = addPicture("20190305_142530.png");
        String second = addPicture("20200101_090000.png");
        openAlbum();
        // A row's delete icon deletes without a dialog. After idling, the file, the grid row and
        // the media-store row are all gone.
        row(0, R.id.imgDelete).performClick();
        idle(200);
        assertFalse(new File(first).exists());
        assertEquals(1, grid.getChildCount());
        Cursor cursor = app.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.close();

        // The last one, from the full view after its dialog: the grid is left empty.
        row(0, R.id.imageView).performClick();
        activity.findViewById(R.id.layDelete).performClick();
        // In the full view, delete asks first, and the positive button confirms it.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(second).exists());
        assertEquals(View.GONE, visibility(R.id.layBottom));
        assertEquals(0, grid.getChildCount());
        assertEquals(View.VISIBLE, visibility(R.id.noImage));
        assertEquals(View.INVISIBLE, visibility(R.id.layDelete));
    }

    @Test
    public void deleteAllEmptiesGrid() throws Exception {
        String path = addPicture("20190305_142530.png");
        addPicture("20200101_090000.png");
        openAlbum();
        // The same delete control with no picture open removes every picture once confirmed.
        activity.findViewById(R.id.layDelete).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(path).exists());
        assertEquals(0, grid.getChildCount());
        assertEquals(View.VISIBLE, visibility(R.id.noImage));
    }

    @Test
    public void shareButtonsNeedTheirApp() throws Exception {
        addPicture("20190305_142530.png");
        openAlbum();
        row(0, R.id.imageView).performClick();
        // With activity checking on, Robolectric fails any started intent that nothing resolves.
        // With no sharing app present, the first two buttons show a not-installed toast.
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.fb_btn).performClick();
        assertEquals("Facebook is not installed in device.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.whatsapp_btn).performClick();
        assertEquals("WhatsApp is not installed in device.", ShadowToast.getTextOfLatestToast());

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Installing the package and turning checking off lets the share intent start, so it can
        // be read back as the next started activity.
        shadowOf(app.getPackageManager()).installPackage(instagram);
        shadowOf(app).checkActivities(false);
        activity.findViewById(R.id.instagram_btn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", intent.getPackage());
        // The shared text starts with a fixed credit line.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Created by :- Photo Frame\n"));
    }
}

/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, covering how a photo gets
 * into the editor and what the surrounding controls do. Photos pass through static AppState
 * fields. A result with request code 2 or 3 leads to ImageCutActivity under request code 4, with
 * AppState.imagePath naming the editor's temp file. The cut screen reads imagePath and leaves its
 * crop in AppState.croppedBitmap, and onActivityResult(4, ...) puts that bitmap on the canvas.
 * Further tests cover frame choice, the layClose reveal and the order in which back closes tabs.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppState;
import unnamed.CanvasTouchView;
import unnamed.CropRectView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageMakerPhotoTest {
    private ImageMakerActivity activity;

    @Before
    public void setUp() {
        // Set before the activity is built because AppState is static and shared across tests, and
        // the frame test expects theme1 at start.
        AppState.selectedFrame = 0;
        activity = Robolectric.buildActivity(ImageMakerActivity.class).setup().get();
    }

    private void idle() {
        // idleFor runs tasks due within 100 ms, so short delayed posts run too, while the 2000 ms
        // ad wait tested below does not.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Shared check of the hand-off to the cut screen: it must be started for result with request
     * code 4, and AppState.imagePath must name the editor's temp photo file, the path the cut
     * screen loads.
     */
    private void assertCutStarted() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageCutActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(4, started.requestCode);
        assertEquals(activity.tempPhotoFile.getPath(), AppState.imagePath);
    }

    /**
     * Skips the cut screen by setting a 60x40 bitmap directly and delivering request code 4 with
     * RESULT_OK.
     */
    private void putPhoto() {
        AppState.croppedBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        activity.onActivityResult(4, Activity.RESULT_OK, null);
        idle();
    }

    /**
     * Reads the resource id the frame ImageView's drawable was created from, so frame changes can
     * be compared by id.
     */
    private int frameRes() {
        return shadowOf(((ImageView) activity.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds a one-pointer event at view-local coordinates and sends it through
     * dispatchTouchEvent, so the view's own touch handling runs.
     */
    private void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void galleryResultCopiesPhotoAndOpensCut() throws Exception {
        byte[] photo = {1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver serves these five bytes for the content URI, letting the test check
        // that the editor copies the stream byte for byte into tempPhotoFile.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(uri));
        assertArrayEquals(photo, Files.readAllBytes(activity.tempPhotoFile.toPath()));
        assertCutStarted();
    }

    @Test
    public void loadedAdShowsDialogThenCut() {
        // With an interstitial loaded, the result must first show adDialog and start nothing; only
        // after 2000 ms of looper time is the dialog gone and the cut screen started.
        activity.interstitialAd.setLoaded(true);
        activity.onActivityResult(3, Activity.RESULT_OK, null);
        assertTrue(activity.adDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(activity.adDialog.isShowing());
        assertCutStarted();
    }

    /**
     * Builds a 100x100 photo, red in columns 0 to 49 and blue in columns 50 to 99, saves it as a
     * lossless PNG and points AppState.imagePath at it for ImageCutActivity to load; a crop's
     * centre pixel then shows which half it came from.
     */
    private Bitmap cutPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 50; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(activity.getFilesDir(), "cut.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppState.imagePath = file.getPath();
        return photo;
    }

    @Test
    public void cutReturnsDraggedRectangle() throws Exception {
        cutPhoto();
        ActivityController<ImageCutActivity> controller = Robolectric.buildActivity(ImageCutActivity.class).setup();
        ImageCutActivity cut = controller.get();
        CropRectView view = cut.findViewById(R.id.cropView);
        // Bitmap points (60,10) and (90,50) are mapped through the view's image matrix, because
        // touches arrive in view coordinates while the crop is checked in bitmap pixels.
        float[] p = {60, 10, 90, 50};
        view.getImageMatrix().mapPoints(p);
        // The drag runs from the bottom-right corner to the top-left, so the result must still be
        // a normal rectangle: 90 - 60 = 30 wide and 50 - 10 = 40 high within 1 pixel, with its
        // centre near (75,30) in the blue half.
        touch(view, MotionEvent.ACTION_DOWN, p[2], p[3]);
        touch(view, MotionEvent.ACTION_MOVE, p[0], p[1]);
        touch(view, MotionEvent.ACTION_UP, p[0], p[1]);
        cut.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        assertTrue(cut.isFinishing());
        Bitmap result = AppState.croppedBitmap;
        assertEquals(30, result.getWidth(), 1);
        assertEquals(40, result.getHeight(), 1);
        assertEquals(Color.BLUE, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void cutTapWithoutDragReturnsWholePhoto() throws Exception {
        Bitmap photo = cutPhoto();
        ImageCutActivity cut = Robolectric.buildActivity(ImageCutActivity.class).setup().get();
        CropRectView view = cut.findViewById(R.id.cropView);
        // A down and up at the same point make no rectangle, and Done is then expected to return
        // the whole photo, compared pixel by pixel with sameAs.
        float[] p = {60, 10};
        view.getImageMatrix().mapPoints(p);
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(view, MotionEvent.ACTION_UP, p[0], p[1]);
        cut.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        assertTrue(photo.sameAs(AppState.croppedBitmap));
    }

    @Test
    public void cutResultPutsPhotoOnCanvas() {
        putPhoto();
        RelativeLayout relImage = activity.findViewById(R.id.relImage);
        // The canvas is the first child of relImage; after a cut result it holds one sticker, and
        // its background wraps the very AppState bitmap, which the activity also keeps as
        // filteredBitmap.
        CanvasTouchView canvas = (CanvasTouchView) relImage.getChildAt(0);
        assertEquals(1, canvas.stickers.size());
        assertSame(AppState.croppedBitmap, ((BitmapDrawable) canvas.background).getBitmap());
        assertSame(AppState.croppedBitmap, activity.filteredBitmap);
    }

    @Test
    public void frameRowChangesFrameAndRowZeroKeepsIt() {
        assertEquals(R.drawable.theme1, frameRes());
        click(R.id.layTheme);
        assertEquals(View.VISIBLE, activity.frameTab.getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerViewFrame);
        // Position 3 is expected to give theme3, while position 0 leaves the current frame
        // unchanged.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageView).performClick();
        assertEquals(R.drawable.theme3, frameRes());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        assertEquals(R.drawable.theme3, frameRes());
    }

    @Test
    public void layCloseShowsMenuAndSaveButton() {
        View menu = activity.findViewById(R.id.layMenuTab);
        View pick = activity.findViewById(R.id.layPickImage);
        assertEquals(View.GONE, menu.getVisibility());
        // isShown is false when any ancestor is hidden, so it catches the pick control being
        // hidden through a parent.
        assertTrue(pick.isShown());
        assertEquals(View.GONE, activity.saveFab.getVisibility());
        click(R.id.layClose);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertFalse(pick.isShown());
        assertEquals(View.VISIBLE, activity.saveFab.getVisibility());
        // layClose is also expected to set the static AppState.revealState to 1.
        assertEquals(1, AppState.revealState);
    }

    @Test
    public void backClosesTabsInOrderBeforeLeaving() {
        putPhoto();
        click(R.id.layClose);
        click(R.id.layTheme);
        click(R.id.layMagic);
        click(R.id.laySticker);
        click(R.id.layText);
        // Back is expected to close the tabs in this fixed order, which differs from the order
        // they were opened, one tab per press without finishing; only the press after all four are
        // gone finishes the activity.
        View[] tabs = {activity.filterTab, activity.stickerTab, activity.textTab, activity.frameTab};
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(View.VISIBLE, tabs[i].getVisibility());
            activity.onBackPressed();
            assertEquals(View.GONE, tabs[i].getVisibility());
            assertFalse(activity.isFinishing());
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

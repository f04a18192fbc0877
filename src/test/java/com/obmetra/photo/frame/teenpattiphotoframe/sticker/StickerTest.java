/*
 * Drives ImageMakerActivity's StickerView with real clicks and synthetic touches, then checks
 * stickers, tab visibility and rendered pixels. Each test begins from setUp's freshly built
 * activity; openTab supplies a photo and opens the sticker tab, and addSticker builds on it by
 * tapping the first picture. Points on a sticker are found by mapping its own coordinates through
 * its matrix, so checks hold at any size the view gives it. Native graphics mode lets render
 * produce real pixels for the colour checks.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppState;
import unnamed.Sticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    private ImageMakerActivity activity;
    private StickerView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ImageMakerActivity.class).setup().get();
        view = activity.findViewById(R.id.stickerView);
        idle();
    }

    private void idle() {
        // Runs main-looper work due within 100 ms, so posted tasks finish before assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void openTab() {
        // A 100 by 100 bitmap plus a result with request code 4 give the activity a photo; without
        // it the tab refuses to open.
        AppState.croppedBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        activity.onActivityResult(4, Activity.RESULT_OK, null);
        activity.findViewById(R.id.laySticker).performClick();
        idle();
    }

    private View row(int recycler, int position) {
        // findViewHolderForAdapterPosition gives null for a row with no bound holder, so this
        // throws unless the list has been laid out.
        return ((RecyclerView) activity.findViewById(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    private Sticker addSticker() {
        openTab();
        row(R.id.recyclerViewSticker, 0).performClick();
        idle();
        return view.currentSticker;
    }

    private PointF corner(Sticker sticker, float x, float y) {
        float[] p = {x, y};
        // Maps a point in the sticker's own coordinates to view coordinates; (0, 0) is its
        // top-left and (getWidth(), 0) its top-right.
        sticker.matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    private boolean touch(int action, float x, float y) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void tap(PointF p) {
        touch(MotionEvent.ACTION_DOWN, p.x, p.y);
        touch(MotionEvent.ACTION_UP, p.x, p.y);
    }

    private Bitmap render() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void tabOpensOnlyWithPhoto() {
        activity.findViewById(R.id.laySticker).performClick();
        assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.stickerTab.getVisibility());
        openTab();
        assertEquals(View.VISIBLE, activity.stickerTab.getVisibility());
    }

    @Test
    public void categoryTapLoadsItsPicturesAndMovesStroke() {
        openTab();
        row(R.id.recyclerViewStickerMenu, 1).performClick();
        idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewSticker);
        assertEquals(2, grid.getAdapter().getItemCount());
        Bitmap first = ((BitmapDrawable) ((ImageView) row(R.id.recyclerViewSticker, 0)).getDrawable()).getBitmap();
        // Category 1's first picture is checked by one exact ARGB pixel, and the selection stroke
        // must move from row 0 to row 1.
        assertEquals(0xFFEC407A, first.getPixel(32, 32));
        assertEquals(R.drawable.xml_stroke_normal, strokeOf(0));
        assertEquals(R.drawable.xml_stroke_selected, strokeOf(1));
    }

    private int strokeOf(int position) {
        return shadowOf(((ImageView) row(R.id.recyclerViewStickerMenu, position).findViewById(R.id.selectionImg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pictureTapAddsStickerInTheMiddleAndClosesTab() {
        Sticker sticker = addSticker();
        assertEquals(1, view.stickers.size());
        assertEquals(View.GONE, activity.stickerTab.getVisibility());
        PointF centre = new PointF();
        sticker.getCenter(centre);
        assertEquals(view.getWidth() / 2f, centre.x, 1);
        assertEquals(view.getHeight() / 2f, centre.y, 1);
    }

    @Test
    public void dragMovesStickerAndOtherTouchesReachCanvas() {
        Sticker sticker = addSticker();
        int[] below = {0};
        // Child 1 counts and consumes every touch it gets, showing which touches StickerView lets
        // through.
        view.getChildAt(1).setOnTouchListener((v, e) -> ++below[0] > 0);
        PointF start = new PointF();
        sticker.getCenter(start);
        touch(MotionEvent.ACTION_DOWN, start.x, start.y);
        touch(MotionEvent.ACTION_MOVE, start.x + 30, start.y + 20);
        touch(MotionEvent.ACTION_UP, start.x + 30, start.y + 20);
        PointF end = new PointF();
        sticker.getCenter(end);
        // The centre must follow the drag by (30, 20) within half a pixel.
        assertEquals(start.x + 30, end.x, 0.5);
        assertEquals(start.y + 20, end.y, 0.5);
        assertEquals(0, below[0]);
        // A touch at (2, 2), off the centred sticker, reaches the child and clears the selection.
        touch(MotionEvent.ACTION_DOWN, 2, 2);
        assertEquals(1, below[0]);
        assertNull(view.currentSticker);
    }

    @Test
    public void deleteIconRemovesSticker() {
        Sticker sticker = addSticker();
        // The delete action sits at the sticker's top-left corner.
        tap(corner(sticker, 0, 0));
        assertTrue(view.stickers.isEmpty());
        assertNull(view.currentSticker);
    }

    @Test
    public void flipIconMirrorsAndSecondTapRestores() {
        Sticker sticker = addSticker();
        PointF icon = corner(sticker, sticker.getWidth(), 0);
        PointF left = corner(sticker, 0, 0);
        tap(icon);
        assertTrue(sticker.flipX);
        // Mirroring swaps the mapped left and right corners, so the top-right icon stays put and
        // the second tap hits it again.
        assertEquals(icon.x, corner(sticker, 0, 0).x, 0.5);
        assertEquals(left.x, corner(sticker, sticker.getWidth(), 0).x, 0.5);
        tap(icon);
        assertFalse(sticker.flipX);
        assertEquals(left.x, corner(sticker, 0, 0).x, 0.5);
        assertEquals(icon.x, corner(sticker, sticker.getWidth(), 0).x, 0.5);
    }

    @Test
    public void noBorderOrIconsWhileInteractive() {
        Sticker sticker = addSticker();
        Bitmap selected = render();
        view.setInteractive(true);
        Bitmap capture = render();
        view.setInteractive(false);
        view.currentSticker = null;
        Bitmap plain = render();
        // Interactive mode must hide selection decorations, matching a render with nothing
        // selected.
        assertTrue(capture.sameAs(plain));
        assertFalse(selected.sameAs(plain));
        PointF icon = corner(sticker, 0, 0);
        // This point lies outside the sticker, so the expected colour comes from drawing added for
        // the selection.
        assertEquals(0xFFE53935, selected.getPixel((int) icon.x - 10, (int) icon.y - 10));
    }
}

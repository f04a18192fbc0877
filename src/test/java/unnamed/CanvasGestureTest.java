/*
 * Drives the image-maker canvas with made-up touch events. The test hands the activity a cropped
 * bitmap through onActivityResult, after which the canvas's first sticker is the photo. A
 * one-finger drag then moves the photo, and a two-finger gesture scales and turns it about its
 * centre. touch() builds multi-pointer MotionEvents from flat x,y pairs, numbering the pointers 0
 * upward.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.widget.RelativeLayout;

import com.obmetra.photo.frame.teenpattiphotoframe.R;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CanvasGestureTest {
    /**
     * Index bits of 1 mark the second pointer as the one going down, rather than the first.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    private static MotionEvent touch(int action, float... xy) {
        // xy holds one x,y pair per pointer, so four floats make two pointers. A trailing odd
        // value is ignored.
        int n = xy.length / 2;
        PointerProperties[] props = new PointerProperties[n];
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new PointerProperties();
            props[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // downTime and eventTime are both 0, each pointer has pressure and size 1, and every other
        // field is 0.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragMovesAndPinchScalesAndTurnsThePhoto() {
        ImageMakerActivity activity = Robolectric.buildActivity(ImageMakerActivity.class).setup().get();
        AppState.croppedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Request code 4 with RESULT_OK makes the activity place AppState.croppedBitmap, set just
        // above, on the canvas.
        activity.onActivityResult(4, Activity.RESULT_OK, null);
        CanvasTouchView canvas = (CanvasTouchView) ((RelativeLayout) activity.findViewById(R.id.relImage)).getChildAt(0);
        StickerItem photo = canvas.stickers.get(0);
        float x = photo.getCenterX();
        float y = photo.getCenterY();
        float scale = photo.getScaleX();

        // One finger drags the photo to the middle of the canvas, which shows the centre guides.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float midX = metrics.widthPixels / 2f;
        float midY = metrics.heightPixels / 2f;
        // A down at the photo's centre must be taken by the canvas, or the move that follows would
        // not reach it.
        assertTrue(canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y)));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, midX, midY));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, midX, midY));
        assertEquals(midX, photo.getCenterX(), 0.01f);
        assertEquals(midY, photo.getCenterY(), 0.01f);
        assertTrue(GuideFlags.centerHorizontal && GuideFlags.centerVertical);

        // Two fingers about the centre spread from 40 to 80 px apart and turn a quarter.
        x = midX;
        y = midY;
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 20, y));
        canvas.dispatchTouchEvent(touch(SECOND_DOWN, x - 20, y, x + 20, y));
        // The fingers start 40 px apart along x and move to 80 px apart along y. The ratio 80/40
        // doubles the scale, the line between them turns from 0 to pi/2, and its midpoint stays at
        // (x, y).
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40));
        assertEquals(2 * scale, photo.getScaleX(), 0.01f);
        assertEquals(2 * scale, photo.getScaleY(), 0.01f);
        assertEquals(Math.PI / 2, photo.getRotation(), 0.01f);
        assertEquals(x, photo.getCenterX(), 0.01f);
        assertEquals(y, photo.getCenterY(), 0.01f);
    }
}

/*
 * Robolectric tests of the editor's text tab. setUp puts a 60x60 photo on the canvas and keeps the
 * canvas sticker list, which the tests read after each action. Text is typed into textInput after
 * opening the tab, and font and colour rows are picked from their lists. layDone then adds a
 * TextSticker, or rewrites in place one that was tapped. An empty field refuses font, colour and
 * Done.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;
import unnamed.ColorList;
import unnamed.Sticker;
import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
public class TextTabTest {
    private ImageMakerActivity activity;
    private List<Sticker> stickers;

    @Before
    public void setUp() {
        AppState.croppedBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(ImageMakerActivity.class).setup().get();
        activity.onActivityResult(4, Activity.RESULT_OK, null);
        stickers = activity.stickerView.stickers;
    }

    private void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void type(String text) {
        click(R.id.layText);
        activity.textInput.setText(text);
    }

    private void pick(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // positions used must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void touch(int action, PointF p) {
        long t = SystemClock.uptimeMillis();
        activity.stickerView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p.x, p.y, 0));
    }

    /**
     * Returns the last sticker in the list, the one Done is expected to have just added.
     */
    private TextSticker add(String text) {
        type(text);
        click(R.id.layDone);
        return (TextSticker) stickers.get(stickers.size() - 1);
    }

    @Test
    public void doneAddsTypedTextInBlack() {
        TextSticker sticker = add("Hello");
        assertEquals(1, stickers.size());
        assertEquals("Hello", sticker.text);
        // With no colour picked, the text is expected to be black.
        assertEquals(Color.BLACK, sticker.textPaint.getColor());
    }

    @Test
    public void chosenFontAndColourReachThePaint() {
        type("Hi");
        pick(R.id.recyclerViewFont, 2);
        click(R.id.layColor);
        pick(R.id.recyclerViewColor, 5);
        click(R.id.layDone);
        TextSticker sticker = (TextSticker) stickers.get(0);
        assertEquals(ColorList.getItem(5).color, sticker.textPaint.getColor());
        // The typeface chosen from font row 2 is kept on the activity, and that same object must
        // be on the sticker's paint.
        assertNotNull(activity.currentTypeface);
        assertSame(activity.currentTypeface, sticker.textPaint.getTypeface());
    }

    @Test
    public void emptyFieldRefusesFontColourAndDone() {
        type("");
        pick(R.id.recyclerViewFont, 0);
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        // Clearing the toast makes the next assert prove that the colour pick raised its own
        // toast.
        ShadowToast.reset();
        click(R.id.layColor);
        pick(R.id.recyclerViewColor, 3);
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        click(R.id.layDone);
        assertTrue(stickers.isEmpty());
    }

    @Test
    public void tappedTextIsEditedInPlace() {
        TextSticker first = add("One");
        TextSticker second = add("Two");
        PointF p = new PointF();
        second.getCenter(p);
        touch(MotionEvent.ACTION_DOWN, p);
        // Moves the second sticker 150 px down so that the later tap at the first sticker's centre
        // lands on the first.
        p.offset(0, 150);
        touch(MotionEvent.ACTION_MOVE, p);
        touch(MotionEvent.ACTION_UP, p);
        first.getCenter(p);
        touch(MotionEvent.ACTION_DOWN, p);
        touch(MotionEvent.ACTION_UP, p);
        idle();
        // Tapping a text sticker is expected to load its text into textInput; Done then edits that
        // sticker, so the count stays 2, the order is unchanged and the first now reads Uno.
        assertEquals("One", activity.textInput.getText().toString());
        activity.textInput.setText("Uno");
        click(R.id.layDone);
        assertEquals(2, stickers.size());
        assertSame(first, stickers.get(0));
        assertEquals("Uno", first.text);
        assertSame(second, stickers.get(1));
    }
}

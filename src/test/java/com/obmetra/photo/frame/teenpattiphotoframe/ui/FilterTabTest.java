/*
 * Robolectric tests of the editor's filter tab, which clicking layMagic opens. With no cut photo
 * the tab stays hidden and a toast asks for an image. Once AppState.croppedBitmap has been
 * delivered through onActivityResult(4, ...), the tab shows a list whose position 0 is an extra
 * row ahead of the catalog filters. setUp builds a fresh activity for each test, but AppState is
 * static, so values a test stores there can carry over into later tests.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;
import unnamed.ResourceCatalog;

@RunWith(RobolectricTestRunner.class)
public class FilterTabTest {
    private ImageMakerActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ImageMakerActivity.class).setup().get();
    }

    /**
     * Idling the paused main looper runs whatever the click queued, so the asserts that follow see
     * the settled visibility and toast.
     */
    private void openTab() {
        activity.findViewById(R.id.layMagic).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void tabNeedsAPhoto() {
        openTab();
        assertEquals(View.GONE, activity.filterTab.getVisibility());
        assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listLeadsWithNoneRowThatClosesTab() {
        AppState.croppedBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The 40x30 bitmap reaches the editor through the static field, and request code 4 with
        // RESULT_OK tells the editor to take it up, so the intent can be null.
        activity.onActivityResult(4, Activity.RESULT_OK, null);
        openTab();
        assertEquals(View.VISIBLE, activity.filterTab.getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerViewFilter);
        // Position 0 is the extra row, so a catalog of N filters gives N + 1 items and catalog
        // entry 0 sits at position 1, which the filter0 drawable check below depends on.
        assertEquals(ResourceCatalog.getFilters(activity).size() + 1, list.getAdapter().getItemCount());
        View none = list.findViewHolderForAdapterPosition(0).itemView;
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, none.findViewById(R.id.relBack).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.relBack).getVisibility());
        ImageView image = first.findViewById(R.id.imageView);
        assertEquals(R.drawable.filter0, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Clicking the leading row's image is expected to close the whole tab.
        none.findViewById(R.id.imageView).performClick();
        assertEquals(View.GONE, activity.filterTab.getVisibility());
    }
}

/*
 * Checks the favourites page, index 2 of the start screen's pager. setUp mounts storage, grants
 * the required permissions, builds the activity and moves to the album page. Tests store
 * favourites through an AlbumAdapter's addToFavourite, then switch to page 2 and expect the grid
 * to list what FavoriteDbHelper holds. Item views are built by calling the adapter's getView
 * directly, not taken from laid-out children.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {
    private StartActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppState.requiredPermissions);
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // Runs the work the page change posted before any test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps two pictures as favourites after the Favourite tab was made, then shows the tab. */
    private GridView showTwoFavourites() throws Exception {
        // The adapter gets an empty list and a new fragment, and is used only for addToFavourite,
        // which writes to the favourites store.
        AlbumAdapter album = new AlbumAdapter(activity, new ArrayList<String>(), new AlbumFragment());
        for (String name : new String[]{"a.png", "b.png"}) {
            // The files sit in the cache directory, so each stored path points at a real PNG.
            File file = new File(activity.getCacheDir(), name);
            FileOutputStream out = new FileOutputStream(file);
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            album.addToFavourite(file.getPath());
        }
        // Switching pages after the favourites were written checks that the tab lists entries
        // added after it was built.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.gridView);
    }

    private View button(GridView grid, int position, int id) {
        // A null convertView makes getView inflate a new item whose buttons act on that position.
        return grid.getAdapter().getView(position, null, grid).findViewById(id);
    }

    @Test
    public void favouritesShowAndDelete() throws Exception {
        GridView grid = showTwoFavourites();
        assertEquals(2, grid.getAdapter().getCount());
        // Deleting position 0 removes a.png from the adapter and from the store, leaving only
        // b.png.
        button(grid, 0, R.id.imgDelete).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(1, new FavoriteDbHelper(activity).getAllFavorites().size());
        assertEquals("b.png", new File(new FavoriteDbHelper(activity).getAllFavorites().get(0).path).getName());
    }

    @Test
    public void shareSendsImageStream() throws Exception {
        button(showTwoFavourites(), 1, R.id.imgShare).performClick();
        // Sharing starts a chooser, and the ACTION_SEND intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is passed as a content URI whose authority is the package name plus a fixed
        // suffix.
        assertEquals(activity.getPackageName() + ".my.package.name.provider", stream.getAuthority());
    }

    @Test
    public void noFavouritesSaysSo() {
        // With nothing stored, opening the tab shows the no-favourites view.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noFav).getVisibility());
    }
}

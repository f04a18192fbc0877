/*
 * Supplies the start screen's three swipeable pages: index 0 is the home fragment, 1 the album
 * fragment and 2 the favourites fragment, titled Start, Creation and Favourite. getCount fixes the
 * page count at 3, so the pager only requests positions 0 to 2. getItem builds a new fragment on
 * each call, and FragmentPagerAdapter calls it only when it holds no fragment for that position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.StartActivity;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(final StartActivity startActivity, final FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public final Fragment getItem(final int n) {
        if (n == 0) {
            return new HomeFragment();
        }
        if (n == 1) {
            return new AlbumFragment();
        }
        // Every index other than 0 or 1 yields FavouriteFragment, while getPageTitle returns null
        // outside 0 to 2.
        return new FavouriteFragment();
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final CharSequence getPageTitle(final int n) {
        switch (n) {
            case 0: {
                return "Start";
            }
            case 1: {
                return "Creation";
            }
            case 2: {
                return "Favourite";
            }
            default: {
                return null;
            }
        }
    }
}

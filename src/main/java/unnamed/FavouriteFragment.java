/*
 * Shows the stored favourites in a grid. onCreateView binds the grid and its empty view, then
 * loads; setUserVisibleHint loads again whenever the tab becomes visible. Each load builds a fresh
 * adapter from every row in the table.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

/**
 * The Favourite tab: a grid of the stored favourites, read again each time the tab is shown.
 */
public final class FavouriteFragment extends Fragment {
    private GridView gridView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav, container, false);
        gridView = (GridView) view.findViewById(R.id.gridView);
        gridView.setEmptyView(view.findViewById(R.id.noFav));
        loadFavourites();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while gridView is still null.
        if (isVisibleToUser && gridView != null) {
            loadFavourites();
        }
    }

    private void loadFavourites() {
        // A new adapter replaces the old one, so favourites added or removed elsewhere show up on
        // the next load.
        gridView.setAdapter(new FavAdapter(getActivity(), new FavoriteDbHelper(getActivity()).getAllFavorites(), this));
    }
}

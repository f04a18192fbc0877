/*
 * Removes one favourite when its delete button is tapped: the item leaves the adapter's list, its
 * path deletes the matching table rows, and the grid redraws.
 */
package unnamed;

import android.view.View;

/**
 * Deletes the row's favourite from the table and the grid.
 */
public final class FavDeleteClickListener implements View.OnClickListener {
    private FavAdapter adapter;
    /**
     * Index into favItems fixed when the row was bound; it must still point at the same item when
     * the click arrives.
     */
    private int position;

    public FavDeleteClickListener(final FavAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // remove returns the item it takes out, so the path deleted from the table belongs to the
        // entry that just left the list; every table row with that path is deleted.
        this.adapter.dbHelper.deleteFavorite(this.adapter.favItems.remove(this.position).path);
        this.adapter.notifyDataSetChanged();
    }
}

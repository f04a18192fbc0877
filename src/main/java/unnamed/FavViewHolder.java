package unnamed;

import android.widget.ImageView;

/**
 * A favourite row's views, set by FavAdapter.getView.
 */
public final class FavViewHolder {
    ImageView photoImage;
    ImageView deleteButton;
    ImageView shareButton;

    public FavViewHolder(final FavAdapter adapter) {
        super();
    }
}

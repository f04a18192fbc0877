package unnamed;

import android.net.Uri;
import android.view.View;

/**
 * Opens the tapped picture in the album's full view, titled with its date and time.
 */
public final class AlbumPhotoClickListener implements View.OnClickListener {
    private int position;
    private Uri uri;
    private String dateText;
    private String path;

    public AlbumPhotoClickListener(final AlbumAdapter adapter, final int position, final Uri uri, final String dateText, final String path) {
        super();
        this.position = position;
        this.uri = uri;
        this.dateText = dateText;
        this.path = path;
    }

    @Override
    public final void onClick(final View view) {
        AlbumFragment.showImage(this.uri, this.dateText, this.position, this.path);
    }
}

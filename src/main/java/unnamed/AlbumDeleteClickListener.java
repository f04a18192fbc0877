/*
 * Removes a picture on a tap, in order: the file goes first, then every media-store row whose DATA
 * column equals that path. Removing the row from the grid is left to the adapter's runAfterDelay.
 * The uri's path is used as the file path, so the uri must point at a file.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Deletes the row's file and its media-store row; the grid drops it shortly after.
 */
public final class AlbumDeleteClickListener implements View.OnClickListener {
    private AlbumAdapter adapter;
    private Uri uri;
    private int position;

    public AlbumDeleteClickListener(final AlbumAdapter adapter, final Uri uri, final int position) {
        super();
        this.adapter = adapter;
        this.uri = uri;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        String path = this.uri.getPath();
        new File(path).delete();
        ContentResolver resolver = this.adapter.activity.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + " = ?", new String[]{path}, null);
        // The query may match zero, one or several rows; each is deleted by its id.
        while (cursor.moveToNext()) {
            resolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)), null, null);
        }
        cursor.close();
        this.adapter.runAfterDelay(path, this.position);
    }
}

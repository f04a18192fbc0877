/*
 * Keeps favourites in the SQLite database favourites.db, version 1, in table data with an image
 * BLOB and a path TEXT column. Each read or delete opens the database and closes it before
 * returning. The static helpers convert between Bitmap and PNG bytes for the image column.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The favourites: table data holds each picture's bytes (image) and its path.
 */
public final class FavoriteDbHelper extends SQLiteOpenHelper {
    public FavoriteDbHelper(final Context context) {
        super(context, "favourites.db", null, 1);
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE data (image BLOB, path TEXT)");
    }

    /**
     * Empty, so raising the version number would leave the existing table as it is.
     */
    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    public final List<FavoriteItem> getAllFavorites() {
        List<FavoriteItem> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // No selection and no ordering, so every row comes back in the order SQLite returns them.
        Cursor cursor = db.query("data", new String[]{"image", "path"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Column indexes follow the projection: 0 is image, 1 is path.
            items.add(new FavoriteItem(cursor.getBlob(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return items;
    }

    public final void deleteFavorite(final String path) {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row whose path equals the argument; a path with no match deletes nothing
        // and raises no error.
        db.delete("data", "path = ?", new String[]{path});
        db.close();
    }

    public static byte[] toBytes(final Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Bitmap toBitmap(final byte[] bytes) {
        // BitmapFactory returns null when the bytes cannot be decoded.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}

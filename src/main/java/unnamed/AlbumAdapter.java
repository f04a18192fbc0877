/*
 * Shows saved photos from a list of path strings in a RecyclerView and labels each row with a date
 * and time parsed from its file name. Each bound row gets click listeners for opening,
 * favouriting, sharing and deleting, built from this adapter, the row position and the path or
 * Uri. Favourites go into the SQLite table "data" through one FavoriteDbHelper made in the
 * constructor. addToFavourite inserts a row only when no stored item already has the same path.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class AlbumAdapter extends RecyclerView.Adapter {

    Activity activity;
    AlbumFragment callback;
    ArrayList<String> paths;
    /**
     * Created once from the activity and used by every addToFavourite call for both the duplicate
     * scan and the insert.
     */
    private FavoriteDbHelper dbHelper;

    public AlbumAdapter(Activity activity, ArrayList<String> paths, AlbumFragment callback) {

        this.activity = activity;
        this.paths = paths;
        this.callback = callback;

        dbHelper = new FavoriteDbHelper(activity);

    }

    /* Favourite Operation */
    public final void addToFavourite(String path) {

        // The toast shows before the duplicate check, so it also appears when the path is already
        // stored and nothing is inserted.
        Toast.makeText(activity, "Added to Favourite", Toast.LENGTH_SHORT).show();

        // The whole image at path is decoded and turned into bytes before the duplicate check
        // runs, so this work is also done for paths that are already stored.
        FavoriteItem item = new FavoriteItem(FavoriteDbHelper.toBytes(BitmapFactory.decodeFile(path)), path);

        boolean found = false;

        // Scans every stored favourite and compares paths exactly. The loop ends at the first
        // match or when the iterator runs out, so an empty table leaves found false.
        Iterator<FavoriteItem> iterator = dbHelper.getAllFavorites().iterator();
        do {
            if (!iterator.hasNext())
                break;
            if (!iterator.next().path.equals(item.path))
                continue;
            found = true;
            break;
        } while (true);

        if (!found) {
            // The database is opened for this single insert and closed right after it; each call
            // opens it again.
            SQLiteDatabase sqlitedatabase = dbHelper.getWritableDatabase();
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("image", item.image);
            contentvalues.put("path", item.path);
            sqlitedatabase.insert("data", null, contentvalues);
            sqlitedatabase.close();
        }
    }

    /**
     * Schedules an AlbumDelayedTask for this path and position about 100 ms later, on the looper
     * of the thread that calls this method.
     */
    public final void runAfterDelay(String path, int position) {

        (new Handler()).postDelayed(new AlbumDelayedTask(this, path, position), 100L);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {

        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.adapter_album, viewgroup, false);
        return new AlbumViewHolder(this,view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {

        AlbumViewHolder holder = (AlbumViewHolder) viewholder;
        // The same string serves as the Uri for the image and, below, as a path whose last segment
        // holds the timestamp.
        final String uri = paths.get(i);
        Uri imageUri = Uri.parse(uri);
        holder.photoImage.setImageURI(imageUri);

        Date date = null;
        Date time = null;
        // file name is expected as yyyyMMdd_HHmmss; parsing stops before the extension
        String fileName = uri.substring(1 + uri.lastIndexOf("/"));

        // name[0] is the date, name[1] the time; a part that is missing or does not parse shows
        // as an empty string.
        String[] name = fileName.split("_");
        try {
            // Without an underscore, name has one element and parsing "" throws ParseException,
            // which leaves time null and timeText empty. Example: name[1] "134501.jpg" parses as
            // 13:45:01, because parsing stops at ".jpg", and shows as 01:45 PM.
            time = new SimpleDateFormat("HHmmss", Locale.ENGLISH).parse(name.length > 1 ? name[1] : "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The display formats use the default locale, unlike the parsers, which use
        // Locale.ENGLISH.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
        String timeText = time == null ? "" : timeFormat.format(time);
        try {
            // name[0] always exists because split returns at least one element. A name that does
            // not start with digits in yyyyMMdd form leaves date null and dateText empty.
            date = (new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)).parse(name[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String dateText = date == null ? "" : dateFormat.format(date);

        // The title joins date and time with a space for the photo listener, while the row label
        // below puts them on two lines.
        String title = dateText + " " + timeText;

        holder.dateText.setText(dateText + "\n" + timeText);

        // Position i is captured at bind time and handed to the photo and delete listeners.
        holder.photoImage.setOnClickListener(new AlbumPhotoClickListener(this,i,imageUri,title,uri));
        holder.favButton.setOnClickListener(new AlbumFavouriteClickListener(this,uri));
        holder.shareButton.setOnClickListener(new AlbumShareClickListener(this,imageUri));
        holder.deleteButton.setOnClickListener(new AlbumDeleteClickListener(this,imageUri,i));

    }

    @Override
    public final int getItemCount() {
        return paths.size();
    }
}

/*
 * Feeds favourite images, stored as byte arrays, to a list-style AdapterView. Each getView call
 * inflates a row, decodes the item's bytes into a Bitmap and attaches a share listener that keeps
 * the bitmap and a delete listener that keeps the position.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.util.List;

public final class FavAdapter extends BaseAdapter {

    Activity activity;
    FavoriteDbHelper dbHelper;
    List<FavoriteItem> favItems;

    public FavAdapter(Activity activity, List<FavoriteItem> favItems, FavouriteFragment fragment) {
        this.activity = activity;
        this.favItems = favItems;
        dbHelper = new FavoriteDbHelper(activity);
    }

    @Override
    public final int getCount() {
        return favItems.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position boxed as an Integer, not the FavoriteItem at that position.
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {

        // The recycled view argument is not reused, so every call inflates a new row and decodes
        // its bitmap again.
        View view1 = LayoutInflater.from(activity).inflate(R.layout.adapter_fav,viewgroup,false);
        FavViewHolder holder = new FavViewHolder(this);
        holder.photoImage = (ImageView) view1.findViewById(R.id.imageView);
        holder.deleteButton = (ImageView) view1.findViewById(R.id.imgDelete);
        holder.shareButton = (ImageView) view1.findViewById(R.id.imgShare);

        Bitmap bitmap = FavoriteDbHelper.toBitmap(favItems.get(i).image);

        holder.photoImage.setImageBitmap(bitmap);

        holder.shareButton.setOnClickListener(new FavShareClickListener(this,bitmap));
        // The delete listener holds position i as it was when this row was built.
        holder.deleteButton.setOnClickListener(new FavDeleteClickListener(this,i));

        return view1;
    }
}

/*
 * Holds the row views of the album item layout: the photo, the date label and the delete, share
 * and favourite buttons. They are looked up once when the holder is created, so AlbumAdapter only
 * sets content and listeners on each bind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {

    TextView dateText;
    ImageView deleteButton;
    ImageView favButton;
    ImageView photoImage;
    ImageView shareButton;

    public AlbumViewHolder(AlbumAdapter albumadapter, View view) {
        super(view);
        photoImage = (ImageView) view.findViewById(R.id.imageView);
        deleteButton = (ImageView) view.findViewById(R.id.imgDelete);
        shareButton = (ImageView) view.findViewById(R.id.imgShare);
        favButton = (ImageView) view.findViewById(R.id.imgFav);
        dateText = (TextView) view.findViewById(R.id.textView);
    }
}

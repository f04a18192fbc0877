/*
 * Holds the single image view of the sticker thumbnail layout; it is found once when the holder is
 * created and filled by StickerThumbAdapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

public final class StickerThumbViewHolder extends RecyclerView.ViewHolder {

    ImageView thumbImage;

    public StickerThumbViewHolder(StickerThumbAdapter stickerthumbadapter, View view) {
        super(view);
        thumbImage = (ImageView) view.findViewById(R.id.imageView);
    }
}

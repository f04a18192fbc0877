/*
 * Holds the thumbnail image and the background layout of the filter item layout; MagicAdapter
 * shows the background only for the entry at position 0.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

public final class MagicViewHolder extends RecyclerView.ViewHolder {


    RelativeLayout background;
    ImageView magicImage;

    public MagicViewHolder(MagicAdapter magicadapter, View view) {
        super(view);
        magicImage = (ImageView) view.findViewById(R.id.imageView);
        background = (RelativeLayout) view.findViewById(R.id.relBack);
    }
}

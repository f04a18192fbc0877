/*
 * Holds the row views of a sticker category: the clickable main layout, the category image, its
 * name, and the overlay image that StickerListAdapter switches between the selected and normal
 * stroke drawables.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

public final class StickerListViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout mainLayout;
    ImageView selectionImage;
    ImageView stickerImage;
    TextView stickerName;

    public StickerListViewHolder(StickerListAdapter stickerlistadapter, View view) {
        super(view);
        stickerImage = (ImageView) view.findViewById(R.id.imageView);
        selectionImage = (ImageView) view.findViewById(R.id.selectionImg);
        stickerName = (TextView) view.findViewById(R.id.textView);
        mainLayout = (RelativeLayout) view.findViewById(R.id.relMain);
    }
}

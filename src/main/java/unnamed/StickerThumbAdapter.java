/*
 * Shows sticker thumbnails from a list of bitmaps in a RecyclerView and reports a tap to the
 * hosting activity through StickerThumbListener, with the tapped position.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.util.ArrayList;

public final class StickerThumbAdapter extends RecyclerView.Adapter {

    StickerThumbListener listener;
    private ArrayList<Bitmap> thumbs;

    public StickerThumbAdapter(Activity activity, ArrayList<Bitmap> thumbs) {
        this.thumbs = thumbs;
        // The activity must implement StickerThumbListener, or this cast throws.
        listener = (StickerThumbListener) activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {

        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.adapter_sticker_thumb, viewgroup, false);
        return new StickerThumbViewHolder(this,view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {

        StickerThumbViewHolder holder = (StickerThumbViewHolder) viewholder;
        // Holders are excluded from recycling, so each position keeps its own holder.
        holder.setIsRecyclable(false);

        // The bitmap from the list is set as it is, with no scaling here.
        holder.thumbImage.setImageBitmap(thumbs.get(i));

        // The click listener keeps position i, which indexes the same thumbs list.
        holder.thumbImage.setOnClickListener(new StickerThumbClickListener(this, i));

    }

    @Override
    public final int getItemCount() {
        return thumbs.size();
    }

}

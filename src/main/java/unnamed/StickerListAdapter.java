/*
 * Lists sticker categories in a RecyclerView, each with an image and a name. The category whose
 * position equals selectedIndex gets the selected stroke and the others the normal one. Taps go
 * through StickerListClickListener, and the hosting activity must implement
 * StickerCategoryListener.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.util.ArrayList;

public final class StickerListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    StickerCategoryListener listener;
    /**
     * Position of the highlighted category, starting at the first; only rows bound after it
     * changes show the new highlight.
     */
    public int selectedIndex = 0;
    private ArrayList<StickerCategory> stickers;

    public StickerListAdapter(Activity activity, ArrayList<StickerCategory> stickers) {

        this.activity = activity;
        this.stickers = stickers;
        this.listener = (StickerCategoryListener) activity;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {

        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.adapter_sticker_list, viewgroup, false);
        return new StickerListViewHolder(this,view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {

        StickerListViewHolder holder = (StickerListViewHolder) viewholder;
        // Holders are not recycled, so each row keeps the stroke it was bound with until it is
        // bound again.
        holder.setIsRecyclable(false);

        holder.stickerImage.setImageResource(stickers.get(i).imageRes);
        holder.stickerName.setText(stickers.get(i).name);

        // The bound position is compared with selectedIndex, so a value outside 0 to size - 1
        // highlights no row.
        if (selectedIndex == i)
            holder.selectionImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.xml_stroke_selected));
        else
            holder.selectionImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.xml_stroke_normal));

        holder.mainLayout.setOnClickListener(new StickerListClickListener(this,i));

    }

    @Override
    public final int getItemCount() {
        return stickers.size();
    }
}

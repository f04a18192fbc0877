/*
 * Binds the editor's frame list, in which adapter position 0 is a text-only keep row and position
 * n shows items[n - 1]. Each bind gives the thumbnail a ThemeClickListener carrying the adapter
 * position, so setFrame receives this offset index rather than a list index.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.util.ArrayList;

/**
 * Frame picker in the editor, with an extra first row that keeps the current frame.
 */
public final class ThemeAdapter extends RecyclerView.Adapter {

    FrameListener listener;
    private ArrayList<FrameItem> items;

    public ThemeAdapter(Activity activity, ArrayList<FrameItem> items) {
        this.items = items;
        // The activity must implement FrameListener, or this cast throws.
        this.listener = (FrameListener) activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.adapter_theme, viewgroup, false);
        return new ThemeViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        ThemeViewHolder holder = (ThemeViewHolder) viewholder;
        // Row 0 shows the keep text; resource 0 leaves its image empty, so a recycled holder drops
        // any old thumbnail.
        holder.keepText.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        holder.thumbImage.setImageResource(i == 0 ? 0 : items.get(i - 1).thumbResId);
        holder.thumbImage.setOnClickListener(new ThemeClickListener(this, i));
    }

    @Override
    public final int getItemCount() {
        // One more than the list, for the keep row.
        return items.size() + 1;
    }
}

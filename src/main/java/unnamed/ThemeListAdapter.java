/*
 * Binds one thumbnail per FrameItem in list order, so here the adapter position equals the list
 * index. Each bind attaches a new ThemeListClickListener with that position, which reaches the
 * hosting activity through this adapter's activity field.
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
 * Frame picker: one thumbnail a frame; a tap opens the editor with that frame.
 */
public final class ThemeListAdapter extends RecyclerView.Adapter {

    Activity activity;
    private ArrayList<FrameItem> items;

    public ThemeListAdapter(Activity activity, ArrayList<FrameItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.adapter_theme_list, viewgroup, false);
        return new ThemeListViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        ThemeListViewHolder holder = (ThemeListViewHolder) viewholder;
        holder.thumbImage.setImageResource(items.get(i).thumbResId);
        // A new listener per bind keeps the position current when a holder is recycled for another
        // row.
        holder.thumbImage.setOnClickListener(new ThemeListClickListener(this, i));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}

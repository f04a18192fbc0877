/*
 * Lists filter thumbnails in a RecyclerView, with one extra entry at position 0 ahead of the
 * filter items, and reports taps to the hosting activity through FilterListener. Every position
 * after 0 is shifted by one, so adapter position p shows items.get(p - 1).
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.util.ArrayList;

public final class MagicAdapter extends RecyclerView.Adapter {

    FilterListener listener;
    private ArrayList<FilterItem> items;

    public MagicAdapter(Activity activity, ArrayList<FilterItem> items) {
        this.items = items;
        // The activity must implement FilterListener, or this cast throws.
        this.listener = (FilterListener) activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {

        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.adapter_magic, viewgroup, false);
        return new MagicViewHolder(this,view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {

        MagicViewHolder holder = (MagicViewHolder) viewholder;
        // Holders are marked not recyclable, so a holder bound for one position is not handed to
        // another.
        holder.setIsRecyclable(false);

        // position 0 is the extra "none" entry in front of the items
        if (i == 0) {
            holder.background.setVisibility(View.VISIBLE);
        } else {
            holder.background.setVisibility(View.GONE);
            holder.magicImage.setImageResource(items.get(i-1).imageRes);
        }

        // The listener gets the adapter position i, not the filter index i - 1.
        holder.magicImage.setOnClickListener(new MagicClickListener(this,i));

    }

    @Override
    public final int getItemCount() {
        // Example: three filter items give a count of 4, with position 0 for the extra entry.
        return items.size()+1;
    }

}

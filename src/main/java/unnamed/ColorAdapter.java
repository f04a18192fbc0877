/*
 * Shows colour swatches in a RecyclerView and passes a tap on one to the hosting activity through
 * ColorSelectListener, carrying the tapped ColorItem. Both the item count and each item come from
 * static ColorList methods.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

public final class ColorAdapter extends RecyclerView.Adapter {

    private ColorList colorProvider;
    ColorSelectListener listener;

    public ColorAdapter(Activity activity, ColorList colorprovider) {
        colorProvider = colorprovider;
        // The activity must implement ColorSelectListener, or this cast throws ClassCastException
        // when the adapter is built.
        listener = (ColorSelectListener) activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {

        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.adapter_pick_color, viewgroup, false);
        return new ColorViewHolder(this, view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {

        ColorViewHolder holder = (ColorViewHolder) viewholder;
        final ColorItem item = ColorList.getItem(i);
        // Each swatch is painted with the item's colour value, and its click listener keeps that
        // same item.
        holder.colorView.setBackgroundColor(item.color);

        holder.colorView.setOnClickListener(new ColorClickListener(this, item));

    }

    @Override
    public final int getItemCount() {
        return ColorList.getCount();
    }

}

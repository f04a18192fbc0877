/*
 * Holds the single swatch view of the colour item layout, found once when the holder is created.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder {


    View colorView;

    public ColorViewHolder(ColorAdapter coloradapter, View view) {
        super(view);
        colorView = view.findViewById(R.id.view);
    }
}

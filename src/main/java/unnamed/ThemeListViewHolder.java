/*
 * Holds the thumbnail ImageView, found once per holder so ThemeListAdapter's bind only sets its
 * image and click listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

/**
 * adapter_theme_list provides an ImageView imageView.
 */
public final class ThemeListViewHolder extends RecyclerView.ViewHolder {

    ImageView thumbImage;

    public ThemeListViewHolder(ThemeListAdapter adapter, View view) {
        super(view);
        thumbImage = (ImageView) view.findViewById(R.id.imageView);
    }
}

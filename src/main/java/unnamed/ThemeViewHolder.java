/*
 * Keeps the thumbnail ImageView and the keep-row TextView, found once per holder; ThemeAdapter's
 * bind shows the text only on row 0.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

/**
 * adapter_theme provides an ImageView imageView and a TextView textView.
 */
public final class ThemeViewHolder extends RecyclerView.ViewHolder {

    ImageView thumbImage;
    TextView keepText;

    public ThemeViewHolder(ThemeAdapter adapter, View view) {
        super(view);
        thumbImage = (ImageView) view.findViewById(R.id.imageView);
        keepText = (TextView) view.findViewById(R.id.textView);
    }
}

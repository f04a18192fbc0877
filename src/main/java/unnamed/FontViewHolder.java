/*
 * Holds the text view of the font item layout; FontAdapter gives it the row's typeface and makes
 * it clickable.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

public final class FontViewHolder extends RecyclerView.ViewHolder {

    TextView fontName;

    public FontViewHolder(FontAdapter fontadapter, View view) {
        super(view);
        fontName = (TextView) view.findViewById(R.id.textView);
    }
}

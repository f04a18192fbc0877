/*
 * Shows one sample per font in a RecyclerView, each drawn in its own typeface loaded from the
 * app's assets. A tap on a sample reaches the hosting activity through FontListener, with the
 * sample's position.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.io.File;
import java.util.ArrayList;

public final class FontAdapter extends RecyclerView.Adapter {

    private Activity activity;
    FontListener listener;
    private ArrayList<FontItem> fonts;

    public FontAdapter(Activity activity, ArrayList<FontItem> fonts) {

        this.activity = activity;
        this.fonts = fonts;
        // The activity must implement FontListener, or this cast throws ClassCastException.
        this.listener = (FontListener) activity;

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {

        View view = LayoutInflater.from(viewgroup.getContext()).inflate(R.layout.adapter_font_style, viewgroup, false);
        return new FontViewHolder(this,view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {

        FontViewHolder holder = (FontViewHolder) viewholder;

        // Fonts are read from the "font" assets folder, so fileName must name a file inside it;
        // for example, "a.ttf" loads "font/a.ttf". Typeface.createFromAsset runs again on every
        // bind.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "font" + File.separator + fonts.get(i).fileName);
        holder.fontName.setTypeface(tf);

        holder.fontName.setOnClickListener(new FontClickListener(this,i));

    }

    @Override
    public final int getItemCount() {
        return fonts.size();
    }

}

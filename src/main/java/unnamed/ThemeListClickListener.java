/*
 * Stores the tapped position in the static AppState.selectedFrame, then starts ImageMakerActivity
 * from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

/**
 * Keeps the tapped frame in AppState.selectedFrame and opens the editor.
 */
public final class ThemeListClickListener implements View.OnClickListener {
    private ThemeListAdapter adapter;
    private int position;

    public ThemeListClickListener(final ThemeListAdapter adapter, final int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // Written before the start call, and equal to the list index because ThemeListAdapter has
        // no extra row.
        AppState.selectedFrame = this.position;
        this.adapter.activity.startActivity(new Intent(this.adapter.activity, ImageMakerActivity.class));
    }
}

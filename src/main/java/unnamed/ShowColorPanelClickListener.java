package unnamed;

import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

/**
 * Hides the keyboard, then shows the colour panel and hides the font list. This mirrors
 * ShowFontListClickListener.
 */
public final class ShowColorPanelClickListener implements View.OnClickListener {
    private ImageMakerActivity activity;

    public ShowColorPanelClickListener(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.hideKeyboard();
        this.activity.colorPanel.setVisibility(View.VISIBLE);
        this.activity.fontRecycler.setVisibility(View.GONE);
    }
}

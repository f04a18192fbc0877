package unnamed;

import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

/**
 * Hides the keyboard, then shows the font list and hides the colour panel. This is the reverse of
 * ShowColorPanelClickListener.
 */
public final class ShowFontListClickListener implements View.OnClickListener {
    private ImageMakerActivity activity;

    public ShowFontListClickListener(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.hideKeyboard();
        this.activity.fontRecycler.setVisibility(View.VISIBLE);
        this.activity.colorPanel.setVisibility(View.GONE);
    }
}

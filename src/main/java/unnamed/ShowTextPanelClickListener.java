package unnamed;

import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

/**
 * Refreshes, then shows the font list and hides the colour panel. This is the reverse of
 * ShowStickerPanelClickListener.
 */
public final class ShowTextPanelClickListener implements View.OnClickListener {
    private ImageMakerActivity activity;

    public ShowTextPanelClickListener(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.scheduleRefresh();
        this.activity.fontRecycler.setVisibility(View.VISIBLE);
        this.activity.colorPanel.setVisibility(View.GONE);
    }
}

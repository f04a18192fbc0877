package unnamed;

import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

/**
 * Revealing the secondary view resets touchState to 0 and hides the save button, so the next
 * canvas touch shows it again.
 */
public final class ImageMakerCallbacks implements ImageMakerCallback
{
    private ImageMakerActivity activity;

    public ImageMakerCallbacks(ImageMakerActivity ma)
    {
        super();
        activity = ma;
    }

    @Override
    public final void onSecondaryViewRevealed() {
        AppState.touchState = 0;
        activity.saveFab.setVisibility(View.GONE);
    }
}

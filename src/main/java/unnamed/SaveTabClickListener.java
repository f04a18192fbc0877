package unnamed;

import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

/**
 * Behaves identically to SaveFabClickListener by calling saveImageFromMenu with 3, so keep the
 * two in step.
 */
public final class SaveTabClickListener implements View.OnClickListener {
    private ImageMakerActivity activity;

    public SaveTabClickListener(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ImageMakerActivity.saveImageFromMenu(this.activity, 3);
    }
}

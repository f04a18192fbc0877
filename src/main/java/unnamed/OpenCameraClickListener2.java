package unnamed;

import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

/**
 * Behaves identically to OpenCameraClickListener by calling saveImageFromMenu with 3, so keep the
 * two in step.
 */
public final class OpenCameraClickListener2 implements View.OnClickListener {
    private ImageMakerActivity activity;

    public OpenCameraClickListener2(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ImageMakerActivity.saveImageFromMenu(this.activity, 3);
    }
}

/*
 * Opens the photo-source options when its view is clicked, by calling the editor's static
 * showPhotoOptions with the activity it was built with.
 */
package unnamed;

import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

public final class PickImageClickListener implements View.OnClickListener {
    private ImageMakerActivity activity;

    public PickImageClickListener(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ImageMakerActivity.showPhotoOptions(this.activity);
    }
}

/*
 * Shares the save screen's image on click by passing its imageUri to AppUtils.shareImage. The Uri
 * is read at click time, not when the listener is built.
 */
package unnamed;

import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageSaveActivity;

public final class ShareSavedImageClickListener implements View.OnClickListener {
    private ImageSaveActivity activity;

    public ShareSavedImageClickListener(final ImageSaveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        AppUtils.shareImage(this.activity.imageUri);
    }
}

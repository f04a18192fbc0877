/*
 * Closes the save screen: a click finishes the ImageSaveActivity it was built with and returns to
 * whatever is below it on the back stack.
 */
package unnamed;

import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageSaveActivity;

public final class CloseClickListener implements View.OnClickListener {
    private ImageSaveActivity activity;

    public CloseClickListener(final ImageSaveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}

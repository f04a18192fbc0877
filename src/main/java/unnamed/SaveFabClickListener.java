/*
 * Starts the save flow from its button by calling the editor's static saveImageFromMenu with 3,
 * exactly as SaveTabClickListener does.
 */
package unnamed;

import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

public final class SaveFabClickListener implements View.OnClickListener {
    private ImageMakerActivity activity;

    public SaveFabClickListener(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ImageMakerActivity.saveImageFromMenu(this.activity, 3);
    }
}

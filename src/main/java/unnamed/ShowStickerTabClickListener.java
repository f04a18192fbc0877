/*
 * Opens the sticker tab only once filteredBitmap holds a processed photo. Until then a click shows
 * a short toast asking the user to choose an image, and the tab stays as it is.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

public final class ShowStickerTabClickListener implements View.OnClickListener {
    private ImageMakerActivity activity;

    public ShowStickerTabClickListener(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        if (this.activity.filteredBitmap != null) {
            this.activity.stickerTab.setVisibility(View.VISIBLE);
        }
        else {
            Toast.makeText(this.activity.activity, "Choose Image First", Toast.LENGTH_SHORT).show();
        }
    }
}

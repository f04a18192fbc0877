/*
 * On click, saves the edited image through AppUtils.saveImage, passing the activity's own activity
 * field.
 */
package unnamed;

import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

public final class SaveImageClickListener implements View.OnClickListener
{
    private ImageMakerActivity activity;

    public SaveImageClickListener(ImageMakerActivity ma)
    {
        super();
        activity = ma;
    }

    @Override
    public final void onClick(View v)
    {
        AppUtils.saveImage(activity.activity);
    }
}

/*
 * Opens the text-entry tab, but only once an image has been chosen, which is checked as a non-null
 * filteredBitmap. Opening the tab resets the text field to empty black normal text, clears the
 * chosen typeface and color, and shows the font list instead of the color panel. Without an image,
 * it shows a toast.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

public final class ShowTextTabClickListener implements View.OnClickListener
{
    private ImageMakerActivity activity;

    @Override
    public final void onClick(View v)
    {
        if(activity.filteredBitmap != null) 
        {
            activity.textTab.setVisibility(View.VISIBLE);
            activity.textInput.setText("");
            activity.textInput.setTextColor(Color.BLACK);
            activity.textInput.setTypeface(null, Typeface.NORMAL);
            // A null typeface and a transparent color mean no font or color has been chosen for
            // the new text yet.
            activity.currentTypeface = null;
            activity.textColor = Color.TRANSPARENT;
            activity.fontRecycler.setVisibility(android.view.View.VISIBLE);
            activity.colorPanel.setVisibility(android.view.View.GONE);
            // The keyboard request is posted rather than run directly, so it runs after this click
            // returns and the tab's visibility change has been applied.
            new Handler().post(new ShowKeyboardRunnable(activity));
        } 
        else 
        {
            Toast.makeText(activity.activity, "Choose Image First", Toast.LENGTH_SHORT).show();
        }
    }

    public ShowTextTabClickListener(ImageMakerActivity ma) 
    {
        super();
        activity = ma;
    }
}

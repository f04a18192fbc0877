/*
 * Hides the soft keyboard by passing the text input's window token to InputMethodManager with
 * flags 0. The token exists only while textInput is attached to a window; without it nothing is
 * hidden.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

public final class HideKeyboardRunnable implements Runnable {
    private ImageMakerActivity activity;

    public HideKeyboardRunnable(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.textInput.getWindowToken(), 0);
    }
}

/*
 * Toggles the soft keyboard for the editor's text input with SHOW_FORCED, then gives that field
 * focus so typed characters land there. Because the call toggles, running it while the keyboard is
 * already up may hide the keyboard instead.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

public final class ShowKeyboardRunnable implements Runnable {
    private ImageMakerActivity activity;

    ShowKeyboardRunnable(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(this.activity.textInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        this.activity.textInput.requestFocus();
    }
}

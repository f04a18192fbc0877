package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

/**
 * Forces the soft keyboard open for the text field's window. Focus is requested only after the
 * toggle.
 */
public final class ShowKeyboardRunnable implements Runnable {
    private ImageMakerActivity activity;

    ShowKeyboardRunnable(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 2 = SHOW_FORCED
        ((InputMethodManager)this.activity.getSystemService("input_method")).toggleSoftInputFromWindow(this.activity.textInput.getApplicationWindowToken(), 2, 0);
        this.activity.textInput.requestFocus();
    }
}

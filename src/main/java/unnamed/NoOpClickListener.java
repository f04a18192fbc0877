/*
 * A dialog button handler that does nothing when clicked; any effect comes from the dialog itself,
 * such as an AlertDialog dismissing after a button press.
 */
package unnamed;

import android.content.DialogInterface;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.StartActivity;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(final StartActivity startActivity) {
        super();
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        return;
    }
}

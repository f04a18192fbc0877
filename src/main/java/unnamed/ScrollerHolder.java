/*
 * Holds whichever scroller the running Android version supports for a TouchImageView: a plain
 * Scroller below API 9 and an OverScroller otherwise. useLegacyScroller records the choice, and
 * only the matching field is assigned, so callers must check the flag before using either.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

import com.obmetra.photo.frame.teenpattiphotoframe.util.TouchImageView;

public final class ScrollerHolder {
    boolean useLegacyScroller;
    Scroller scroller;
    public OverScroller overScroller;

    public ScrollerHolder(final TouchImageView view, final Context context) {
        super();
        // OverScroller is only available from API 9
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            this.useLegacyScroller = true;
            this.scroller = new Scroller(context);
        }
        else {
            this.useLegacyScroller = false;
            this.overScroller = new OverScroller(context);
        }
    }
}

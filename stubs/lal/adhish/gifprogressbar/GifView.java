// Stand-in for the GIF progress bar library's view (the library is not served here): shows the
// given GIF resource as a still picture.
package lal.adhish.gifprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(int gifResource) {
        setImageResource(gifResource);
    }
}

// Stand-in for the GIF view library's animated view (the library is not served here): a plain
// clickable view that shows nothing.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GifView extends View {
    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

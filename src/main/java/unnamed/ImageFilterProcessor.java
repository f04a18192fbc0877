package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Holds the image and the filter picked for it, with a renderer that has them queued.
 */
public final class ImageFilterProcessor {
    public final GlRenderer renderer;
    public Bitmap currentBitmap;
    public OriginalFilter filter;
    public GlRenderer.ScaleType scaleType = GlRenderer.ScaleType.CENTER_CROP;

    public ImageFilterProcessor(final Context context) {
        this.filter = new OriginalFilter();
        this.renderer = new GlRenderer(this.filter);
    }
}

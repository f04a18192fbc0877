/*
 * Loads the overlay bitmap as a GL texture and samples it on unit 1 beside the photo. setBitmap
 * must come before init, because onInit reads the bitmap field.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;

/**
 * Blends a second texture (set with setBitmap) over the photo by its alpha.
 */
public final class BitmapFilter extends OriginalFilter {
    private Bitmap bitmap;
    private int texture;

    public BitmapFilter() {
        // Premultiplied-over blend: overlay alpha 0 leaves the photo, alpha 1 gives the overlay
        // colour, and the photo's own alpha is kept.
        super("uniform sampler2D overlay;void main(){vec4 c=texture2D(image,uv);vec4 o=texture2D(overlay,uv);"
                + "gl_FragColor=vec4(c.rgb*(1.-o.a)+o.rgb,c.a);}");
    }

    public final void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    protected final void onInit() {
        this.texture = loadTexture(this.bitmap);
    }

    @Override
    protected final void onDraw() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "overlay"), 1);
    }

    @Override
    public final void destroy() {
        super.destroy();
        GLES20.glDeleteTextures(1, new int[]{this.texture}, 0);
        // Zeroing the field leaves no stale name for a later draw.
        this.texture = 0;
    }
}

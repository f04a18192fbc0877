/*
 * Filter whose fragment shader outputs one minus each colour channel and keeps alpha.
 */
package unnamed;

import android.app.Activity;

/**
 * Negative of the photo.
 */
public final class InvertFilter extends OriginalFilter {
    public InvertFilter(final Activity activity) {
        // The activity argument is not used. For example, a red value of 0.2 becomes 0.8.
        super("void main(){vec4 c=texture2D(image,uv);gl_FragColor=vec4(1.-c.rgb,c.a);}");
    }
}

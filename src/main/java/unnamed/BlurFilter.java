package unnamed;

import android.app.Activity;

/**
 * Box blur over a 5 x 5 grid of samples.
 */
public final class BlurFilter extends OriginalFilter {
    public BlurFilter(final Activity activity) {
        super("void main(){vec4 s=vec4(0.);for(int x=-2;x<=2;x++)for(int y=-2;y<=2;y++)"
                + "s+=texture2D(image,uv+vec2(float(x),float(y))*.004);gl_FragColor=s/25.;}");
    }
}

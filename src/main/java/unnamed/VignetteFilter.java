/*
 * Scales colour by one minus a smoothstep of distance from the centre: full colour within 0.3,
 * black beyond 0.75.
 */
package unnamed;

import android.app.Activity;

/**
 * Darkens the photo towards its edges.
 */
public final class VignetteFilter extends OriginalFilter {
    public VignetteFilter(final Activity activity) {
        super("void main(){vec4 c=texture2D(image,uv);"
                + "gl_FragColor=vec4(c.rgb*(1.-smoothstep(.3,.75,distance(uv,vec2(.5)))),c.a);}");
    }
}

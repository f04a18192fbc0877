/*
 * Mixes 70% colour with 30% luma, stretches contrast 1.3 times about mid-grey, then raises red and
 * lowers blue.
 */
package unnamed;

import android.app.Activity;

/**
 * Warm, less saturated, high-contrast look.
 */
public final class BrannanFilter extends OriginalFilter {
    public BrannanFilter(final Activity activity) {
        super("void main(){vec4 c=texture2D(image,uv);vec3 m=mix(vec3(dot(c.rgb,vec3(.299,.587,.114))),c.rgb,.7);"
                + "gl_FragColor=vec4(((m-.5)*1.3+.5)*vec3(1.1,1.,.85),c.a);}");
    }
}

/*
 * Passes OriginalFilter a fragment shader in which each output colour channel is a weighted mix of
 * all three input channels, keeping alpha.
 */
package unnamed;

import android.app.Activity;

/**
 * Brown-toned old photo look.
 */
public final class SepiaFilter extends OriginalFilter {
    public SepiaFilter(final Activity activity) {
        super("void main(){vec4 c=texture2D(image,uv);gl_FragColor=vec4(dot(c.rgb,vec3(.393,.769,.189)),"
                + "dot(c.rgb,vec3(.349,.686,.168)),dot(c.rgb,vec3(.272,.534,.131)),c.a);}");
    }
}

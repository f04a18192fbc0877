package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.FloatBuffer;

/**
 * Pass-through shader program; every filter extends it with its own fragment shader. The program
 * is compiled on the first draw (a GL context must be current) and released by destroy().
 */
public class OriginalFilter {
    private static final String VERTEX = "attribute vec4 position;attribute vec2 coord;varying vec2 uv;"
            + "void main(){gl_Position=position;uv=coord;}";
    /** Fragment shader head: the photo is the texture image, sampled at uv. */
    static final String HEAD = "precision mediump float;varying vec2 uv;uniform sampler2D image;";
    private final String fragment;
    protected int program;

    public OriginalFilter() {
        this("void main(){gl_FragColor=texture2D(image,uv);}");
    }

    protected OriginalFilter(final String body) {
        this.fragment = HEAD + body;
    }

    /** Draws the texture through this filter onto the quad. */
    public final void draw(final int texture, final FloatBuffer cube, final FloatBuffer coords) {
        if (this.program == 0) {
            this.program = GLES20.glCreateProgram();
            attach(this.program, GLES20.GL_VERTEX_SHADER, VERTEX);
            attach(this.program, GLES20.GL_FRAGMENT_SHADER, this.fragment);
            GLES20.glLinkProgram(this.program);
            onInit();
        }
        GLES20.glUseProgram(this.program);
        final int position = GLES20.glGetAttribLocation(this.program, "position");
        final int coord = GLES20.glGetAttribLocation(this.program, "coord");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, cube);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, coords);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, "image"), 0);
        onDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
    }

    /** Runs once after the program is linked. */
    protected void onInit() {
    }

    /** Runs before each draw call, with the program in use. */
    protected void onDraw() {
    }

    public void destroy() {
        GLES20.glDeleteProgram(this.program);
        this.program = 0;
    }

    private static void attach(final int program, final int type, final String source) {
        final int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glAttachShader(program, shader);
        // freed together with the program
        GLES20.glDeleteShader(shader);
    }

    /** Uploads a bitmap into a new texture and returns its name. */
    static int loadTexture(final Bitmap bitmap) {
        final int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return texture[0];
    }
}

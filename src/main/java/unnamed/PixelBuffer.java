/*
 * Sets up an off-screen rendering target. The constructor picks an RGBA 8888 config that supports
 * pbuffers and OpenGL ES 2, creates an ES 2 context and a pbuffer of the given size, and makes
 * them current on the calling thread, whose name it records. The renderer and bitmap fields start
 * null for callers to fill.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Off-screen EGL pbuffer of the given size with an OpenGL ES 2 context, made current on the
 * creating thread (threadOwner). The caller renders into it and tears it down.
 */
public final class PixelBuffer {
    public final EGL10 egl10;
    public final EGLDisplay eglDisplay;
    public final EGLConfig eglConfig;
    public final EGLContext eglContext;
    public final EGLSurface eglSurface;
    public final GL10 gl10;
    public final int width;
    public final int height;
    public final String threadOwner;
    public GLSurfaceView.Renderer renderer;
    public Bitmap bitmap;

    public PixelBuffer(final int width, final int height) {
        this.width = width;
        this.height = height;
        this.egl10 = (EGL10) EGLContext.getEGL();
        this.eglDisplay = this.egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // Receives the EGL major and minor version, which are not kept.
        this.egl10.eglInitialize(this.eglDisplay, new int[2]);
        final EGLConfig[] configs = new EGLConfig[1];
        // The attribute list is key and value pairs ending in EGL_NONE; at most one matching
        // config is returned into configs.
        this.egl10.eglChooseConfig(this.eglDisplay, new int[]{EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE}, configs, 1, new int[1]);
        // If no config matched, this stays null.
        this.eglConfig = configs[0];
        // EGL_NO_CONTEXT means no context is shared. Client version 2 matches the ES 2 renderable
        // bit requested in the config.
        this.eglContext = this.egl10.eglCreateContext(this.eglDisplay, this.eglConfig, EGL10.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
        this.eglSurface = this.egl10.eglCreatePbufferSurface(this.eglDisplay, this.eglConfig,
                new int[]{EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE});
        // The pbuffer is both the draw and the read surface, so rendered pixels can be read back
        // from it. The context is current only on this thread, so GL calls on it must come from
        // the thread named in threadOwner.
        this.egl10.eglMakeCurrent(this.eglDisplay, this.eglSurface, this.eglSurface, this.eglContext);
        // In the khronos EGL API the GL object comes from the context.
        this.gl10 = (GL10) this.eglContext.getGL();
        this.threadOwner = Thread.currentThread().getName();
    }
}

/*
 * Renders a bitmap through an OriginalFilter onto a quad that covers the viewport. Callers on any
 * thread queue texture uploads, filter swaps and deletions through runOnDraw, and onDrawFrame
 * drains that queue on the GL thread before drawing, so those GL calls run with a current context.
 * adjust recomputes the texture coordinates from the image size, the output size and the flip
 * flags, and is called whenever one of them changes. Until a texture exists, frames show only the
 * clear colour.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the image through the filter onto a full-frame quad. GL work asked for from outside
 * (image, filter, deletion) waits in a queue and runs at the next onDrawFrame, on the GL thread.
 */
public final class GlRenderer implements GLSurfaceView.Renderer {
    /** How the image fills the frame: cut to the frame's aspect, centred. */
    public enum ScaleType {
        CENTER_CROP
    }

    /**
     * Marks that no texture is loaded; onDrawFrame skips the draw while texture holds it.
     */
    private static final int NO_IMAGE = -1;
    /**
     * Guarded by its own monitor, because other threads add to it while the GL thread drains it.
     */
    private final LinkedList<Runnable> pending = new LinkedList<Runnable>();
    /**
     * Clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     * coords must list its pairs in the same corner order.
     */
    private final FloatBuffer cube = buffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    /**
     * Filled by adjust; a direct buffer in native byte order, as glVertexAttribPointer requires.
     */
    private final FloatBuffer coords = buffer(new float[8]);
    private OriginalFilter filter;
    private int texture = NO_IMAGE;
    private int imageWidth;
    private int imageHeight;
    private int outputWidth;
    private int outputHeight;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public ScaleType scaleType = ScaleType.CENTER_CROP;

    public GlRenderer(final OriginalFilter filter) {
        this.filter = filter;
        adjust();
    }

    @Override
    public final void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    }

    @Override
    public final void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        this.outputWidth = width;
        this.outputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        adjust();
    }

    @Override
    public final void onDrawFrame(final GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Draining holds the lock, so a runOnDraw call from another thread waits until the queue
        // is empty.
        synchronized (this.pending) {
            while (!this.pending.isEmpty()) {
                this.pending.removeFirst().run();
            }
        }
        if (this.texture != NO_IMAGE) {
            this.filter.draw(this.texture, this.cube, this.coords);
        }
    }

    /** The old filter's program is released when the new one takes over. */
    public final void setFilter(final OriginalFilter filter) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Passing the filter already in use does nothing, so its program is not deleted
                // while it is still drawing.
                if (GlRenderer.this.filter != filter) {
                    // The old program is deleted here because this runs on the GL thread, where
                    // the context is current.
                    GlRenderer.this.filter.destroy();
                    GlRenderer.this.filter = filter;
                }
            }
        });
    }

    public final void setImageBitmap(final Bitmap bitmap, final boolean recycle) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                removeTexture();
                // The upload runs at the next frame, so the caller must not recycle the bitmap
                // before then; with recycle true the renderer recycles it after uploading.
                GlRenderer.this.texture = OriginalFilter.loadTexture(bitmap);
                GlRenderer.this.imageWidth = bitmap.getWidth();
                GlRenderer.this.imageHeight = bitmap.getHeight();
                // A new image can change the aspect ratio, and with it the crop.
                adjust();
                if (recycle) {
                    bitmap.recycle();
                }
            }
        });
    }

    /** FilterType.NORMAL is the only orientation, so only the flips change the drawing. */
    public final void setRotation(final FilterType rotation, final boolean flipHorizontal, final boolean flipVertical) {
        // These fields and coords change at once on the calling thread, not through the queue.
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        adjust();
    }

    public final void deleteImage() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                removeTexture();
            }
        });
    }

    private void runOnDraw(final Runnable runnable) {
        synchronized (this.pending) {
            this.pending.addLast(runnable);
        }
    }

    private void removeTexture() {
        if (this.texture != NO_IMAGE) {
            GLES20.glDeleteTextures(1, new int[]{this.texture}, 0);
            this.texture = NO_IMAGE;
        }
    }

    /**
     * Texture coordinates: the bitmap's top row (t = 0) at the top of the frame, the part outside
     * the frame's aspect cut off evenly on both sides, then the flips.
     */
    private void adjust() {
        float width = 1f;
        float height = 1f;
        // Until both the image and surface heights are known, the whole texture is used; the check
        // also keeps the division below from dividing by zero.
        if (this.imageHeight > 0 && this.outputHeight > 0) {
            // Image aspect divided by output aspect. Example: a 2000x1000 image on a 1000x1000
            // surface gives 2, so width is 0.5 and only the middle half shows across, from left
            // 0.25 to right 0.75.
            final float ratio = this.imageWidth * (float) this.outputHeight / (this.imageHeight * (float) this.outputWidth);
            if (ratio > 1f) {
                width = 1f / ratio;
            } else {
                // An image taller than the surface: 1000x2000 on a square surface gives 0.5, so
                // height is 0.5, with top 0.25 and bottom 0.75.
                height = ratio;
            }
        }
        float left = 0.5f - width / 2f;
        float right = 1f - left;
        float top = 0.5f - height / 2f;
        float bottom = 1f - top;
        if (this.flipHorizontal) {
            // Swapping the ends mirrors the image: 0.25 and 0.75 become 0.75 and 0.25.
            left = right;
            right = 1f - left;
        }
        if (this.flipVertical) {
            top = bottom;
            bottom = 1f - top;
        }
        // The quad's bottom corners take t = bottom and its top corners take t = top, which puts
        // the bitmap's first row at the top of the frame.
        this.coords.put(new float[]{left, bottom, right, bottom, left, top, right, top}).position(0);
    }

    private static FloatBuffer buffer(final float[] values) {
        // Four bytes per float.
        final FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}

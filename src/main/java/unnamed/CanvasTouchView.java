/*
 * A canvas view that draws a list of StickerItem in list order and passes touches to a
 * TouchHandler. It serves as that handler's StickerHost. The host finds the topmost sticker under
 * a point, moves a picked sticker to the end of the list so it draws on top, reads the sticker's
 * position, scale and rotation into a StickerState, and applies a changed state back. A GuideView
 * placed in the parent layout shows alignment guides while stickers exist. The first touch after a
 * reset of AppState.touchState hides the activity's reveal layout and shows its save button. The
 * context must be an ImageMakerActivity, because onTouchEvent casts it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

import java.util.ArrayList;

public final class CanvasTouchView extends View implements StickerHost
{
    public Drawable background;
    private RelativeLayout parentLayout;
    /**
     * Later entries draw over earlier ones. findStickerAt searches from the end, so the sticker
     * drawn on top wins a hit test.
     */
    public ArrayList<StickerItem> stickers = new ArrayList<>();

    private GuideView guideView;
    /**
     * The handler receives this view as its host and calls back into findStickerAt, moveSticker,
     * readStickerState and applyStickerState.
     */
    private TouchHandler<StickerItem> touchHandler = new TouchHandler<>(this);
    private TouchPoint touchPoint = new TouchPoint();
    /**
     * Static and shared by every instance. While true, onDraw clears the guides instead of showing
     * them.
     */
    public static boolean isInteracting = false;
    /**
     * Bit flags read by readStickerState. With the value 1, scalable is true, flipped is false and
     * unflipped is true.
     */
    private int touchMode = 1;
    private Context context;

    /**
     * viewWidth and viewHeight are set in the private constructor from the display size and
     * orientation, not from this view's layout.
     */
    public int viewWidth;

    public int viewHeight;


    /**
     * Clears every existing child of the parent layout and installs a fresh, empty guide view. The
     * delegated constructor runs first, so the context and size fields are already set.
     */
    public CanvasTouchView(Context context, AttributeSet attrs, RelativeLayout parentLayout)
    {
        this(context, null, 0);
        this.parentLayout = parentLayout;
        guideView = new GuideView(context);
        this.parentLayout.removeAllViews();
        this.parentLayout.addView(guideView);
        guideView.clearGuides();
    }

    /**
     * Static, so it is shared across instances. It stays true until the first call to
     * findStickerAt, and until then onTouchEvent does not clear the guides.
     */
    private static boolean firstTouch = true;

    @Override
    public final boolean onTouchEvent(final MotionEvent event) 
    {
        // Guides are shown whenever any sticker exists. After the first hit test they are cleared
        // again in the same event, so they stay only while firstTouch is true.
        if (stickers.size() > 0) {
            guideView.showGuides(GuideFlags.centerHorizontal, GuideFlags.centerVertical, GuideFlags.leftEdge, GuideFlags.topEdge, GuideFlags.rightEdge);
        }
        if (!firstTouch) {
            guideView.clearGuides();
        }
        final ImageMakerActivity activity = (ImageMakerActivity) context;
        // touchState 0 marks the first touch since a reset, such as
        // ImageMakerCallbacks.onSecondaryViewRevealed. That touch hides the reveal layout and shows
        // the save button once.
        if (AppState.touchState == 0) {
            activity.fabRevealLayout.hide();
            AppState.touchState = 1;
            activity.saveFab.setVisibility(View.VISIBLE);
        }
        // The touch handler's result decides whether the event is consumed.
        return touchHandler.onTouch(event);
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Guide visibility is updated once per sticker inside the loop, so an empty list leaves
        // the guides as they were.
        final int count = stickers.size();
        for (int i = 0; i < count; ++i) {
            stickers.get(i).draw(canvas);
            if (stickers.size() <= 0 || isInteracting) {
                guideView.clearGuides();
            } else {
                guideView.showGuides(GuideFlags.centerHorizontal, GuideFlags.centerVertical, GuideFlags.leftEdge, GuideFlags.topEdge, GuideFlags.rightEdge);
            }
        }
    }

    @Override
    public final Object findStickerAt(final TouchPoint point) {
        firstTouch = false;
        Selectable selectable;
        final float x = point.x;
        final float y = point.y;
        for (int i = (stickers.size() - 1); i >= 0; --i) {
            selectable = (Selectable) stickers.get(i);
            if (selectable.contains(x, y)) {
                return selectable;
            }
        }
        return null;
    }

    @Override
    public final void moveSticker(final Object stickerItem, final TouchPoint point) {
        final StickerItem sticker = (StickerItem) stickerItem;
        touchPoint.set(point);
        if (sticker != null) {
            stickers.remove(sticker);
            stickers.add(sticker);
        }

        invalidate();
    }

    @Override
    public final boolean applyStickerState(final Object stickerItem,
                                           final StickerState state, final TouchPoint point) {
        final StickerItem sticker = (StickerItem) stickerItem;
        touchPoint.set(point);
        final boolean updated = ((Selectable) sticker).updateState(state);
        if (updated) {
            invalidate();
        }
        return updated;
    }

    @Override
    public final boolean canDragSticker(final TouchPoint point,
                                        final Object stickerItem) {
        return false;
    }

    @Override
    public final void readStickerState(final Object stickerItem,
                                       final StickerState state) {
        final StickerItem sticker = (StickerItem) stickerItem;
        final float centerX = sticker.getCenterX();

        final float centerY = sticker.getCenterY();

        final boolean unflipped = (touchMode & 2) == 0;

        final float scale = (sticker.getScaleX() + sticker.getScaleY()) / 2;

        final boolean flipped = (touchMode & 2) != 0;

        final float scaleX = sticker.getScaleX();

        final float scaleY = sticker.getScaleY();

        final boolean scalable = (touchMode & 1) != 0;

        final float rotation = sticker.getRotation();

        state.centerX = centerX;
        state.centerY = centerY;
        state.unflipped = unflipped;
        state.scale = scale == 0F ? 1F : scale;
        state.flipped = flipped;
        state.scaleX = scaleX == 0F ? 1F : scaleX;
        state.scaleY = scaleY == 0F ? 1F : scaleY;
        state.scalable = scalable;
        state.rotation = rotation;
    }

    /**
     * Sizes come from the display, not the layout. Landscape takes the longer side as the width.
     * On a 1080×1920 display, portrait gives width 1080 and height 1920, and landscape gives 1920
     * and 1080.
     */
    private CanvasTouchView(final Context context, final AttributeSet attrs,
                            final int defStyle) {
        super(context, attrs, 0);
        this.context = context;
        final Resources tempResources = context.getResources();
        setBackgroundColor(Color.TRANSPARENT);
        final DisplayMetrics metrics = tempResources
                .getDisplayMetrics();
        if (tempResources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        } else {
            viewWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        }
        if (tempResources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        } else {
            viewHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
    }
}

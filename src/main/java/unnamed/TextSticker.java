/*
 * A sticker that draws a background drawable and then a StaticLayout of text through the sticker's
 * matrix. Its size is the background's intrinsic size. layoutText must run after the text is set
 * and before draw, because draw uses the layout that layoutText builds. The text size starts at 32
 * dp and shrinks in 2-pixel steps toward 6 dp until the text fits the text bounds. If it still
 * does not fit at 6 dp, the text is cut with an ellipsis.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

public final class TextSticker extends Sticker {

    public String text;
    /**
     * Both rectangles start as the full intrinsic bounds of the background. draw paints the
     * background into drawBounds and lays out and places the text within textBounds.
     */
    public final Rect drawBounds;
    public final Rect textBounds;
    public final TextPaint textPaint;
    public Drawable background;
    private final Context context;
    private StaticLayout textLayout;
    public Layout.Alignment alignment;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    /**
     * Both sizes are in pixels after dpToPx. textSize is the starting size for each layout, and
     * minTextSize is the floor of the shrink loop.
     */
    private float textSize;
    private float minTextSize;


    private TextSticker(@NonNull Context context, @Nullable Drawable drawable) {
        super();

        this.context = context;

        this.background = ContextCompat.getDrawable(context, R.drawable.xml_sticker_background);

        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

        drawBounds = new Rect(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());

        textBounds = new Rect(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());

        // Uses scaledDensity, so the sizes follow the user's font scale. A scaledDensity of 2
        // gives a minimum of 12 px and a start of 64 px.
        this.minTextSize = this.dpToPx(6);
        this.textSize = this.dpToPx(32);
        this.alignment = Layout.Alignment.ALIGN_CENTER;

        this.textPaint.setTextSize(this.textSize);
    }


    public TextSticker(@NonNull Context context) {
        this(context, null);
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        final Matrix matrix = this.matrix;
        // The background is drawn under its own save and restore. The text is then drawn under a
        // fresh save and concat, so the text translation does not affect the background.
        canvas.save();
        canvas.concat(matrix);
        if (background != null) {
            background.setBounds(drawBounds);
            background.draw(canvas);
        }
        canvas.restore();

        canvas.save();
        canvas.concat(matrix);
        // When the text bounds span the full background width, the text is centered vertically in
        // the background. For example, a background height of 200 and a layout height of 80
        // translate y by 60. Otherwise the text starts at textBounds.left and is centered in
        // textBounds' height.
        if (textBounds.width() == background.getIntrinsicWidth()) {
            canvas.translate(0, background.getIntrinsicHeight() / 2 - textLayout.getHeight() / 2);
        } else {
            canvas.translate(textBounds.left, textBounds.top + textBounds.height() / 2 - textLayout.getHeight() / 2);
        }

        textLayout.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getWidth() {
        return background.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return background.getIntrinsicHeight();
    }

    @Override
    @NonNull
    public Drawable getDrawable() {
        return background;
    }

    @NonNull
    public TextSticker setTextColor(@ColorInt int color) {
        textPaint.setColor(color);
        return this;
    }


    @NonNull
    public TextSticker layoutText() {
        int textHeight = textBounds.height();
        int textWidth = textBounds.width();
        String text = this.text;

        // Returns early and leaves the previous layout in place. If no layout was ever built, draw
        // has none to use.
        if (text == null || text.length() <= 0 || textHeight <= 0 || textWidth <= 0 || textSize <= 0) {
            return this;
        }

        float targetTextSize = textSize;
        int targetTextHeight = measureTextHeight(text, textWidth, targetTextSize);
        while (targetTextHeight > textHeight && targetTextSize > minTextSize) {
            targetTextSize = Math.max(targetTextSize - 2, minTextSize);
            targetTextHeight = measureTextHeight(text, textWidth, targetTextSize);
        }

        if (targetTextSize == minTextSize && targetTextHeight > textHeight) {
            TextPaint textPaint = new TextPaint(this.textPaint);
            textPaint.setTextSize(targetTextSize);

            StaticLayout staticLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0, false);
            // Takes the line just above the one at the bottom edge of the bounds as the last line
            // to keep. If the text has no lines, or the result is -1, the text is not cut.
            int maxLines = staticLayout.getLineCount() > 0 ? staticLayout.getLineForVertical(textHeight) - 1 : -1;
            if (maxLines >= 0) {
                int lineStart = staticLayout.getLineStart(maxLines);
                int lineEnd = staticLayout.getLineEnd(maxLines);
                float lineWidth = staticLayout.getLineWidth(maxLines);
                float ellipseWidth = textPaint.measureText("\u2026");

                // Characters are dropped from the end of that line until the line plus the
                // ellipsis fits the width, or the line is empty.
                while (textWidth < lineWidth + ellipseWidth && lineEnd > lineStart) {
                    lineWidth = textPaint.measureText(text.subSequence(lineStart, --lineEnd).toString());
                }
                // The cut is written back to this.text, so it stays, and later calls start from
                // the shortened text.
                this.text = text.subSequence(0, lineEnd) + "\u2026";
            }
        }

        // Resets the shared paint to the chosen size, because measureTextHeight left it at the
        // last measured size.
        textPaint.setTextSize(targetTextSize);
        textLayout = new StaticLayout(this.text, textPaint, textBounds.width(), alignment, lineSpacingMultiplier, 0, true);

        return this;
    }


    /**
     * Sets the shared textPaint's size as a side effect and returns the height of a layout wrapped
     * at maxWidth. Alignment does not affect the height, so ALIGN_NORMAL is used.
     */
    private int measureTextHeight(@NonNull CharSequence text, int maxWidth, float textSize) {
        textPaint.setTextSize(textSize);
        StaticLayout staticLayout = new StaticLayout(text, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        return staticLayout.getHeight();
    }

    /**
     * Scales by scaledDensity rather than density, so the result includes the user's font scale.
     */
    private float dpToPx(float dp) {
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * metrics.scaledDensity;
    }
}

package unnamed;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.R;
import com.obmetra.photo.frame.teenpattiphotoframe.sticker.StickerView;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

/**
 * Applies the text field. With selectedIndex 0 it creates and adds a new TextSticker; any other
 * value edits secondaryImageFilter in place.
 */
public final class ApplyTextClickListener implements View.OnClickListener {
    private ImageMakerActivity activity;

    public ApplyTextClickListener(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Empty input skips every sticker change. The refresh and the hiding of textTab at the end
        // still run.
        if (!this.activity.textInput.getText().toString().equals("")) {
            if (this.activity.selectedIndex == 0) {
                this.activity.imageFilter = new TextSticker(this.activity.activity);
            }
            else {
                this.activity.imageFilter = this.activity.secondaryImageFilter;
            }
            final TextSticker imageFilter = this.activity.imageFilter;
            imageFilter.background = ContextCompat.getDrawable(this.activity.activity, R.drawable.xml_sticker_background);
            // Draw and text bounds both start at the background drawable's intrinsic size.
            imageFilter.drawBounds.set(0, 0, imageFilter.background.getIntrinsicWidth(), imageFilter.background.getIntrinsicHeight());
            imageFilter.textBounds.set(0, 0, imageFilter.background.getIntrinsicWidth(), imageFilter.background.getIntrinsicHeight());
            this.activity.imageFilter.text = this.activity.textInput.getText().toString();
            this.activity.imageFilter.alignment = Layout.Alignment.ALIGN_CENTER;
            if (this.activity.currentTypeface != null) {
                Typeface typeface = this.activity.currentTypeface;
                imageFilter.textPaint.setTypeface(typeface);
            }
            // A textColor of 0 counts as unset and falls back to -16777216, which is opaque black
            // (0xFF000000).
            if (this.activity.textColor != 0) {
                this.activity.imageFilter.setTextColor(this.activity.textColor);
            }
            else {
                this.activity.imageFilter.setTextColor(-16777216);
            }
            // Layout runs last so it measures the final text, alignment, typeface and colour.
            this.activity.imageFilter.layoutText();
            if (this.activity.selectedIndex == 0) {
                this.activity.stickerView.addSticker(this.activity.imageFilter);
            }
            else {
                // replace the selected sticker with the edited one, keeping its transform
                final StickerView stickerView = this.activity.stickerView;
                final Sticker secondaryImageFilter = this.activity.secondaryImageFilter;
                // If the view has no selected sticker, nothing is swapped, but selectedIndex is
                // still reset below.
                if (stickerView.currentSticker != null && secondaryImageFilter != null) {
                    stickerView.getWidth();
                    stickerView.getHeight();
                    secondaryImageFilter.setMatrix(stickerView.currentSticker.matrix);
                    secondaryImageFilter.flipX = stickerView.currentSticker.flipX;
                    secondaryImageFilter.flipY = stickerView.currentSticker.flipY;
                    // The edited sticker takes over the selected sticker's list slot, so its
                    // drawing order stays the same.
                    final int index = stickerView.stickers.indexOf(stickerView.currentSticker);
                    stickerView.stickers.set(index, secondaryImageFilter);
                    stickerView.currentSticker = secondaryImageFilter;
                    stickerView.invalidate();
                }
                final ImageMakerActivity activity = this.activity;
                // Back to 0 so the next apply adds a new sticker.
                activity.selectedIndex = 0;
            }
        }
        this.activity.scheduleRefresh();
        this.activity.textTab.setVisibility(View.GONE);
    }
}

/*
 * Turns the text typed in the editor's input field into a styled sticker on the StickerView and
 * then closes the text tab. The mode comes from the activity's shared selectedIndex:
 * StickerSelectionListener sets it to 1 and fills selectedTextSticker when a text sticker is
 * tapped, and this listener sets it back to 0 after an edit. Background, bounds, text, alignment,
 * typeface and colour are all set before layoutText runs, and only then is the sticker added or
 * swapped into the view's list.
 */
package unnamed;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.R;
import com.obmetra.photo.frame.teenpattiphotoframe.sticker.StickerView;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

/**
 * Applies the text field. With selectedIndex 0 it creates and adds a new TextSticker; any other
 * value edits selectedTextSticker in place.
 */
public final class ApplyTextClickListener implements View.OnClickListener {
    private ImageMakerActivity activity;

    public ApplyTextClickListener(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Empty input leaves every sticker untouched, but the keyboard and text tab are still
        // closed below. A lone space is not empty here, so it still produces a sticker.
        if (!this.activity.textInput.getText().toString().equals("")) {
            if (this.activity.selectedIndex == 0) {
                this.activity.textSticker = new TextSticker(this.activity.activity);
            }
            else {
                this.activity.textSticker = this.activity.selectedTextSticker;
            }
            final TextSticker textSticker = this.activity.textSticker;
            // The background is fetched again on every apply, and its intrinsic size resets both
            // drawBounds and textBounds, so an edited sticker's boxes go back to that size too.
            textSticker.background = ContextCompat.getDrawable(this.activity.activity, R.drawable.xml_sticker_background);
            textSticker.drawBounds.set(0, 0, textSticker.background.getIntrinsicWidth(), textSticker.background.getIntrinsicHeight());
            textSticker.textBounds.set(0, 0, textSticker.background.getIntrinsicWidth(), textSticker.background.getIntrinsicHeight());
            this.activity.textSticker.text = this.activity.textInput.getText().toString();
            this.activity.textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
            // A null currentTypeface leaves the paint's typeface as it is, which for an edited
            // sticker is the one it already had.
            if (this.activity.currentTypeface != null) {
                textSticker.textPaint.setTypeface(this.activity.currentTypeface);
            }
            // A textColor of 0 counts as unset and falls back to opaque black.
            if (this.activity.textColor != 0) {
                this.activity.textSticker.setTextColor(this.activity.textColor);
            }
            else {
                this.activity.textSticker.setTextColor(Color.BLACK);
            }
            this.activity.textSticker.layoutText();
            if (this.activity.selectedIndex == 0) {
                this.activity.stickerView.addSticker(this.activity.textSticker);
            }
            else {
                // replace the selected sticker with the edited one, keeping its transform
                final StickerView stickerView = this.activity.stickerView;
                final Sticker selectedTextSticker = this.activity.selectedTextSticker;
                if (stickerView.currentSticker != null && selectedTextSticker != null) {
                    // The current sticker's matrix and flip flags are copied onto the edited
                    // sticker, so it keeps its on-canvas transform when it takes over the same
                    // slot.
                    selectedTextSticker.setMatrix(stickerView.currentSticker.matrix);
                    selectedTextSticker.flipX = stickerView.currentSticker.flipX;
                    selectedTextSticker.flipY = stickerView.currentSticker.flipY;
                    // currentSticker must be in stickers: otherwise indexOf gives -1 and set
                    // throws IndexOutOfBoundsException.
                    final int index = stickerView.stickers.indexOf(stickerView.currentSticker);
                    stickerView.stickers.set(index, selectedTextSticker);
                    stickerView.currentSticker = selectedTextSticker;
                    stickerView.invalidate();
                }
                // This is reset even when no swap happened, so the next apply creates a new
                // sticker.
                this.activity.selectedIndex = 0;
            }
        }
        this.activity.hideKeyboard();
        this.activity.textTab.setVisibility(View.GONE);
    }
}

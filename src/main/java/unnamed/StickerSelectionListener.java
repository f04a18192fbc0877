/*
 * Loads a tapped text sticker back into the editor's text tab for editing; other sticker types are
 * ignored. The sticker's colour, typeface and text are copied into the activity's shared fields
 * and into the input field. ApplyTextClickListener therefore reapplies the same style unless the
 * user changes it. The font list is shown and the colour panel hidden.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;

public final class StickerSelectionListener implements StickerListener {
    private ImageMakerActivity activity;

    public StickerSelectionListener(final ImageMakerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onStickerSelected(@NonNull final Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // selectedIndex 1 makes ApplyTextClickListener replace selectedTextSticker instead of
            // adding a new sticker.
            this.activity.selectedIndex = 1;
            this.activity.selectedTextSticker = (TextSticker)sticker;
            this.activity.textTab.setVisibility(View.VISIBLE);
            this.activity.fontRecycler.setVisibility(View.VISIBLE);
            this.activity.colorPanel.setVisibility(View.GONE);
            this.activity.textColor = this.activity.selectedTextSticker.textPaint.getColor();
            final String text = this.activity.selectedTextSticker.text;
            this.activity.currentTypeface = this.activity.selectedTextSticker.textPaint.getTypeface();
            this.activity.textInput.setTextColor(this.activity.textColor);
            this.activity.textInput.setText(text);
            // This puts the cursor after the last character. The sticker's text must not be null,
            // or length() throws.
            this.activity.textInput.setSelection(text.length());
            this.activity.textInput.setTypeface(this.activity.currentTypeface);
        }
    }
}

package com.obmetra.photo.frame.teenpattiphotoframe.fabreveal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.ImageMakerCallback;

/**
 * Holds a main view (its first child) and a secondary view (its second child) and shows one of
 * them at a time.
 */
public final class FABRevealLayout extends RelativeLayout {
    public ImageMakerCallback onRevealChangeListener;

    public FABRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void revealMainView() {
        show(true);
    }

    public final void revealSecondaryView() {
        show(false);
        if (this.onRevealChangeListener != null) {
            this.onRevealChangeListener.onSecondaryViewRevealed();
        }
    }

    /** Hides the secondary view and shows the main one. */
    public final void hide() {
        show(true);
    }

    private void show(boolean main) {
        getChildAt(0).setVisibility(main ? View.VISIBLE : View.GONE);
        getChildAt(1).setVisibility(main ? View.GONE : View.VISIBLE);
    }
}

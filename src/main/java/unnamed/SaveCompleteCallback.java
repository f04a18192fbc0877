/*
 * Called when the interstitial shown before saving completes; it reaches the editor through the
 * owning DelayedSaveTask and its clickListener. It asks the editor to load an ad, opens
 * ImageSaveActivity and finishes the editor. The last two steps match the no-ad branch of
 * SaveDialogClickListener.onClick.
 */
package unnamed;

import android.content.Intent;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageMakerActivity;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageSaveActivity;

final class SaveCompleteCallback extends AdEventListener {
    private DelayedSaveTask owner;

    SaveCompleteCallback(final DelayedSaveTask owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        ImageMakerActivity.loadAdForActivity(this.owner.clickListener.activity);
        this.owner.clickListener.activity.startActivity(new Intent(this.owner.clickListener.activity.getApplicationContext(), ImageSaveActivity.class));
        this.owner.clickListener.activity.finish();
    }
}

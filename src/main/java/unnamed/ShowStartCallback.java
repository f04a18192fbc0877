/*
 * Called when the interstitial shown by ShowStartRunnable completes. It clears temporary files
 * through ImageSaveActivity, opens StartActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the
 * save screen. CLEAR_TOP removes any activities above an existing StartActivity in the task.
 */
package unnamed;

import android.content.Intent;

import com.obmetra.photo.frame.teenpattiphotoframe.ui.ImageSaveActivity;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.StartActivity;

final class ShowStartCallback extends AdEventListener {
    private ShowStartRunnable owner;

    ShowStartCallback(final ShowStartRunnable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        ImageSaveActivity.clearTempFiles(this.owner.activity);
        final Intent intent = new Intent(this.owner.activity.getApplicationContext(), StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.owner.activity.startActivity(intent);
        this.owner.activity.finish();
    }
}

/*
 * Robolectric tests of saving from the editor and of ImageSaveActivity, the result screen.
 * External storage is reported as mounted, and paused AsyncTasks run inline, so a save click has
 * written its file by the time the looper is idled. Saves land in a "Photo Frame" folder under
 * external storage and the written path is left in AppState.imagePath, which ImageSaveActivity
 * reads to show and share the image. In the tested flows, a loaded interstitial puts an ad dialog
 * and a 2000 ms wait in front of the next screen.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {
    private File saveDir;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runnable::run makes each AsyncTask execute on the calling thread, so the PNG exists
        // before the asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The folder the tests expect saves in; resultScreen writes its PNG here too, so the share
        // URI matches.
        saveDir = new File(Environment.getExternalStorageDirectory(), "Photo Frame");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Puts a photo on the canvas, clicks the given save control and returns the save dialog. */
    private Dialog save(ImageMakerActivity editor, int control) {
        AppState.croppedBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        editor.onActivityResult(4, Activity.RESULT_OK, null);
        // idle(0) runs only tasks already due, which is enough for the result and the click to
        // take effect.
        idle(0);
        editor.findViewById(control).performClick();
        idle(0);
        // Returns the most recently created dialog; the failure test checks only that it is not
        // showing.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void saveWritesPngAndDialogOpensResultScreen() {
        ImageMakerActivity editor = Robolectric.buildActivity(ImageMakerActivity.class).setup().get();
        Dialog dialog = save(editor, R.id.fabSave);

        File[] files = saveDir.listFiles();
        assertEquals(1, files.length);
        // The name must be eight digits, an underscore, six digits and .png.
        assertTrue(files[0].getName().matches("\\d{8}_\\d{6}\\.png"));
        assertEquals(files[0].getAbsolutePath(), AppState.imagePath);
        assertNotNull(BitmapFactory.decodeFile(AppState.imagePath));
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.imageView)).getDrawable());

        // With no ad loaded, btn_save is expected to open ImageSaveActivity straight away and
        // finish the editor.
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals(ImageSaveActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveFailureShowsToastAndNoDialog() throws Exception {
        // A plain file at the folder's path means the save folder cannot be a directory, so the
        // save fails; imagePath is cleared first so the last assert shows the failed save left it
        // null.
        new FileOutputStream(saveDir).close();
        AppState.imagePath = null;
        ImageMakerActivity editor = Robolectric.buildActivity(ImageMakerActivity.class).setup().get();
        Dialog dialog = save(editor, R.id.fabSave);

        assertFalse(dialog.isShowing());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(AppState.imagePath);
    }

    @Test
    public void saveDialogShowsLoadedAdFirst() {
        ImageMakerActivity editor = Robolectric.buildActivity(ImageMakerActivity.class).setup().get();
        // The imgRate control is expected to bring up the same save dialog as fabSave; the ad is
        // marked loaded only after the dialog exists, so it counts when btn_save is clicked.
        Dialog dialog = save(editor, R.id.imgRate);
        editor.interstitialAd.setLoaded(true);

        dialog.findViewById(R.id.btn_save).performClick();
        assertTrue(editor.adDialog.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        idle(2000);
        assertFalse(editor.adDialog.isShowing());
        assertEquals(ImageSaveActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    /**
     * Writes a 30x30 PNG into the save folder and points AppState.imagePath at it before building
     * the result screen, which reads that path during setup.
     */
    private ImageSaveActivity resultScreen() throws Exception {
        saveDir.mkdirs();
        File png = new File(saveDir, "20240101_120000.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppState.imagePath = png.getAbsolutePath();
        return Robolectric.buildActivity(ImageSaveActivity.class).setup().get();
    }

    @Test
    public void resultScreenShowsPathAndShares() throws Exception {
        ImageSaveActivity screen = resultScreen();
        assertEquals(AppState.imagePath, ((TextView) screen.findViewById(R.id.txtPath)).getText().toString());

        screen.findViewById(R.id.sharebtn).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // No package is set, so the send is not bound to one app.
        assertNull(share.getPackage());
        // The URI uses the package name plus ".my.package.name.provider" as authority and the
        // external_files root, with the space in "Photo Frame" encoded as %20.
        assertEquals(Uri.parse("content://" + screen.getPackageName()
                        + ".my.package.name.provider/external_files/Photo%20Frame/20240101_120000.png"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Created by :- Photo Frame\n"));

        // Without com.whatsapp installed only a toast appears; after a package of that name is
        // installed through the shadow package manager, the same button starts an intent bound to
        // it.
        screen.findViewById(R.id.whatsapp_btn).performClick();
        assertEquals("Install WhatsApp first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(screen.getPackageManager()).installPackage(whatsApp);
        screen.findViewById(R.id.whatsapp_btn).performClick();
        assertEquals("com.whatsapp", shadowOf(screen).getNextStartedActivity().getPackage());
    }

    @Test
    public void homeGoesToStartAndBackFinishes() throws Exception {
        ImageSaveActivity screen = resultScreen();
        screen.findViewById(R.id.imgHome).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal exactly FLAG_ACTIVITY_CLEAR_TOP, not just include it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(screen.isFinishing());

        // A fresh screen is built, since the first one is already finishing.
        screen = resultScreen();
        screen.findViewById(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void homeThroughAdClearsTempPhoto() throws Exception {
        ImageSaveActivity screen = resultScreen();
        // Temp photos are placed both in external storage and in the app files dir; going home
        // through the ad is expected to delete both before starting StartActivity.
        File external = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        File internal = new File(screen.getFilesDir(), "temp_photo.jpg");
        assertTrue(external.createNewFile() && internal.createNewFile());
        screen.interstitialAd.setLoaded(true);

        screen.findViewById(R.id.imgHome).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle(2000);
        assertFalse(external.exists() || internal.exists());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(screen.isFinishing());
    }
}

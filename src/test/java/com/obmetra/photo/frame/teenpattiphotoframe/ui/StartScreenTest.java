/*
 * Robolectric tests of the start screen's storage permission handling, its back-to-exit rule and
 * the route from the theme picker into the editor. Without the permissions the activity requests
 * them and shows no tabs. The test then feeds back a denial with request code 102, and the dialog
 * that follows depends on the rationale flag: it either asks again or sends the user to the app's
 * settings page. With the permissions granted, three tabs appear.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;
import unnamed.ResourceCatalog;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * Grants every entry of AppState.requiredPermissions before the activity starts, so it comes
     * up in the granted state; with false nothing is granted.
     */
    private StartActivity start(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(AppState.requiredPermissions);
        }
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /** Denies the storage request and returns the dialog the activity shows then. */
    private Dialog deny(StartActivity activity, boolean rationale) {
        // The rationale flag decides which dialog follows: true leads to the ask-again message,
        // false to the settings message.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(AppState.storagePermission, rationale);
        // Three denied results are passed to pair with requiredPermissions.
        activity.onRequestPermissionsResult(102, AppState.requiredPermissions, new int[]{
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        // Clears anything started so far, so tests see only what the dialog's button starts.
        shadowOf(activity).clearNextStartedActivities();
        return ShadowDialog.getLatestDialog();
    }

    private void clickPositive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void grantedShowsThreeTabs() {
        StartActivity activity = start(true);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Start", tabs.getTabAt(0).getText());
        assertEquals("Creation", tabs.getTabAt(1).getText());
        assertEquals("Favourite", tabs.getTabAt(2).getText());
    }

    @Test
    public void deniedWithRationaleAsksAgainOnYes() {
        StartActivity activity = start(false);
        ShadowActivity shadow = shadowOf(activity);
        // The first request must lead with the storage permission.
        ShadowActivity.PermissionsRequest first = shadow.getLastRequestedPermission();
        assertEquals(AppState.storagePermission, first.requestedPermissions[0]);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // No tabs are built until permission is granted.
        assertEquals(0, tabs.getTabCount());

        Dialog dialog = deny(activity, true);
        assertEquals(activity.getString(R.string.permission_storage_save), message(dialog));
        clickPositive(dialog);
        // assertNotSame proves a new request was made rather than the first one being read again.
        assertNotSame(first, shadow.getLastRequestedPermission());
        assertEquals(102, shadow.getLastRequestedPermission().requestCode);
    }

    @Test
    public void deniedForGoodOpensAppSettings() {
        StartActivity activity = start(false);
        Dialog dialog = deny(activity, false);
        assertEquals(activity.getString(R.string.permission_storage_save_settings), message(dialog));
        clickPositive(dialog);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The settings intent must target this app through a package: URI.
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void firstBackPressOnlyWarns() {
        StartActivity activity = start(true);
        // Two presses in a row with no looper time between them: the first only warns, the second
        // finishes.
        activity.onBackPressed();
        assertEquals("Please click Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeTabOpensThemePicker() {
        StartActivity activity = start(true);
        activity.findViewById(R.id.btnStart).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageThemeActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void themeTapOpensEditorWithThatFrame() {
        ImageThemeActivity picker = Robolectric.buildActivity(ImageThemeActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Position 3 is expected to match catalog index 3 in ResourceCatalog.getThemes, so this
        // list has no extra leading row, unlike the filter list.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(ImageMakerActivity.class.getName(), intent.getComponent().getClassName());

        // Building the editor with the picker's intent checks that the chosen frame reaches it.
        ImageMakerActivity maker = Robolectric.buildActivity(ImageMakerActivity.class, intent).setup().get();
        ImageView frame = maker.findViewById(R.id.imageView);
        assertEquals(ResourceCatalog.getThemes().get(3).imageResId,
                shadowOf(frame.getDrawable()).getCreatedFromResId());
    }
}

/*
 * Hosts the main tabbed pager and keeps it empty until the storage permission is held: the adapter
 * is attached in onCreate when the permission is already granted, or otherwise when the permission
 * result reports a grant. A denial shows either a rationale dialog that offers to ask again or a
 * dialog pointing to system settings. The static appContext refers to the current instance while
 * it exists, and leaving takes two back presses.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import unnamed.RequestPermissionListener;
import unnamed.NoOpClickListener;
import unnamed.OpenSettingsListener;
import unnamed.MainPagerAdapter;
import unnamed.AppState;

public class StartActivity extends AppCompatActivity {

    public static Context appContext;
    private MainPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Set by the first back press and never cleared, so every later press leaves the activity.
     */
    private boolean backPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // This static field holds the activity instance itself, which is replaced on every
        // onCreate and released in onDestroy.
        appContext = this;
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);

        // Request code 102 is not checked when the result arrives; onRequestPermissionsResult
        // reads grantResults alone.
        if (ContextCompat.checkSelfPermission(this, AppState.storagePermission) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, AppState.requiredPermissions, 102);
        else
            viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, changes nothing, and the
        // pager stays without an adapter.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewPager.setAdapter(pagerAdapter);
            } else {
                // The rationale check returns false once the user has chosen not to be asked
                // again, so that case goes to the settings dialog, since a new request would show
                // no prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, AppState.storagePermission)) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setTitle(getString(R.string.permission_denied));
                    dialogBuilder.setMessage(getString(R.string.permission_storage_save));
                    dialogBuilder.setPositiveButton(getString(R.string.yes), new RequestPermissionListener(this));
                    dialogBuilder.setNegativeButton(getString(R.string.no), new NoOpClickListener(this));
                    dialogBuilder.show();
                } else {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setTitle(getString(R.string.permission_denied));
                    dialogBuilder.setMessage(getString(R.string.permission_storage_save_settings));
                    dialogBuilder.setPositiveButton(getString(R.string.goToSettings), new OpenSettingsListener(this));
                    dialogBuilder.setNegativeButton(getString(R.string.cancel), null);
                    dialogBuilder.show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only while it still points here, so a newer instance created before
        // this one is destroyed keeps its reference.
        if (appContext == this)
            appContext = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!backPressedOnce) {
            Toast.makeText(this, "Please click Back again to exit", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
        } else {
            super.onBackPressed();
        }
    }
}

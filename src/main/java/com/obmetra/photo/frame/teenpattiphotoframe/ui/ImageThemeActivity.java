/*
 * Lists the themes from ResourceCatalog.getThemes in a two-column grid backed by ThemeListAdapter,
 * under a toolbar whose up button acts as back. A banner ad loads only when AppUtils reports a
 * network and is hidden otherwise, and it is paused, resumed and destroyed together with the
 * activity.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.obmetra.photo.frame.teenpattiphotoframe.R;

import unnamed.AdRequest;
import unnamed.ThemeListAdapter;
import unnamed.ResourceCatalog;
import unnamed.AppUtils;

public class ImageThemeActivity extends AppCompatActivity {

    private Activity activity = this;
    private RecyclerView recyclerView;
    private ThemeListAdapter themeAdapter;
    private AdView adView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_theme);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // getSupportActionBar returns the toolbar installed on the line above, so these calls must
        // stay after setSupportActionBar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.ImageThemeActivity));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        themeAdapter = new ThemeListAdapter(activity, ResourceCatalog.getThemes());
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(themeAdapter);

        adView = (AdView) findViewById(R.id.mAdView);
        if (AppUtils.isNetworkAvailable(activity)) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            // GONE frees the banner's space so the grid can fill it.
            adView.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home and is handled as back; the superclass result
        // is still returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}

/*
 * Shows the image the editor last saved over a blurred copy of itself, and offers sharing and
 * navigation. onCreate reads the path from AppState.imagePath, resolves it to a file path for a
 * media scan, fills both image views, loads a banner when a network is available and preloads an
 * interstitial. The share buttons go through shareTo, where isAppInstalled checks the target
 * package and also starts the send intent built by shareToApp. The home button either shows the
 * interstitial dialog or returns to StartActivity, and the banner is paused, resumed and destroyed
 * with the activity.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.io.File;

import unnamed.AdRequest;
import unnamed.InterstitialAd;
import unnamed.ShareSavedImageClickListener;
import unnamed.CloseClickListener;
import unnamed.SavedImageScanListener;
import unnamed.ShowStartRunnable;
import unnamed.AppState;
import unnamed.AppUtils;

public class ImageSaveActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity = this;
    /**
     * Replaced by a new instance on every loadInterstitial call.
     */
    public InterstitialAd interstitialAd;
    /**
     * Assigned only when the home button finds a loaded interstitial.
     */
    public AlertDialog alertDialog;
    private CardView shareButton, instagramButton, whatsappButton, facebookButton;
    private ImageView shareImage, blurImage;
    private LinearLayout imageBackLayout, imageHomeLayout;
    private com.cunoraz.gifview.library.GifView gifView;
    private TextView pathText;
    private String shareText = "";
    private AdView adView;
    public Uri imageUri;
    public Uri savedUri;

    /** Deletes the editor's temp photo from both places it may be kept. */
    public static void clearTempFiles(ImageSaveActivity activity) {
        // File.delete returns false without throwing when the file is absent, so calling this with
        // no temp photo present does nothing.
        new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg").delete();
        new File(activity.getFilesDir(), "temp_photo.jpg").delete();
    }

    /**
     * Static entry point so code outside this class can start a fresh interstitial load through
     * the private loadInterstitial.
     */
    public static void reloadInterstitial(ImageSaveActivity imageSaveActivity) {
        imageSaveActivity.loadInterstitial();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_save);

        shareButton = (CardView) findViewById(R.id.sharebtn);
        instagramButton = (CardView) findViewById(R.id.instagram_btn);
        whatsappButton = (CardView) findViewById(R.id.whatsapp_btn);
        facebookButton = (CardView) findViewById(R.id.fb_btn);
        shareImage = (ImageView) findViewById(R.id.shareImg);
        blurImage = (ImageView) findViewById(R.id.blurImg);
        imageBackLayout = (LinearLayout) findViewById(R.id.imgBack);
        imageHomeLayout = (LinearLayout) findViewById(R.id.imgHome);
        gifView = (com.cunoraz.gifview.library.GifView) findViewById(R.id.gifView);
        pathText = (TextView) findViewById(R.id.txtPath);

        shareButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        // imgBack is not routed through onClick; it gets its own CloseClickListener further down.
        imageHomeLayout.setOnClickListener(this);

        //Path of last saved image
        imageUri = Uri.parse(AppState.imagePath);
        // Uri.parse returns a Uri for any non-null string, so this branch runs whenever
        // AppState.imagePath holds a value.
        if (imageUri != null) {
            Uri path = imageUri;
            String fullPath;
            // A content URI resolves through the resolver to the path in its DATA column; when the
            // resolver gives back no cursor, as for a plain file URI, the URI's own path part is
            // used as the file path.
            Cursor cursor = getContentResolver().query(path, null, null, null, null);
            if (cursor == null) {
                fullPath = path.getPath();
            } else {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                fullPath = cursor.getString(index);
                cursor.close();
            }
            // SavedImageScanListener is called back when the media scan of this file completes.
            MediaScannerConnection.scanFile(ImageSaveActivity.this, new String[]{new File(fullPath).toString()}, null, new SavedImageScanListener(this));
        }
        pathText.setText(AppState.imagePath);

        // decodeFile gets the string form of imageUri, so the decode works when AppState.imagePath
        // is a plain file path rather than a content URI.
        Bitmap lastSavedBitmap = BitmapFactory.decodeFile(String.valueOf(imageUri));
        // The blur intrinsic accepts radii up to 25, so 24 is close to the strongest blur it
        // allows.
        blurImage.setImageBitmap(blurBitmap(lastSavedBitmap, 24));
        shareImage.setImageURI(imageUri);
        gifView.setOnClickListener(new ShareSavedImageClickListener(this));
        imageBackLayout.setOnClickListener(new CloseClickListener(this));

        adView = (AdView) findViewById(R.id.mAdView);

        // Offline, the banner is set to GONE, which also frees its space in the layout.
        if (AppUtils.isNetworkAvailable(activity)) {
            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);

        }
        // Preloading here gives the ad time to load, so isLoaded() can already be true when the
        // home button is tapped.
        loadInterstitial();
    }

    /**
     * Returns a new blurred ARGB_8888 bitmap and leaves the input unchanged. The pixel copy first
     * puts the source into ARGB_8888 to match the U8_4 element the script uses; a 1080x720 image,
     * for example, copies 777,600 ints. If the copy throws, the original bitmap is blurred
     * directly.
     */
    @SuppressLint("NewApi")
    private Bitmap blurBitmap(Bitmap bitmap, int radius) {
        Bitmap newBitmap = bitmap;
        try {
            int[] bitmapPixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(bitmapPixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            newBitmap.setPixels(bitmapPixels, 0, newBitmap.getWidth(), 0, 0, newBitmap.getWidth(), newBitmap.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
            newBitmap = bitmap;
        }

        final Bitmap output = Bitmap.createBitmap(newBitmap.getWidth(), newBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final RenderScript rs = RenderScript.create(getApplicationContext());
        final Allocation input = Allocation.createFromBitmap(rs, newBitmap);
        final Allocation outputAllocation = Allocation.createFromBitmap(rs, output);
        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(radius);
        script.forEach(outputAllocation);
        outputAllocation.copyTo(output);
        // The context is destroyed only after copyTo, so the blurred pixels are already in output
        // when it is returned.
        rs.destroy();
        return output;
    }

    /**
     * Codes 1 to 5 and 7 each name one package and show an install toast when it is missing; code
     * 6 shares with no package set, so the system chooses the receiver. The send for the named
     * packages starts inside isAppInstalled, and any other code does nothing.
     */
    private void shareTo(int androidAppId) {
        switch (androidAppId) {
            case 7:
                if (!isAppInstalled("com.twitter.android")) {
                    Toast.makeText(ImageSaveActivity.this, "Install Twitter first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                if (!isAppInstalled("com.whatsapp")) {
                    Toast.makeText(ImageSaveActivity.this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (!isAppInstalled("com.instagram.android")) {
                    Toast.makeText(ImageSaveActivity.this, "Install Instagram first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (!isAppInstalled("com.facebook.katana")) {
                    Toast.makeText(ImageSaveActivity.this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (!isAppInstalled("com.facebook.orca")) {
                    Toast.makeText(ImageSaveActivity.this, "Install Facebook Messenger first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                if (!isAppInstalled("com.bsb.hike")) {
                    Toast.makeText(ImageSaveActivity.this, "Install Hike first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                shareToApp("");
                break;
        }
    }

    /**
     * When getPackageInfo succeeds, this also starts the share to that package before returning
     * true; NameNotFoundException returns false and sends nothing.
     */
    private boolean isAppInstalled(String appId) {
        boolean found = false;
        try {
            getApplicationContext().getPackageManager().getPackageInfo(appId, 0);
            found = true;
            shareToApp(appId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return found;
    }

    /**
     * playStoreId carries the target package name from isAppInstalled, or an empty string for no
     * package. The file is exposed through FileProvider under the authority packageName +
     * ".my.package.name.provider", and FLAG_GRANT_READ_URI_PERMISSION lets the receiver open the
     * URI.
     */
    private void shareToApp(String playStoreId) {
        String appPlayStoreLink = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + appPlayStoreLink;
        final String playStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        File file = new File(AppState.imagePath);
        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", file);
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("*/*");

        if (!playStoreId.equals("")) {
            intent.setPackage(playStoreId);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        // This put replaces the EXTRA_TEXT above, so the text sent carries the https link.
        intent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getResources().getString(R.string.app_name) + "\n" + playStoreLink);
        startActivity(intent);
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        // The general share button uses code 6, and the three app buttons use 2, 1 and 3.
        switch (v.getId()) {
            case R.id.sharebtn:
                shareTo(6);
                break;
            case R.id.instagram_btn:
                shareTo(2);
                break;
            case R.id.whatsapp_btn:
                shareTo(1);
                break;
            case R.id.fb_btn:
                shareTo(3);
                break;
            case R.id.imgHome: {
                // When isLoaded() is true, a non-cancelable dialog is shown and ShowStartRunnable runs
                // 2000 ms later. Otherwise the screen goes straight back to StartActivity.
                if (interstitialAd.isLoaded()) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    View layout = getLayoutInflater().inflate(R.layout.dialog_ad, null);
                    dialogBuilder.setView(layout);
                    dialogBuilder.setCancelable(false);
                    lal.adhish.gifprogressbar.GifView gifView = (lal.adhish.gifprogressbar.GifView) layout.findViewById(R.id.gifView);
                    gifView.a(R.mipmap.ad);
                    alertDialog = dialogBuilder.create();
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertDialog.show();
                    new Handler().postDelayed(new ShowStartRunnable(this), 2000);
                } else {

                    // CLEAR_TOP brings back an existing StartActivity and removes the activities
                    // above it; finish then closes this screen.
                    Intent i = new Intent(getApplicationContext(), StartActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
            break;
        }
    }

    /**
     * The banner is paused before super.onPause and resumed after super.onResume, so ad work runs
     * only while the activity is active.
     */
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

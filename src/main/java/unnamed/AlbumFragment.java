/*
 * Lists the images in the media store whose bucket name equals the app name, shows them in a
 * two-column grid, and lets the user open one full size, share it or delete it. It keeps its state
 * in static fields. onViewCreated binds the views into these fields, showImage records the open
 * image and its share URI, and buildShareText fills shareText. The static share methods and the
 * listener classes then read these fields. onViewCreated must therefore run before any static
 * method that touches a view. Ads load only when the network is reported available, and they
 * follow the fragment's pause, resume and destroy.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obmetra.photo.frame.teenpattiphotoframe.R;
import com.obmetra.photo.frame.teenpattiphotoframe.ui.StartActivity;
import com.obmetra.photo.frame.teenpattiphotoframe.util.TouchImageView;

import java.io.File;
import java.util.ArrayList;

public final class AlbumFragment extends Fragment
{
    /**
     * Columns asked of the media store. Only DATA, the file path, is read, in loadImages.
     */
    private String[] projection;
    /**
     * The placeholder is filled with the app name in loadImages, so only images in a bucket of
     * that name are listed.
     */
    private String selection;
    /**
     * Used by shareImage as the subject and SMS body. It is set in onViewCreated.
     */
    static String appTitle;
    /**
     * Starts from AppState.defaultUriString in onViewCreated and is replaced by showImage. All
     * four share methods send whatever it holds when they run.
     */
    static Uri shareUri;
    /**
     * Set only by buildShareText, so it stays null until that is called.
     */
    static String shareText;
    private static Intent shareIntent;

    /**
     * Static so that other classes, such as DeleteAllClickListener, can switch the empty-state
     * text and the single-image controls. Both fields are null until the first onViewCreated.
     */
    static TextView noImageText;
    static RelativeLayout bottomLayout;

    private static LinearLayout backLayout, favLayout, deleteLayout;
    private static TouchImageView fullImageView;
    private static TextView titleText;

    private static CardView whatsappButton, facebookButton, instagramButton, shareButton;

    private RecyclerView recyclerView;
    AlbumAdapter adapter;
    private AlbumFragment fragment;
    private AdView adView;



    /**
     * Filled by loadImages and handed to the adapter. DeleteAllClickListener clears it and then
     * calls notifyDataSetChanged.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * These three are set together by showImage and describe the image open in full view.
     */
    static Uri currentUri;
    static int currentPosition;
    static String currentPath;

    public AlbumFragment()
    {
        projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";

    }

    // Asks before deleting the shown image, or all images when none is shown
    static void showDeleteDialog(AlbumFragment albumFragment) {
        // A visible bottom layout means showImage has opened one image, so the dialog deletes only
        // that image. Otherwise the grid is showing, and the dialog offers to delete everything.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            DeleteImageClickListener listener = new DeleteImageClickListener(albumFragment);
            new AlertDialog.Builder(albumFragment.getActivity()).setMessage("Are you sure to delete?")
                    .setPositiveButton("Yes", listener).setNegativeButton("No", listener).show();
        } else {
            DeleteAllClickListener listener = new DeleteAllClickListener(albumFragment);
            new AlertDialog.Builder(albumFragment.getActivity()).setMessage("Are you sure to delete all images?")
                    .setPositiveButton("Yes", listener).setNegativeButton("No", listener).show();
        }
    }

    /**
     * Builds an ACTION_SEND intent that carries shareText and shareUri and starts it through a
     * chooser from the application context. The title extras are added only when appTitle is set.
     */
    static void shareImage() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (appTitle != null) {
            intent.putExtra("sms_body", appTitle);
            intent.putExtra(Intent.EXTRA_SUBJECT, appTitle);
        }
        intent.setType("image/text");
        // The read-grant flag is added only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        StartActivity.appContext.startActivity(Intent.createChooser(intent, "Share image by..."));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // When no network is reported, the ad view is set to GONE so that it takes no space, and
        // no request is made.
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        adView = (AdView)view.findViewById(R.id.mAdView);
        if (AppUtils.isNetworkAvailable(getActivity())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binds each view into a static field. showImage, updateDeleteVisibility and the listener
        // classes depend on these bindings.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        noImageText = (TextView) view.findViewById(R.id.noImage);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.layBottom);
        backLayout = (LinearLayout) view.findViewById(R.id.layBack);
        deleteLayout = (LinearLayout) view.findViewById(R.id.layDelete);
        titleText = (TextView) view.findViewById(R.id.txtTitle);
        fullImageView = (TouchImageView) view.findViewById(R.id.imgFull);
        favLayout = (LinearLayout) view.findViewById(R.id.layFav);

        instagramButton = (CardView) view.findViewById(R.id.instagram_btn);
        whatsappButton = (CardView) view.findViewById(R.id.whatsapp_btn);
        facebookButton = (CardView) view.findViewById(R.id.fb_btn);
        shareButton = (CardView) view.findViewById(R.id.sharebtn);

        // Resets the share target to the default URI and has it scanned before the album list is
        // loaded.
        shareUri = Uri.parse(AppState.defaultUriString);
        scanCurrentFile();
        appTitle = getString(R.string.app_name);
        // Loads the list and puts the screen in grid mode before the click listeners are attached.
        loadImages();
        backLayout.setOnClickListener(new BackClickListener(this));
        favLayout.setOnClickListener(new FavClickListener(this));
        deleteLayout.setOnClickListener(new DeleteClickListener(this));
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Returns to grid mode. The fav control goes INVISIBLE and keeps its space, while the back
     * control and bottom bar go GONE.
     */
    public final void hideBottomControls() {
        favLayout.setVisibility(View.INVISIBLE);
        backLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        titleText.setText(getString(R.string.Album));
    }


    /**
     * Rebuilds the list from scratch. Each cursor row adds its DATA path, so three matching images
     * give three paths, hide the empty text and show delete. A null cursor leaves the list empty,
     * which shows the empty text and hides delete.
     */
    private void loadImages() {
        imagePaths.clear();
        String[] selectionArgs = new String[]{getResources().getString(R.string.app_name)};
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, null);

        if (cursor != null) {
            // The loop runs getCount times after moveToFirst, so a cursor with no rows adds
            // nothing.
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                imagePaths.add(path);
                cursor.moveToNext();
            }
            cursor.close();
        }
        fragment = new AlbumFragment();
        adapter = new AlbumAdapter(getActivity(), imagePaths, fragment);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        if (imagePaths.size() == 0) {
            noImageText.setVisibility(View.VISIBLE);
        } else {
            noImageText.setVisibility(View.GONE);
        }
        // Each reload ends in grid mode with the album title, even if an image was open before.
        hideBottomControls();
        updateDeleteVisibility(imagePaths.size());
        titleText.setText(getString(R.string.Album));
    }


    /**
     * Only shows the empty-state text. Hiding it again is left to loadImages.
     */
    public static void showNoImage() {
        noImageText.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * A count of zero makes delete INVISIBLE, which keeps its space. Any other count shows it.
     */
    public static void updateDeleteVisibility(int length) {
        if (length == 0) {
            deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to single-image mode. The bottom bar becomes visible, which makes showDeleteDialog
     * act on this image. The URI becomes shareUri, so every share button sends this image. The
     * four share buttons get fresh listeners on each call.
     */
    public static void showImage(Uri uri, String title, int index, String path) {
        backLayout.setVisibility(View.VISIBLE);
        favLayout.setVisibility(View.VISIBLE);
        titleText.setText(title);
        bottomLayout.setVisibility(View.VISIBLE);
        currentUri = uri;
        currentPosition = index;
        currentPath = path;
        fullImageView.setImageURI(uri);
        shareUri = uri;
        // Scans the newly opened file, resolving its path through scanCurrentFile.
        scanCurrentFile();
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        instagramButton.setOnClickListener(new InstagramShareListener());
        whatsappButton.setOnClickListener(new WhatsappShareListener());
        facebookButton.setOnClickListener(new FacebookShareListener());
        shareButton.setOnClickListener(new ShareClickListener());
    }


    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, and that
     * exception is the "not installed" signal.
     */
    static boolean isFacebookInstalled() {
        boolean installed;
        try {
            StartActivity.appContext.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;

    }

    /**
     * Detects the Instagram app in the same way as the Facebook check above.
     */
    static boolean isInstagramInstalled() {
        boolean installed;
        try {
            StartActivity.appContext.getPackageManager().getApplicationInfo("com.instagram.android", 0);
            installed = true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Produces "Created by :- " followed by the app name, a newline and the store listing link
     * built from this app's package name.
     */
    public static void buildShareText() {

        String url = "http://play.google.com/store/apps/details?id=" + StartActivity.appContext.getPackageName();
        shareText = "Created by :- " + StartActivity.appContext.getResources().getString(R.string.app_name) + "\n" + url;
    }

    /**
     * Resolves shareUri to a file path and asks the media scanner to scan that file. When the
     * query returns a cursor, the path comes from its DATA column. When the query returns null,
     * the URI's own path is used. A null shareUri skips the whole step.
     */
    private static void scanCurrentFile() {
        if (shareUri != null) {
            Uri uri = shareUri;
            Cursor cursor = StartActivity.appContext.getContentResolver().query(uri, null, null, null, null);
            String path;
            if (cursor == null) {
                path = uri.getPath();
            } else {
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(index);
                cursor.close();
            }

            File imageFile = new File(path);
            MediaScannerConnection.scanFile(StartActivity.appContext, new String[]{imageFile.toString()}, null, new MediaScanCompletedListener());
        }
    }


    /**
     * The list is reloaded each time the page becomes visible to the user. Before its view is
     * created, onViewCreated loads it instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && getView() != null) {
            loadImages();
        }
    }


    @Override
    public final void onPause()
    {
        // adView is set only in onCreateView, so it is null-checked here and in onResume and
        // onDestroy. Ads pause before super.onPause and resume after super.onResume.
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public final void onDestroy()
    {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    /**
     * Checks that Instagram is installed before sending and shows a toast if it is not. The intent
     * targets that package directly and adds the read-grant flag on API 23 and above.
     */
    static void shareOnInstagram() {
        if (!isInstagramInstalled()) {
            Toast.makeText(StartActivity.appContext, "Instagram is not installed in device.", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/text");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.putExtra(Intent.EXTRA_STREAM, shareUri);
            intent.setPackage("com.instagram.android");
            StartActivity.appContext.startActivity(intent);
        }
    }

    /**
     * Does not check for WhatsApp in advance. It catches ActivityNotFoundException when the
     * targeted package cannot take the intent and shows a toast instead.
     */
    static void shareOnWhatsapp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/text");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        try {
            StartActivity.appContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(StartActivity.appContext, "WhatsApp is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks for the Facebook app the same way Instagram is checked. No read-grant flag is added
     * here.
     */
    static void shareOnFacebook() {
        if (isFacebookInstalled()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/text");
            intent.setPackage("com.facebook.katana");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.putExtra(Intent.EXTRA_STREAM, shareUri);
            StartActivity.appContext.startActivity(intent);
        } else {
            Toast.makeText(StartActivity.appContext, "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }
}

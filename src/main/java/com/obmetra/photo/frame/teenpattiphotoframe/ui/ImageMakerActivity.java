/*
 * Runs the photo frame editor screen: the user picks an image, it is copied to a temp file,
 * cropped in ImageCutActivity, and the crop comes back with request code 4 to become the
 * background of a new CanvasTouchView. Filters, frames, stickers and text are then applied, and
 * the result can be saved. Filters are rendered offscreen through GL into a new bitmap. Values are
 * passed to other screens and helper classes through static AppState fields such as imagePath,
 * croppedBitmap, selectedFrame and revealState. The static helpers and public fields let separate
 * listener classes act on this activity. A banner and an interstitial ad are loaded in onCreate,
 * and a loaded interstitial delays cropping.
 */
package com.obmetra.photo.frame.teenpattiphotoframe.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.obmetra.photo.frame.teenpattiphotoframe.R;
import com.obmetra.photo.frame.teenpattiphotoframe.fabreveal.FABRevealLayout;
import com.obmetra.photo.frame.teenpattiphotoframe.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;

import lal.adhish.gifprogressbar.GifView;

import unnamed.AdRequest;
import unnamed.InterstitialAd;
import unnamed.FontAdapter;
import unnamed.MagicAdapter;
import unnamed.FilterListener;
import unnamed.ColorAdapter;
import unnamed.ColorSelectListener;
import unnamed.StickerListAdapter;
import unnamed.StickerCategoryListener;
import unnamed.StickerThumbAdapter;
import unnamed.StickerThumbListener;
import unnamed.ThemeAdapter;
import unnamed.FrameListener;
import unnamed.ColorList;
import unnamed.Selectable;
import unnamed.CanvasTouchView;
import unnamed.StickerDrawable;
import unnamed.TextSticker;
import unnamed.SaveImageClickListener;
import unnamed.ShowTextTabClickListener;
import unnamed.ImageMakerCallbacks;
import unnamed.SaveDialogClickListener;
import unnamed.ImageSourceDialogListener;
import unnamed.CutImageRunnable;
import unnamed.HideKeyboardRunnable;
import unnamed.SaveFabClickListener;
import unnamed.PickImageClickListener;
import unnamed.SaveTabClickListener;
import unnamed.StickerSelectionListener;
import unnamed.ApplyTextClickListener;
import unnamed.ShowFontListClickListener;
import unnamed.ShowColorPanelClickListener;
import unnamed.ShowStickerTabClickListener;
import unnamed.SaveImageTask;
import unnamed.AppState;
import unnamed.ResourceCatalog;
import unnamed.AppUtils;
import unnamed.ImageFilterProcessor;
import unnamed.GlRenderer;
import unnamed.PixelBuffer;
import unnamed.FilterType;
import unnamed.FontListener;

/**
 * Implements the callback interfaces of the font, filter, color, sticker category, sticker
 * thumbnail and frame adapters, so every selection in those lists comes back to this activity.
 */
public class ImageMakerActivity extends AppCompatActivity implements View.OnClickListener, FontListener, FilterListener, ColorSelectListener, StickerCategoryListener, StickerThumbListener, FrameListener {

    /**
     * Exposes the activity as a Context to the separate listener and runnable classes, which each
     * receive this instance.
     */
    public Activity activity = this;
    /**
     * Bitmap shown as the canvas background. It stays null until a crop arrives with request code
     * 4, and handleMenuAction refuses filter and save while it is null.
     */
    public Bitmap filteredBitmap = null;
    public Typeface currentTypeface = null;
    public int textColor = 0;
    public FABRevealLayout fabRevealLayout;
    public FloatingActionButton saveFab;
    public LinearLayout frameTab;
    public LinearLayout filterTab;
    private RecyclerView filterRecycler;
    private MagicAdapter filterAdapter;
    public LinearLayout stickerTab;
    public LinearLayout textTab;
    public RelativeLayout colorPanel;
    public RecyclerView fontRecycler;
    public StickerView stickerView;
    public EditText textInput;
    public InterstitialAd interstitialAd;
    public AlertDialog adDialog;
    /**
     * Fixed path for the picked image. It is chosen in onCreate, overwritten by each gallery pick,
     * and handed to the crop screen through AppState.imagePath.
     */
    public File tempPhotoFile;
    public TextSticker textSticker;
    public int selectedIndex = 0;
    public TextSticker selectedTextSticker;
    private ImageView previewImage;
    private ImageView rateImage;
    private RelativeLayout imageContainer;
    /**
     * Unfiltered crop. applyFilter always starts from it, so choosing a second filter replaces the
     * first rather than stacking on it.
     */
    private Bitmap sourceBitmap;
    public RelativeLayout captureLayout;
    private LinearLayout closeLayout;
    private LinearLayout pickImageLayout;
    private LinearLayout themeLayout;
    private RecyclerView frameRecycler;
    private ThemeAdapter frameAdapter;
    private LinearLayout saveImageLayout;
    private LinearLayout magicLayout;
    private LinearLayout stickerLayout;
    private LinearLayout textLayout;
    private RecyclerView stickerRecycler;
    private RecyclerView stickerMenuRecycler;
    private StickerListAdapter stickerMenuAdapter;
    private StickerThumbAdapter stickerAdapter;
    private AdView adView;
    private LinearLayout fontTypeLayout;
    private LinearLayout colorLayout;
    private LinearLayout doneLayout;
    private FontAdapter fontAdapter;
    private RecyclerView colorRecycler;
    private ColorAdapter colorAdapter;
    private CanvasTouchView stickerCanvas;
    /**
     * Bitmaps of the sticker category chosen last. addSticker indexes into this list, so its
     * positions match the grid adapter built from the same list.
     */
    private ArrayList<Bitmap> stickerBitmaps = new ArrayList<>();
    private RelativeLayout borderLayout;

    /**
     * Builds a three-item chooser. The listener receives both the activity and the label array, so
     * it can tell which item was tapped.
     */
    public static void showPhotoOptions(ImageMakerActivity activity) {
        final CharSequence[] options = new CharSequence[]{"Take Photo", "Choose From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
        builder.setTitle("Select Option");
        builder.setItems(options, new ImageSourceDialogListener(activity, options));
        builder.show();
    }

    /**
     * Ignores the position and always runs action 3, so saving from the menu still needs a loaded
     * image.
     */
    public static void saveImageFromMenu(ImageMakerActivity activity, int position) {
        activity.handleMenuAction(3);
    }

    /**
     * Shows a title-less, cancelable dialog that previews the file at AppState.imagePath, with its
     * save button handed to SaveDialogClickListener.
     */
    public static void showSaveDialog(ImageMakerActivity activity) {
        Dialog dialog = new Dialog(activity.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_image);
        dialog.setCancelable(true);
        ImageView dialogImage = (ImageView) dialog.findViewById(R.id.imageView);
        Button saveButton = (Button) dialog.findViewById(R.id.btn_save);
        dialogImage.setImageURI(Uri.parse(AppState.imagePath));
        saveButton.setOnClickListener(new SaveDialogClickListener(activity, dialog));
        dialog.show();
    }

    /**
     * Gives helper classes a way to start a fresh interstitial load, since loadInterstitialAd is
     * private.
     */
    public static void loadAdForActivity(ImageMakerActivity activity) {
        activity.loadInterstitialAd();
    }

    /**
     * Opens the system picker for any image type. The result returns to onActivityResult with
     * request code 2, which copies the image and then crops it.
     */
    public static void pickImageFromGallery(ImageMakerActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Views are looked up before adapters and listeners are attached. The screen starts with the
     * secondary reveal view shown, all four tabs hidden and the save button gone.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_maker);
        this.previewImage = (ImageView) findViewById(R.id.imageView);
        this.rateImage = (ImageView) findViewById(R.id.imgRate);
        this.imageContainer = (RelativeLayout) findViewById(R.id.relImage);
        this.captureLayout = (RelativeLayout) findViewById(R.id.layCapture);
        this.fabRevealLayout = (FABRevealLayout) findViewById(R.id.fab_reveal_layout);
        this.closeLayout = (LinearLayout) findViewById(R.id.layClose);
        this.pickImageLayout = (LinearLayout) findViewById(R.id.layPickImage);
        this.themeLayout = (LinearLayout) findViewById(R.id.layTheme);
        this.saveImageLayout = (LinearLayout) findViewById(R.id.laySaveImage);
        this.magicLayout = (LinearLayout) findViewById(R.id.layMagic);
        this.stickerLayout = (LinearLayout) findViewById(R.id.laySticker);
        this.textLayout = (LinearLayout) findViewById(R.id.layText);
        this.saveFab = (FloatingActionButton) findViewById(R.id.fabSave);
        this.borderLayout = (RelativeLayout) findViewById(R.id.border);
        this.closeLayout.setOnClickListener(this);
        this.themeLayout.setOnClickListener(this);
        this.magicLayout.setOnClickListener(this);
        this.frameTab = (LinearLayout) findViewById(R.id.layFrameTab);
        this.frameRecycler = (RecyclerView) findViewById(R.id.recyclerViewFrame);
        this.frameRecycler.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        this.frameAdapter = new ThemeAdapter(this.activity, ResourceCatalog.getThemes());
        this.frameRecycler.setAdapter(this.frameAdapter);
        this.filterTab = (LinearLayout) findViewById(R.id.layFilterTab);
        this.filterRecycler = (RecyclerView) findViewById(R.id.recyclerViewFilter);
        this.filterRecycler.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        this.filterAdapter = new MagicAdapter(this.activity, ResourceCatalog.getFilters(this.activity));
        this.filterRecycler.setAdapter(this.filterAdapter);
        this.stickerTab = (LinearLayout) findViewById(R.id.layStickerTab);
        this.stickerView = (StickerView) findViewById(R.id.stickerView);
        this.stickerMenuRecycler = (RecyclerView) findViewById(R.id.recyclerViewStickerMenu);
        this.stickerMenuRecycler.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
        this.stickerMenuAdapter = new StickerListAdapter(this.activity, ResourceCatalog.getStickers());
        this.stickerMenuRecycler.setAdapter(this.stickerMenuAdapter);
        this.stickerRecycler = (RecyclerView) findViewById(R.id.recyclerViewSticker);
        this.stickerRecycler.setLayoutManager(new GridLayoutManager(this.activity, 4));
        this.stickerBitmaps.clear();
        // Fills the sticker grid from the first category, so the sticker catalog needs at least
        // one entry.
        this.stickerBitmaps = ResourceCatalog.loadAssetBitmaps(this.activity, ResourceCatalog.getStickers().get(0).name);
        this.stickerAdapter = new StickerThumbAdapter(this.activity, this.stickerBitmaps);
        this.stickerRecycler.setAdapter(this.stickerAdapter);
        this.colorPanel = (RelativeLayout) findViewById(R.id.relColor);
        this.textTab = (LinearLayout) findViewById(R.id.layTextTab);
        this.textInput = (EditText) findViewById(R.id.editText);
        this.fontTypeLayout = (LinearLayout) findViewById(R.id.layFontType);
        this.colorLayout = (LinearLayout) findViewById(R.id.layColor);
        this.doneLayout = (LinearLayout) findViewById(R.id.layDone);
        this.fontRecycler = (RecyclerView) findViewById(R.id.recyclerViewFont);
        this.fontRecycler.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
        this.fontAdapter = new FontAdapter(this.activity, ResourceCatalog.getFonts());
        this.fontRecycler.setAdapter(this.fontAdapter);
        this.colorRecycler = (RecyclerView) findViewById(R.id.recyclerViewColor);
        // Shows ten colors per row.
        this.colorRecycler.setLayoutManager(new GridLayoutManager(this.activity, 10));
        this.colorAdapter = new ColorAdapter(this.activity, new ColorList());
        this.colorRecycler.setAdapter(this.colorAdapter);
        // Indexes the theme list directly with AppState.selectedFrame to show the starting frame.
        this.previewImage.setImageResource(ResourceCatalog.getThemes().get(AppState.selectedFrame).imageResId);
        this.fabRevealLayout.onRevealChangeListener = new ImageMakerCallbacks(this);
        this.fabRevealLayout.revealSecondaryView();
        this.saveFab.setVisibility(View.GONE);
        // A value of 0 records that the secondary view is showing; onClick sets it to 1 when the
        // main view is revealed.
        AppState.revealState = 0;
        // Uses the external storage root when it is mounted, otherwise the app's files directory,
        // so the temp file always has a directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            this.tempPhotoFile = new File(this.activity.getFilesDir(), "temp_photo.jpg");
        }
        this.filterTab.setVisibility(View.GONE);
        this.stickerTab.setVisibility(View.GONE);
        this.textTab.setVisibility(View.GONE);
        this.frameTab.setVisibility(View.GONE);
        // The sticker view starts white, unlocked and constrained. postInvalidate queues a redraw
        // with these settings.
        this.stickerView.setBackgroundColor(Color.WHITE);
        this.stickerView.setLocked(false);
        this.stickerView.constrained = true;
        this.stickerView.postInvalidate();
        // The background must be set to the animation drawable before getBackground can be cast
        // and started.
        this.rateImage.setBackgroundResource(R.drawable.xml_anim_rate);
        ((AnimationDrawable) this.rateImage.getBackground()).start();
        this.rateImage.setOnClickListener(new SaveImageClickListener(this));
        this.saveFab.setOnClickListener(new SaveFabClickListener(this));
        this.pickImageLayout.setOnClickListener(new PickImageClickListener(this));
        this.saveImageLayout.setOnClickListener(new SaveTabClickListener(this));
        this.stickerView.stickerListener = new StickerSelectionListener(this);
        this.doneLayout.setOnClickListener(new ApplyTextClickListener(this));
        this.fontTypeLayout.setOnClickListener(new ShowFontListClickListener(this));
        this.colorLayout.setOnClickListener(new ShowColorPanelClickListener(this));
        this.stickerLayout.setOnClickListener(new ShowStickerTabClickListener(this));
        this.textLayout.setOnClickListener(new ShowTextTabClickListener(this));
        this.adView = (AdView) findViewById(R.id.mAdView);
        // The banner is requested only when a network is available; otherwise it is set to GONE
        // and takes no space.
        if (AppUtils.isNetworkAvailable(this.activity)) {
            this.adView.loadAd(new AdRequest.Builder().build());
        } else {
            this.adView.setVisibility(View.GONE);
        }
        // The interstitial is requested whatever the network state, because cropImageOrShowAd
        // calls isLoaded on it and needs the field set.
        loadInterstitialAd();
        // Replaces the process VM policy with one built with no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /**
     * Only the close, magic and theme buttons use this listener; the other buttons get their own
     * listener classes in onCreate.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layClose:
                // Reverses the setup in onCreate: the main view is shown, revealState becomes 1,
                // and the save button appears.
                this.fabRevealLayout.revealMainView();
                AppState.revealState = 1;
                this.saveFab.setVisibility(View.VISIBLE);
                break;
            case R.id.layMagic:
                handleMenuAction(0);
                break;
            case R.id.layTheme:
                this.frameTab.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * With a loaded image, position 0 opens the filter tab and position 3 starts the save task,
     * while other positions return silently. Without an image, every position shows the toast.
     */
    private void handleMenuAction(int position) {
        if (this.filteredBitmap != null) {
            switch (position) {
                case 0:
                    this.filterTab.setVisibility(View.VISIBLE);
                    return;
                case 3:
                    new SaveImageTask(this).execute(new File[0]);
                    return;
                default:
                    return;
            }
        }
        Toast.makeText(this.activity, "Choose Image First", Toast.LENGTH_SHORT).show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Acts only on RESULT_OK, so cancelled pickers change nothing. Code 2 is a gallery pick, code
     * 3 goes straight to cropping, and code 4 is the crop result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Copies the picked content into tempPhotoFile so cropping always reads from
                    // one file path. Any exception, including a null data Intent, closes both streams
                    // and shows a toast without cropping.
                    try {
                        try (InputStream inputStream = getContentResolver().openInputStream(data.getData());
                             FileOutputStream fileOutputStream = new FileOutputStream(this.tempPhotoFile)) {
                            copyStream(inputStream, fileOutputStream);
                        }
                        cropImageOrShowAd();
                        return;
                    } catch (Exception e) {
                        Toast.makeText(this.activity, "Image could not be opened", Toast.LENGTH_SHORT).show();
                        return;
                    }
                case 3:
                    // Skips the copy and crops whatever tempPhotoFile already holds.
                    cropImageOrShowAd();
                    return;
                case 4:
                    // Both bitmaps start as the same crop; applyFilter later replaces only
                    // filteredBitmap.
                    this.filteredBitmap = AppState.croppedBitmap;
                    this.sourceBitmap = AppState.croppedBitmap;
                    // Discards any earlier canvas, so each new crop starts a fresh CanvasTouchView
                    // whose list holds only the background.
                    this.imageContainer.removeAllViews();
                    this.stickerCanvas = new CanvasTouchView(this, null, this.borderLayout);
                    this.imageContainer.addView(this.stickerCanvas);
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), this.filteredBitmap);
                    CanvasTouchView canvasTouchView = this.stickerCanvas;
                    Context applicationContext = getApplicationContext();
                    canvasTouchView.background = drawable;
                    Resources resources = applicationContext.getResources();
                    // The background is added as a Selectable and is the last element, which
                    // applyFilter relies on when it swaps in the filtered drawable.
                    canvasTouchView.stickers.add(new Selectable(canvasTouchView.background, resources));
                    // Places the background at a random point 100 px in from each edge. For a view
                    // 1080 wide, x falls from 100 up to 980.
                    float x = 100.0f + (float) (Math.random() * (canvasTouchView.viewWidth - 200.0f));
                    float y = 100.0f + (float) (Math.random() * (canvasTouchView.viewHeight - 200.0f));
                    canvasTouchView.stickers.get(canvasTouchView.stickers.size() - 1).load(applicationContext, x, y);
                    canvasTouchView.invalidate();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Only count bytes are written, because the
     * last read may fill only part of the buffer. The streams are left open for the caller to
     * close.
     */
    private static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int count = inputStream.read(buffer);
            if (count != -1) {
                outputStream.write(buffer, 0, count);
            } else {
                return;
            }
        }
    }

    /**
     * Needs interstitialAd to be set, which onCreate does. If an ad is ready, it shows the loading
     * dialog and runs CutImageRunnable after 2000 ms. Otherwise it stores the temp file path in
     * AppState.imagePath and opens ImageCutActivity with request code 4.
     */
    private void cropImageOrShowAd() {
        if (this.interstitialAd.isLoaded()) {
            showLoadingAd();
            new Handler().postDelayed(new CutImageRunnable(this), 2000);
        } else {
            AppState.imagePath = this.tempPhotoFile.getPath();
            startActivityForResult(new Intent(this.activity, ImageCutActivity.class), 4);
        }
    }

    /**
     * Position 0 means no filter and only hides the filter tab; position k uses catalog filter
     * k-1. The filter renders sourceBitmap offscreen into a PixelBuffer of the same size, reads
     * the pixels back into a new bitmap, tears down the EGL objects, and sets the result as the
     * canvas background.
     */
    @Override
    public final void applyFilter(int filterPosition) {
        Bitmap bitmap = null;
        if (filterPosition != 0) {
            ImageFilterProcessor imageFilterProcessor = new ImageFilterProcessor(this.activity);
            imageFilterProcessor.currentBitmap = this.sourceBitmap;
            imageFilterProcessor.renderer.setImageBitmap(imageFilterProcessor.currentBitmap, false);
            imageFilterProcessor.filter = ResourceCatalog.getFilters(this.activity).get(filterPosition - 1).filter;
            imageFilterProcessor.renderer.setFilter(imageFilterProcessor.filter);
            Bitmap inputBitmap = imageFilterProcessor.currentBitmap;
            GlRenderer glRenderer = new GlRenderer(imageFilterProcessor.filter);
            // Uses the NORMAL rotation with the flip flags of the processor's renderer, so the
            // output takes the same orientation as that renderer.
            glRenderer.setRotation(FilterType.NORMAL, imageFilterProcessor.renderer.flipHorizontal, imageFilterProcessor.renderer.flipVertical);
            glRenderer.scaleType = imageFilterProcessor.scaleType;
            // Sizes the buffer to the input, so the read-back bitmap has the same dimensions as
            // the crop.
            PixelBuffer pixelBuffer = new PixelBuffer(inputBitmap.getWidth(), inputBitmap.getHeight());
            pixelBuffer.renderer = glRenderer;
            // Rendering happens only on the thread that owns the pixel buffer's GL context. On any
            // other thread only an error is logged, bitmap stays null, and that null is what is
            // stored in filteredBitmap.
            if (!Thread.currentThread().getName().equals(pixelBuffer.threadOwner)) {
                Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
            } else {
                pixelBuffer.renderer.onSurfaceCreated(pixelBuffer.gl10, pixelBuffer.eglConfig);
                pixelBuffer.renderer.onSurfaceChanged(pixelBuffer.gl10, pixelBuffer.width, pixelBuffer.height);
            }
            glRenderer.setImageBitmap(inputBitmap, false);
            if (pixelBuffer.renderer == null) {
                Log.e("PixelBuffer", "getBitmap: Renderer was not set.");
            } else if (!Thread.currentThread().getName().equals(pixelBuffer.threadOwner)) {
                Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
            } else {
                pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl10);
                pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl10);
                // pixels receives the flipped result, while glPixels receives the rows in the
                // order glReadPixels returns them.
                int[] pixels = new int[(pixelBuffer.width * pixelBuffer.height)];
                IntBuffer glPixels = IntBuffer.allocate(pixelBuffer.width * pixelBuffer.height);
                pixelBuffer.gl10.glReadPixels(0, 0, pixelBuffer.width, pixelBuffer.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, glPixels);
                int[] glRows = glPixels.array();
                // GL rows start at the bottom, so flip them vertically
                for (int row = 0; row < pixelBuffer.height; row++) {
                    for (int column = 0; column < pixelBuffer.width; column++) {
                        // With height 3, GL row 0 lands in output row 2 and GL row 2 lands in row
                        // 0. For width 2, glRows[1] goes to pixels[(3-0-1)*2+1] = pixels[5].
                        pixels[((pixelBuffer.height - row) - 1) * pixelBuffer.width + column] = glRows[(pixelBuffer.width * row) + column];
                    }
                }
                // ARGB_8888 uses four bytes per pixel, matching the one int per pixel read as RGBA
                // bytes.
                pixelBuffer.bitmap = Bitmap.createBitmap(pixelBuffer.width, pixelBuffer.height, Bitmap.Config.ARGB_8888);
                pixelBuffer.bitmap.copyPixelsFromBuffer(IntBuffer.wrap(pixels));
                bitmap = pixelBuffer.bitmap;
            }
            // Frees the filter and the uploaded image, then draws two more frames before the EGL
            // objects are released.
            imageFilterProcessor.filter.destroy();
            glRenderer.deleteImage();
            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl10);
            pixelBuffer.renderer.onDrawFrame(pixelBuffer.gl10);
            // Unbinds the surface and context from this thread first, then destroys the surface
            // and the context, and finally terminates the display.
            pixelBuffer.egl10.eglMakeCurrent(pixelBuffer.eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            pixelBuffer.egl10.eglDestroySurface(pixelBuffer.eglDisplay, pixelBuffer.eglSurface);
            pixelBuffer.egl10.eglDestroyContext(pixelBuffer.eglDisplay, pixelBuffer.eglContext);
            pixelBuffer.egl10.eglTerminate(pixelBuffer.eglDisplay);
            imageFilterProcessor.renderer.setFilter(imageFilterProcessor.filter);
            if (imageFilterProcessor.currentBitmap != null) {
                imageFilterProcessor.renderer.setImageBitmap(imageFilterProcessor.currentBitmap, false);
            }
            this.filteredBitmap = bitmap;
            // Puts the new drawable into the last Selectable, which onActivityResult added as the
            // background.
            CanvasTouchView canvasTouchView = this.stickerCanvas;
            canvasTouchView.background = new BitmapDrawable(canvasTouchView.getResources(), this.filteredBitmap);
            canvasTouchView.stickers.get(canvasTouchView.stickers.size() - 1).setDrawable(canvasTouchView.background);
            canvasTouchView.invalidate();
            return;
        }
        this.filterTab.setVisibility(View.GONE);
    }

    /**
     * Posts HideKeyboardRunnable to the calling thread's looper, so it runs after the current
     * event has finished.
     */
    public final void hideKeyboard() {
        new Handler().post(new HideKeyboardRunnable(this));
    }

    /**
     * Each press closes only the first visible panel, checked in the order filter, sticker, text,
     * frame. The activity closes only when none of the four is visible.
     */
    public void onBackPressed() {
        if (this.filterTab.getVisibility() == View.VISIBLE) {
            this.filterTab.setVisibility(View.GONE);
        } else if (this.stickerTab.getVisibility() == View.VISIBLE) {
            this.stickerTab.setVisibility(View.GONE);
        } else if (this.textTab.getVisibility() == View.VISIBLE) {
            this.textTab.setVisibility(View.GONE);
        } else if (this.frameTab.getVisibility() == View.VISIBLE) {
            this.frameTab.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Refuses empty text. Otherwise it loads the asset font/<fileName>, applies it to the input
     * and keeps it in currentTypeface for later use.
     */
    @Override
    public final void applyFont(int position) {
        if (this.textInput.getText().toString().equals("")) {
            Toast.makeText(this.activity, "Please enter text", Toast.LENGTH_SHORT).show();
            return;
        }

        this.currentTypeface = Typeface.createFromAsset(this.activity.getAssets(), "font" + File.separator + ResourceCatalog.getFonts().get(position).fileName);
        this.textInput.setTypeface(this.currentTypeface);
    }

    /**
     * index refers to the category currently held in stickerBitmaps. The sticker tab closes once
     * the sticker is added.
     */
    @Override
    public final void addSticker(int index) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), this.stickerBitmaps.get(index));
        this.stickerView.addSticker(new StickerDrawable(drawable));
        this.stickerTab.setVisibility(View.GONE);
    }

    /**
     * Loads the category's asset bitmaps, builds a new grid adapter for them, and marks the tapped
     * row as selected in the menu. The old list is emptied before the field moves to the new one.
     */
    @Override
    public final void onStickerCategorySelected(int catIndex) {
        String categoryName = ResourceCatalog.getStickers().get(catIndex).name;
        this.stickerBitmaps.clear();
        this.stickerBitmaps = ResourceCatalog.loadAssetBitmaps(this.activity, categoryName);
        this.stickerAdapter = new StickerThumbAdapter(this.activity, this.stickerBitmaps);
        this.stickerRecycler.setAdapter(this.stickerAdapter);
        this.stickerMenuAdapter.selectedIndex = catIndex;
        this.stickerMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Refuses empty text. Otherwise it keeps the color in textColor as well as showing it in the
     * input.
     */
    @Override
    public final void applyTextColor(int color) {
        if (this.textInput.getText().toString().equals("")) {
            Toast.makeText(this.activity, "Please enter text", Toast.LENGTH_SHORT).show();
            return;
        }
        this.textInput.setTextColor(color);
        this.textColor = color;
    }

    /**
     * Position 0 keeps the current frame; position k shows theme k-1.
     */
    @Override
    public final void setFrame(int position) {
        if (position != 0) {
            this.previewImage.setImageResource(ResourceCatalog.getThemes().get(position - 1).imageResId);
        }
    }

    /**
     * The dialog cannot be cancelled by the user. It is kept in adDialog so other classes can
     * dismiss it, and its window background is transparent, so only the inflated layout shows.
     */
    public final void showLoadingAd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_ad, null);
        builder.setView(inflate);
        builder.setCancelable(false);
        ((GifView) inflate.findViewById(R.id.gifView)).a(R.mipmap.ad);
        this.adDialog = builder.create();
        this.adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.adDialog.show();
    }

    /**
     * Each call replaces interstitialAd with a new instance and starts loading it.
     */
    private void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this.activity);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Pauses the banner before the activity pauses. onResume and onDestroy do the same for resume
     * and destroy, each guarded against a missing banner.
     */
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        if (this.adView != null) {
            this.adView.resume();
        }
        super.onResume();
    }

    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }
}

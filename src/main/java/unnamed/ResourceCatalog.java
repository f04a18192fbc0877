/*
 * Builds the fixed catalogues the editor draws from: frame themes, photo filters, sticker
 * categories, fonts, and bitmaps decoded from an asset folder. Each call returns a new ArrayList
 * whose order is the order of the add calls, so callers can change their copy without affecting
 * later calls. Only getFilters and loadAssetBitmaps need an Activity, for resources and assets;
 * the other methods just pair resource ids or names. getFilters decodes nine drawables again on
 * every call.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Holds only static methods and no fields, so each result depends only on the app's resources and
 * the Activity passed in.
 */
public final class ResourceCatalog {
    /**
     * Ten entries, each given a thumbN drawable and then the themeN drawable with the same number,
     * with N equal to the list index plus 1. For example, index 0 gets thumb1 and theme1, and
     * index 9 gets thumb10 and theme10.
     */
    public static ArrayList<FrameItem> getThemes() {
        final ArrayList<FrameItem> list = new ArrayList<FrameItem>();
        list.add(new FrameItem(R.drawable.thumb1, R.drawable.theme1));
        list.add(new FrameItem(R.drawable.thumb2, R.drawable.theme2));
        list.add(new FrameItem(R.drawable.thumb3, R.drawable.theme3));
        list.add(new FrameItem(R.drawable.thumb4, R.drawable.theme4));
        list.add(new FrameItem(R.drawable.thumb5, R.drawable.theme5));
        list.add(new FrameItem(R.drawable.thumb6, R.drawable.theme6));
        list.add(new FrameItem(R.drawable.thumb7, R.drawable.theme7));
        list.add(new FrameItem(R.drawable.thumb8, R.drawable.theme8));
        list.add(new FrameItem(R.drawable.thumb9, R.drawable.theme9));
        list.add(new FrameItem(R.drawable.thumb10, R.drawable.theme10));
        return list;
    }

    /**
     * Returns fifteen filters whose first FilterItem argument runs 0 to 14 and equals the entry's
     * list index. Its third argument is the drawable filterN with the same N. The first six
     * entries use dedicated filter classes, and entries 6 to 14 are BitmapFilters.
     */
    public static ArrayList<FilterItem> getFilters(final Activity activity) {
        final ArrayList<FilterItem> list = new ArrayList<FilterItem>();
        list.add(new FilterItem(0, new OriginalFilter(), R.drawable.filter0));
        list.add(new FilterItem(1, new SepiaFilter(activity), R.drawable.filter1));
        list.add(new FilterItem(2, new BrannanFilter(activity), R.drawable.filter2));
        list.add(new FilterItem(3, new VignetteFilter(activity), R.drawable.filter3));
        list.add(new FilterItem(4, new InvertFilter(activity), R.drawable.filter4));
        list.add(new FilterItem(5, new BlurFilter(activity), R.drawable.filter5));
        // bitmap-based filters, each fed from its own drawable
        final BitmapFilter bitmapFilter1 = new BitmapFilter();
        // The list index is the filter_N number plus 5, so filter_1 feeds index 6 and filter_9
        // feeds index 14. decodeResource returns null for a drawable it cannot decode, and that
        // null is what reaches setBitmap.
        bitmapFilter1.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_1));
        list.add(new FilterItem(6, bitmapFilter1, R.drawable.filter6));
        final BitmapFilter bitmapFilter2 = new BitmapFilter();
        bitmapFilter2.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_2));
        list.add(new FilterItem(7, bitmapFilter2, R.drawable.filter7));
        final BitmapFilter bitmapFilter3 = new BitmapFilter();
        bitmapFilter3.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_3));
        list.add(new FilterItem(8, bitmapFilter3, R.drawable.filter8));
        final BitmapFilter bitmapFilter4 = new BitmapFilter();
        bitmapFilter4.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_4));
        list.add(new FilterItem(9, bitmapFilter4, R.drawable.filter9));
        final BitmapFilter bitmapFilter5 = new BitmapFilter();
        bitmapFilter5.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_5));
        list.add(new FilterItem(10, bitmapFilter5, R.drawable.filter10));
        final BitmapFilter bitmapFilter6 = new BitmapFilter();
        bitmapFilter6.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_6));
        list.add(new FilterItem(11, bitmapFilter6, R.drawable.filter11));
        final BitmapFilter bitmapFilter7 = new BitmapFilter();
        bitmapFilter7.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_7));
        list.add(new FilterItem(12, bitmapFilter7, R.drawable.filter12));
        final BitmapFilter bitmapFilter8 = new BitmapFilter();
        bitmapFilter8.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_8));
        list.add(new FilterItem(13, bitmapFilter8, R.drawable.filter13));
        final BitmapFilter bitmapFilter9 = new BitmapFilter();
        bitmapFilter9.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.filter_9));
        list.add(new FilterItem(14, bitmapFilter9, R.drawable.filter14));
        return list;
    }

    /**
     * Five categories in a fixed display order, each a name paired with a drawable id.
     */
    public static ArrayList<StickerCategory> getStickers() {
        final ArrayList<StickerCategory> list = new ArrayList<StickerCategory>();
        list.add(new StickerCategory("Emoji", R.drawable.s_emoji));
        list.add(new StickerCategory("Candy", R.drawable.s_candy));
        list.add(new StickerCategory("Love", R.drawable.s_love));
        list.add(new StickerCategory("Flower", R.drawable.s_flower));
        list.add(new StickerCategory("Accessory", R.drawable.s_accessory));
        return list;
    }

    /**
     * Decodes every file in the given asset folder, in the order listed. If listing or opening
     * fails, it returns the bitmaps decoded so far, possibly none, and never null. A file that
     * cannot be decoded adds a null entry.
     */
    public static ArrayList<Bitmap> loadAssetBitmaps(final Activity activity, final String folder) {
        final ArrayList<Bitmap> list = new ArrayList<Bitmap>();
        try {
            // AssetManager.list can give an empty array for a folder with no entries, and the loop
            // then adds nothing and returns an empty list.
            final String[] files = activity.getAssets().list(folder);
            for (int i = 0; i < files.length; ++i) {
                // The path joins folder and name with File.separator: folder stickers and file
                // a.png give stickers/a.png. try-with-resources closes each stream after its
                // decode, even if decoding throws.
                try (InputStream inputStream = activity.getAssets().open(folder + File.separator + files[i])) {
                    list.add(BitmapFactory.decodeStream(inputStream));
                }
            }
            return list;
        }
        catch (Exception ex) {
            return list;
        }
    }

    /**
     * Twenty-four fonts, each a display name with an asset file name. The stored name carries its
     * own extension: four are .otf (font_3, font_19, font_21, font_22) and the rest are .ttf.
     */
    public static ArrayList<FontItem> getFonts() {
        final ArrayList<FontItem> list = new ArrayList<FontItem>();
        list.add(new FontItem("Akadora", "font_1.ttf"));
        list.add(new FontItem("Atelas", "font_2.ttf"));
        list.add(new FontItem("Beatles", "font_3.otf"));
        list.add(new FontItem("Blkchry", "font_4.ttf"));
        list.add(new FontItem("Corbel", "font_5.ttf"));
        list.add(new FontItem("Damion", "font_6.ttf"));
        list.add(new FontItem("Great Vibes", "font_7.ttf"));
        list.add(new FontItem("Greenpil", "font_8.ttf"));
        list.add(new FontItem("Grinched", "font_9.ttf"));
        list.add(new FontItem("Indie Flower", "font_10.ttf"));
        list.add(new FontItem("Libertango", "font_11.ttf"));
        list.add(new FontItem("Lobster", "font_12.ttf"));
        list.add(new FontItem("Niconne", "font_13.ttf"));
        list.add(new FontItem("Parry Hotter", "font_14.ttf"));
        list.add(new FontItem("Playball", "font_15.ttf"));
        list.add(new FontItem("Strato", "font_16.ttf"));
        list.add(new FontItem("Satisfy", "font_17.ttf"));
        list.add(new FontItem("Laine", "font_18.ttf"));
        list.add(new FontItem("Desyrel", "font_19.otf"));
        list.add(new FontItem("Binz", "font_20.ttf"));
        list.add(new FontItem("Blunt", "font_21.otf"));
        list.add(new FontItem("Jester", "font_22.otf"));
        list.add(new FontItem("Waltograph", "font_23.ttf"));
        list.add(new FontItem("Windsong", "font_24.ttf"));
        return list;
    }
}

/*
 * Shares a favourite's bitmap: onClick writes it as a PNG into the app's external cache, wraps
 * that file in a FileProvider content Uri and sends an ACTION_SEND intent through a chooser. If
 * writing fails, nothing is shared.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the favourite to a file the FileProvider serves and sends it through a chooser.
 */
public final class FavShareClickListener implements View.OnClickListener {
    private FavAdapter adapter;
    private Bitmap bitmap;

    public FavShareClickListener(final FavAdapter adapter, final Bitmap bitmap) {
        super();
        this.adapter = adapter;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(final View view) {
        Activity activity = this.adapter.activity;
        // One fixed file name, so each share overwrites the file from the previous share.
        File file = new File(activity.getExternalCacheDir(), "favourite.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect.
            this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write stops here, before any Uri or intent is built.
            return;
        }
        // The authority must match the FileProvider the app declares, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".my.package.name.provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app picked in the chooser read the content Uri without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share image by..."));
    }
}

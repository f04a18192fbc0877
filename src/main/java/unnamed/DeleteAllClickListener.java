/*
 * Handles the "delete all" dialog. On Yes, it deletes each entry in the external storage directory
 * named after the app and asks for a media rescan after each one. Before KitKat it broadcasts a
 * mount of external storage. From KitKat on, it scans the deleted file. It then empties the album
 * list and shows the empty state. No only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.obmetra.photo.frame.teenpattiphotoframe.R;

import java.io.File;

final class DeleteAllClickListener implements DialogInterface.OnClickListener {
    private AlbumFragment fragment;

    DeleteAllClickListener(AlbumFragment fr) {
        super();
        this.fragment = fr;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        switch (index) {
            case DialogInterface.BUTTON_POSITIVE:

                String path =Environment.getExternalStorageDirectory().toString()+ File.separator+fragment.getResources().getString(R.string.app_name);
                File dir = new File(path);
                // If the directory is missing or is not a directory, nothing is deleted, the list
                // is left unchanged and the dialog simply closes.
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    //noinspection ForLoopReplaceableByForEach
                    for (int i = 0; i < children.length; i++) {
                        File file = new File(dir, children[i]);
                        file.delete();

                        // Before KitKat, the broadcast triggers a rescan of the whole external
                        // storage instead of a single file.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            fragment.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
                        } else {
                            MediaScannerConnection.scanFile(
                                    fragment.getActivity(), new String[]{file.toString()}, null, new DeleteMediaScanListener(fragment));
                        }
                        // The list and the empty-state UI are reset inside the loop, so an empty
                        // directory leaves them as they were.
                        fragment.imagePaths.clear();
                        fragment.adapter.notifyDataSetChanged();
                        AlbumFragment.noImageText.setVisibility(View.VISIBLE);
                        AlbumFragment.updateDeleteVisibility(0);
                    }
                }
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
        }


    }
}

// Stand-in for the maker's media store utility (not available): asks the media scanner to add
// files to the media store, so gallery apps list them.
package com.pelnemex.common.storage;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaStoreUtils {

    /** Scans the files as videos when isVideo, else as images. */
    public static void scanFiles(Context context, String[] paths, boolean isVideo) {
        if (context == null || paths == null || paths.length == 0) {
            return;
        }
        String[] mimeTypes = new String[paths.length];
        for (int i = 0; i < paths.length; i++) {
            mimeTypes[i] = isVideo ? "video/*" : "image/*";
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, mimeTypes, null);
    }
}

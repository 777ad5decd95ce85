// Stand-in for the maker's storage path utility (not available): the external storage root when
// mounted, the app's own external (or internal) folders for cache, logs and the like.
package com.pelnemex.common.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StoragePathUtil {
    private static String externalRoot;

    static {
        refresh();
    }

    public static void refresh() {
        externalRoot = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory().getAbsolutePath() : null;
    }

    public static String getExternalStorageRoot() {
        return externalRoot;
    }

    public static List<String> getStorageRoots() {
        List<String> roots = new ArrayList<>();
        if (externalRoot != null) {
            roots.add(externalRoot);
        }
        return roots;
    }

    public static File getDefaultRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static File getDir(Context context, String name) {
        File dir = new File(getDefaultRootDir(context), name);
        dir.mkdirs();
        return dir;
    }

    public static String getStorageInfo(Context context) {
        File root = getDefaultRootDir(context);
        return "storage root=" + externalRoot + " app dir=" + root + " free=" + root.getFreeSpace();
    }
}

/*
 * Holds the app's storage directory paths in static fields and offers directory and age-based
 * deletion helpers. initPaths fills the fields in the static initializer and again whenever
 * called. Because it reads GlobalApplication.getAppContext, the class must not be first touched
 * before that context is set.
 */
package com.belbenor.baselib.util;

import android.text.TextUtils;

import com.pelnemex.common.storage.StoragePathUtil;
import com.belbenor.baselib.init.GlobalApplication;

import java.io.File;

public class StorageUtils {
    public static String rootDir;
    public static String portraitDir;
    public static String logsDir;
    public static String dcimDir;
    public static String cameraDir;
    public static String cacheDir;
    public static String configDir;

    static {
        initPaths();
    }

    public static boolean ensureDir(String path) {
        File d = new File(path);
        if (!d.exists()) {
            d.mkdirs();
        }
        // The result of mkdirs is not used; the return re-checks existence and writability, so
        // true means the directory can be written to.
        return d.exists() && d.canWrite();
    }

    public static boolean deleteOlderThan(File f, long timeSpan) {
        boolean ok = false;
        if (f == null || !f.exists()) {
            return true;
        }

        // Children are handled first, so a directory whose contents were all removed can then be
        // deleted if old; a directory with anything left fails delete and returns false.
        if (f.isDirectory()) {
            File[] list = f.listFiles();
            if (list != null) {
                for (File forDel : list) {
                    deleteOlderThan(forDel, timeSpan);
                }
            }
        }
        long nowT = System.currentTimeMillis();
        long lastModifyT = f.lastModified();
        // lastModified returns 0 when unknown, so such a file counts as expired. Example: timeSpan
        // 345600000 and a file modified five days ago gives 432000000 > 345600000, so it is
        // deleted.
        if (nowT - lastModifyT > timeSpan) {
            if (f.canWrite()) {
                try {
                    ok = f.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return ok;
    }

    /**
     * 删除过期文件
     */
    public static boolean deleteOlderThanPath(String path, long timeSpan) {
        // An empty path yields false, whereas a path that does not exist yields true from
        // deleteOlderThan.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return deleteOlderThan(dir, timeSpan);
    }

    public static void initPaths() {
        rootDir = StoragePathUtil.getExternalStorageRoot();
        // rootDir falls back from the external storage root to the first listed storage root, then
        // to the context's default root dir.
        if (TextUtils.isEmpty(rootDir)) {
            if (StoragePathUtil.getStorageRoots().size() > 0) {
                rootDir = StoragePathUtil.getStorageRoots().get(0);
            }
        }
        if (TextUtils.isEmpty(rootDir)) {
            rootDir = StoragePathUtil.getDefaultRootDir(GlobalApplication.getAppContext()).getAbsolutePath();
        }
        cacheDir = StoragePathUtil.getCacheDir(GlobalApplication.getAppContext()).getAbsolutePath();
        logsDir = StoragePathUtil.getDir(GlobalApplication.getAppContext(), "Logs").getAbsolutePath();
        configDir = StoragePathUtil.getDir(GlobalApplication.getAppContext(), "Config").getAbsolutePath();
        portraitDir = StoragePathUtil.getDir(GlobalApplication.getAppContext(), "Portrait").getAbsolutePath();

        dcimDir = rootDir + File.separator + "DCIM";
        cameraDir = dcimDir + File.separator +"Camera";
        ensureDir(dcimDir);
        ensureDir(cameraDir);
        ensureDir(rootDir);
    }


}

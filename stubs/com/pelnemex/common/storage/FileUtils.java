// Stand-in for the maker's file utility (not available): a file name's extension and a free path
// beside a taken one.
package com.pelnemex.common.storage;

import java.io.File;

public class FileUtils {

    /** The extension of the path's file name, without the dot; "" when it has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The file's path if nothing is there, else the first free "name(n).ext" beside it. */
    public static String getAvailablePath(File file) {
        if (!file.exists()) {
            return file.getAbsolutePath();
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String ext = dot < 0 ? "" : name.substring(dot);
        for (int n = 1; ; n++) {
            File candidate = new File(file.getParentFile(), base + "(" + n + ")" + ext);
            if (!candidate.exists()) {
                return candidate.getAbsolutePath();
            }
        }
    }
}

// Stand-in for the maker's zip utility (not available): zip() packs files and folders (with
// everything under them) into one zip file, each entry named from its source's own name down.
package lib.shared.core.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    public static void zip(String[] sourcePaths, String zipPath) throws IOException {
        File target = new File(zipPath);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            for (String path : sourcePaths) {
                File source = new File(path);
                if (source.exists()) {
                    add(out, source, source.getName());
                }
            }
        }
    }

    // A folder gets its own entry ("name/"), so an empty folder still makes a valid zip.
    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}

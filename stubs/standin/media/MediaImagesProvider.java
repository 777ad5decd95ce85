// Stand-in for the system's MediaStore images provider (absent under Robolectric): answers
// queries of MediaStore.Images.Media.EXTERNAL_CONTENT_URI from the image files under the
// device's external storage, one row per file, sorted as asked.
package standin.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MediaImagesProvider extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE};
    private static final List<String> EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the whole images table can be queried, and any selection throws; the system
        // MediaStore provider accepts selections and filters rows by them.
        if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) || selection != null) {
            throw new UnsupportedOperationException("only whole EXTERNAL_CONTENT_URI queries: " + uri);
        }
        List<Object[]> rows = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), rows);
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            String[] order = sortOrder.trim().split("\\s+");
            final int column = Arrays.asList(COLUMNS).indexOf(order[0]);
            if (column < 0) {
                throw new IllegalArgumentException("no column " + order[0]);
            }
            Comparator<Object[]> byColumn = (a, b) -> ((Comparable) a[column]).compareTo(b[column]);
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? byColumn.reversed() : byColumn);
        }
        String[] names = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(names);
        for (Object[] row : rows) {
            Object[] values = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                int column = Arrays.asList(COLUMNS).indexOf(names[i]);
                if (column < 0) {
                    throw new IllegalArgumentException("no column " + names[i]);
                }
                values[i] = row[column];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    // the image files under dir, in path order (the rows' _id)
    private static void collect(File dir, List<Object[]> rows) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collect(file, rows);
            } else if (EXTENSIONS.contains(extension)) {
                // _ID is the row's position in path order, counted again on every query, so the
                // same file can get a different _ID once files are added or removed; MediaStore
                // keeps a stable id for each file.
                rows.add(new Object[]{(long) rows.size() + 1, file.getAbsolutePath(), name,
                        file.getParentFile().getName(), file.lastModified() / 1000, file.length()});
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, whereas the system provider reports the image MIME types.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting throws here, while MediaStore lets apps insert new images.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}

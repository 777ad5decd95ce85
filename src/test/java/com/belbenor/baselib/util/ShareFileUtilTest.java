/*
 * Exercises ShareFileUtil.start, which shares a file path through a chooser and reports a
 * StartResult. A successful share is checked by taking the chooser intent from the activity's
 * started-activity queue and inspecting the ACTION_SEND intent it wraps. The failing results are
 * checked for an empty path, a missing file and a context whose startActivity throws.
 */
package com.belbenor.baselib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareFileUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetOtherTestsFileRoots() throws Exception {
        // FileProvider caches its roots statically, and each test has its own data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // Clearing runs before every test, so the provider rebuilds its roots from this test's
        // folders.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private String existingFile() throws Exception {
        // Writes one byte so the file exists. The path lies under the app's files folder, which
        // the provider's roots have to cover for a content URI to be made.
        File file = new File(app.getFilesDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file.getPath();
    }

    @Test
    public void sharesAnExistingFileThroughTheFileProvider() throws Exception {
        // The popup that shares passes its activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(ShareFileUtil.StartResult.Success, ShareFileUtil.start(activity, existingFile()));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.belbenor.main.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/saved.png"));
        // the stream the receiver reads is the same content URI, not a file:// one
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without this read grant, the app receiving the share could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void reportsIllegalMissingAndUnstartableShares() throws Exception {
        // An empty path gives Illegal rather than NonExist, so it is rejected apart from the
        // existence check.
        assertEquals(ShareFileUtil.StartResult.Illegal, ShareFileUtil.start(app, ""));
        assertEquals(ShareFileUtil.StartResult.NonExist,
                ShareFileUtil.start(app, new File(app.getFilesDir(), "gone.png").getPath()));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Wraps a real activity so that everything else resolves as before and only startActivity
        // fails, as when no app can receive the share. start reports that as Fail instead of
        // throwing.
        ContextWrapper noActivity = new ContextWrapper(activity) {
            @Override
            public void startActivity(Intent intent) {
                throw new ActivityNotFoundException();
            }
        };
        assertEquals(ShareFileUtil.StartResult.Fail, ShareFileUtil.start(noActivity, existingFile()));
    }
}

/*
 * Checks StorageUtils' folder paths and its age-based deletion, and that SettingsManager reads its
 * two toggles from the "setting_info" preferences. The file helper creates a file along with its
 * parent folders, then backdates its modification time by the given age in milliseconds.
 */
package com.belbenor.baselib.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belbenor.baselib.setting.SettingsManager;
import com.belbenor.host.AppHost;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static File file(File dir, String name, long age) throws IOException {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        f.createNewFile();
        f.setLastModified(System.currentTimeMillis() - age);
        return f;
    }

    @Test
    public void foldersComeFromTheStorageRootAndOldFilesGo() throws IOException {
        assertTrue(new File(StorageUtils.dcimDir).isDirectory());
        assertTrue(StorageUtils.dcimDir.startsWith(StorageUtils.rootDir));
        File logs = new File(StorageUtils.logsDir, "span");
        File old = file(logs, "old/a.txt", 5 * DAY);
        // With a 4-day limit, the 5-day file in a subfolder goes and the half-day file stays, so
        // deletion reaches into nested folders.
        File recent = file(logs, "recent/b.txt", DAY / 2);

        StorageUtils.deleteOlderThanPath(logs.getPath(), 4 * DAY);

        assertFalse(old.exists());
        assertTrue(recent.exists());
        // An empty path gives false, while a folder that does not exist counts as success.
        assertFalse(StorageUtils.deleteOlderThanPath("", DAY));
        assertTrue(StorageUtils.deleteOlderThan(new File(logs, "missing"), DAY));
    }

    @Test
    public void settingsAreReadFromSettingInfo() throws Exception {
        Constructor<SettingsManager> create = SettingsManager.class.getDeclaredConstructor();
        // Makes a fresh instance for each read instead of using getInstance, so the second
        // instance sees the preferences committed after the first was made.
        create.setAccessible(true);
        SettingsManager defaults = create.newInstance();
        assertTrue(defaults.getPostCrashLog());
        assertFalse(defaults.getAutoCheckVersion());
        AppHost.app().getSharedPreferences("setting_info", Context.MODE_PRIVATE).edit()
                .putBoolean("PostCrashLogToggle", false).putBoolean("AutoCheckVersionToggle", true).commit();
        SettingsManager saved = create.newInstance();
        assertFalse(saved.getPostCrashLog());
        assertTrue(saved.getAutoCheckVersion());
    }
}

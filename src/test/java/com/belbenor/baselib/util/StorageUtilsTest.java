package com.belbenor.baselib.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belbenor.baselib.setting.SettingsManager;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {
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
        File recent = file(logs, "recent/b.txt", DAY / 2);

        StorageUtils.deleteOlderThanPath(logs.getPath(), 4 * DAY);

        assertFalse(old.exists());
        assertTrue(recent.exists());
        assertFalse(StorageUtils.deleteOlderThanPath("", DAY));
        assertTrue(StorageUtils.deleteOlderThan(new File(logs, "missing"), DAY));
    }

    @Test
    public void settingsDefaultToCrashLogsOnAndVersionCheckOff() {
        assertTrue(SettingsManager.getInstance().getPostCrashLog());
        assertFalse(SettingsManager.getInstance().getAutoCheckVersion());
    }
}

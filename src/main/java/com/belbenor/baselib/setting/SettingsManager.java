/*
 * Keeps two boolean settings read once from the setting_info group of PreferenceStore when the
 * singleton is first created; the getters return those cached values.
 */
package com.belbenor.baselib.setting;

import com.pelnemex.common.storage.PreferenceStore;

/**
 * 全局共享设置项
 */
public class SettingsManager {
    private static class Holder {
        public static final SettingsManager INSTANCE = new SettingsManager();
    }

    public static SettingsManager getInstance() {
        return Holder.INSTANCE;
    }

    private PreferenceStore storage;
    private boolean postCrashLog;

    public boolean getAutoCheckVersion() {
        return autoCheckVersion;
    }

    private boolean autoCheckVersion;

    private SettingsManager() {
        storage = PreferenceStore.getInstance();
        loadSettings();
    }

    private void loadSettings() {
        // Defaults apply when a key is absent: posting crash logs is on, automatic version checks
        // are off.
        postCrashLog = storage.getBoolean("setting_info", "PostCrashLogToggle", true);
        autoCheckVersion = storage.getBoolean("setting_info", "AutoCheckVersionToggle", false);
    }

    public boolean getPostCrashLog() {
        return postCrashLog;
    }

}

// Stand-in for the maker's preference store (not available): values kept in the named
// SharedPreferences file, through the context given to CommonInitializer.
package com.pelnemex.common.storage;

import android.content.Context;

import com.pelnemex.common.CommonInitializer;

public class PreferenceStore {
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String file, String key, boolean defValue) {
        return CommonInitializer.getInstance().getContext()
                .getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}

// Stand-in for the maker's common-library initializer (not available): keeps the application
// context that the library's other parts (PreferenceStore) use.
package com.pelnemex.common;

import android.content.Context;

public class CommonInitializer {
    private static final CommonInitializer INSTANCE = new CommonInitializer();
    private Context context;

    public static CommonInitializer getInstance() {
        return INSTANCE;
    }

    public CommonInitializer setContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public void init() {
    }

    public Context getContext() {
        return context;
    }
}

// Stand-in for the maker's FileProviderUtil: the authority of the app's FileProvider, as declared
// in the manifest (package name + ".fileprovider").
package com.pelnemex.common;

import android.content.Context;

public class FileProviderUtil {
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}

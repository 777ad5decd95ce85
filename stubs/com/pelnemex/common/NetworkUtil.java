// Stand-in for the maker's network check under another name (not available).
package com.pelnemex.common;

import android.content.Context;

public class NetworkUtil {
    public static boolean isNetworkAvailable(Context context) {
        return ConnectivityUtils.isNetworkAvailable(context);
    }
}

// Stand-in for the maker's network check under another name (not available).
package com.pelnemex.common;

import android.content.Context;

public class NetworkUtils {
    public static boolean isConnected(Context context) {
        return ConnectivityUtils.isNetworkAvailable(context);
    }
}

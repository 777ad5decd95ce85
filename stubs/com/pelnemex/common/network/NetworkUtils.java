// Stand-in for the maker's network check under another name (not available).
package com.pelnemex.common.network;

import android.content.Context;

import com.pelnemex.common.ConnectivityUtils;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return ConnectivityUtils.isNetworkAvailable(context);
    }
}

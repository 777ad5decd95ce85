// Stand-in for the maker's connectivity utility (not available): whether the active network is
// connected. Without arguments it asks through the context CommonInitializer keeps; the terms
// dialog is offered only then, since its links open pages on the network.
package com.pelnemex.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        Context context = CommonInitializer.getInstance().getContext();
        return context != null && isNetworkAvailable(context);
    }
}

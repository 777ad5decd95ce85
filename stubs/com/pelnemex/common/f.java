// Stand-in for the maker's network check without arguments (not available): b() answers whether
// the device has a connected network, through the context CommonInitializer keeps. The terms
// dialog is offered only then, since its links open pages on the network.
package com.pelnemex.common;

import android.content.Context;

public class f {
    public static boolean b() {
        Context context = CommonInitializer.getInstance().getContext();
        return context != null && ConnectivityUtils.isNetworkAvailable(context);
    }
}

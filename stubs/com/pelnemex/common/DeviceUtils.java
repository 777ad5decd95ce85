// Stand-in for the maker's device utility under its other name (not available).
package com.pelnemex.common;

import android.content.Context;

public class DeviceUtils {
    public static String getDeviceId(Context context) {
        return DeviceUtil.getDeviceId(context);
    }
}

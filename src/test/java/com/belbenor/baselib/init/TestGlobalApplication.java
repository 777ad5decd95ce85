/*
 * Subclasses GlobalApplication only to run AppHost.prepare first. The order matters:
 * super.onCreate must find mounted storage and the seeded routes.
 */
package com.belbenor.baselib.init;

import com.belbenor.host.AppHost;

/**
 * Robolectric starts this test version of the manifest's application: the host seeds ARouter's
 * route cache (what the dex scan finds on a device) before the application's own onCreate.
 */
public class TestGlobalApplication extends GlobalApplication {
    @Override
    public void onCreate() {
        AppHost.prepare(this);
        super.onCreate();
    }
}

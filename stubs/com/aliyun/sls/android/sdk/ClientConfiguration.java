// Stand-in for the Aliyun SLS client's ClientConfiguration: the client's settings, as the app
// sets them (the setters keep the names the app calls).
package com.aliyun.sls.android.sdk;

public class ClientConfiguration {
    public enum NetworkPolicy {
        WWAN_OR_WIFI, WIFI_ONLY
    }

    int connectionTimeout = 15 * 1000;
    int socketTimeout = 15 * 1000;
    int maxConcurrentRequest = 5;
    int maxErrorRetry = 2;
    boolean cachable;
    NetworkPolicy networkPolicy = NetworkPolicy.WWAN_OR_WIFI;

    /** Whether posts are also kept in a local record. */
    public void j(boolean cachable) {
        this.cachable = cachable;
    }

    public void k(NetworkPolicy policy) {
        this.networkPolicy = policy;
    }

    /** Connection timeout in ms. */
    public void l(int millis) {
        this.connectionTimeout = millis;
    }

    /** Most requests posted at once. */
    public void m(int count) {
        this.maxConcurrentRequest = count;
    }

    /** Most retries of a failed post. */
    public void n(int count) {
        this.maxErrorRetry = count;
    }

    /** Socket timeout in ms. */
    public void o(int millis) {
        this.socketTimeout = millis;
    }
}

// Stand-in for the Aliyun SLS client's ClientConfiguration: the client's settings, as the app
// sets them.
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
    public void setCachable(boolean cachable) {
        this.cachable = cachable;
    }

    public void setConnectType(NetworkPolicy policy) {
        this.networkPolicy = policy;
    }

    /** Connection timeout in ms. */
    public void setConnectionTimeout(int millis) {
        this.connectionTimeout = millis;
    }

    /** Most requests posted at once. */
    public void setMaxConcurrentRequest(int count) {
        this.maxConcurrentRequest = count;
    }

    /** Most retries of a failed post. */
    public void setMaxErrorRetry(int count) {
        this.maxErrorRetry = count;
    }

    /** Socket timeout in ms. */
    public void setSocketTimeout(int millis) {
        this.socketTimeout = millis;
    }
}

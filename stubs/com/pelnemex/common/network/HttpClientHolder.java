// Stand-in for the maker's network holder (not available): the one OkHttp client that the app's
// network code uses; setClient() replaces it.
package com.pelnemex.common.network;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class HttpClientHolder {
    private static final HttpClientHolder INSTANCE = new HttpClientHolder();
    private static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static HttpClientHolder getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public static void setClient(OkHttpClient newClient) {
        client = newClient;
    }
}

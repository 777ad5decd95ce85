// Stand-in for the maker's SDK builder (not available): keeps what the application hands it
// (context, product id, channel, build date, app name, cache folder, icon) for the maker's SDKs.
package com.pelnemex.common;

import android.content.Context;

public class SdkBuilder {
    private static final SdkBuilder INSTANCE = new SdkBuilder();
    private Context context;
    private String productId;
    private String channel;
    private String buildDate;
    private boolean enabled;
    private String appName;
    private String cacheDir;
    private int iconRes;

    public static SdkBuilder getInstance() {
        return INSTANCE;
    }

    public SdkBuilder init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public SdkBuilder setProduct(String productId, String channel, String buildDate, boolean enabled) {
        this.productId = productId;
        this.channel = channel;
        this.buildDate = buildDate;
        this.enabled = enabled;
        return this;
    }

    public SdkBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public SdkBuilder setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    public SdkBuilder setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }
}

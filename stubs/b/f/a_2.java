// Stand-in for the maker's SDK builder (not available): keeps what the application hands it
// (context, product id, channel, build date, app name, cache folder, icon) for the maker's SDKs.
package b.f;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private Context context;
    private String productId;
    private String channel;
    private String buildDate;
    private boolean enabled;
    private String appName;
    private String cacheDir;
    private int iconRes;

    public static a_2 d() {
        return INSTANCE;
    }

    public a_2 a(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public a_2 f(String productId, String channel, String buildDate, boolean enabled) {
        this.productId = productId;
        this.channel = channel;
        this.buildDate = buildDate;
        this.enabled = enabled;
        return this;
    }

    public a_2 g(String appName) {
        this.appName = appName;
        return this;
    }

    public a_2 h(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    public a_2 i(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }
}

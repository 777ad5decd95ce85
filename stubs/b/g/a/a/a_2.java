// Stand-in for the maker's network holder (not available): the one OkHttp client that the app's
// network code uses; g() replaces it.
package b.g.a.a;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static a_2 e() {
        return INSTANCE;
    }

    public OkHttpClient f() {
        return client;
    }

    public static void g(OkHttpClient newClient) {
        client = newClient;
    }
}

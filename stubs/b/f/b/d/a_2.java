// Stand-in for the maker's saved-channel store (not available): a() reads the channel saved
// with b(), empty when none was saved.
package b.f.b.d;

import android.content.Context;

public class a_2 {
    private static final String FILE = "channel";

    public static String a(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("channel", "");
    }

    public static void b(Context context, String channel) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("channel", channel).apply();
    }
}

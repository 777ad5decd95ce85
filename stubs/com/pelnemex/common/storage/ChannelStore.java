// Stand-in for the maker's saved-channel store (not available): getChannel() reads the channel
// saved with saveChannel(), empty when none was saved.
package com.pelnemex.common.storage;

import android.content.Context;

public class ChannelStore {
    private static final String FILE = "channel";

    public static String getChannel(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("channel", "");
    }

    public static void saveChannel(Context context, String channel) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("channel", channel).apply();
    }
}

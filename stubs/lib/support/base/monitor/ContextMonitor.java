// Stand-in for the maker's context monitor (not available): keeps the contexts that pages
// register while they are open; unregister lets one go.
package lib.support.base.monitor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ContextMonitor {
    private static final List<Context> contexts = new ArrayList<>();

    public static synchronized void register(Context context) {
        if (context != null) {
            contexts.add(context);
        }
    }

    /** Releases one registration of the context; registering twice needs two calls. */
    public static synchronized void unregister(Context context) {
        contexts.remove(context);
    }
}

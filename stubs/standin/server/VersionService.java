// Stand-in for the maker's version service, served by StandInServer: the newest version of the
// app, as the server was given it (none until then).
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class VersionService {
    private volatile Map<String, Object> newest;

    void register(StandInServer server) {
        server.addHandler("api/app/version", this::version);
    }

    void set(int versionCode, String versionName) {
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("version_code", versionCode);
        version.put("version_name", versionName);
        newest = version;
    }

    /** GET: data.version_code and data.version_name of the newest version; 404 while none is set. */
    private void version(HttpExchange exchange) throws IOException {
        Map<String, Object> version = newest;
        if (version == null) {
            StandInServer.sendError(exchange, 404, "no version published");
        } else {
            StandInServer.sendOk(exchange, version);
        }
    }
}

// Stand-in for the services the app talks to (the matting service, its upload storage and mask
// files, feedback; later the version check): one small HTTP server on loopback, for the tests
// and the launcher. Each service registers its endpoints in start().
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String baseUrl;
    /** Path prefix to {answers left, status}: the next requests there fail with that status. */
    private final Map<String, int[]> failures = new LinkedHashMap<>();
    private final VersionService versions = new VersionService();
    private final FeedbackService feedback = new FeedbackService();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** Starts the server on the port (0: any free one) with every service's endpoints. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        new MattingService().register(server);
        server.versions.register(server);
        server.feedback.register(server);
        server.http.start();
        return server;
    }

    /** "http://localhost:PORT/", ending in a slash. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The newest version of the app that the version endpoint answers. */
    public void setVersion(int versionCode, String versionName) {
        versions.set(versionCode, versionName);
    }

    /** The feedback service, to read back what it took. */
    public FeedbackService feedback() {
        return feedback;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Serves every request whose path starts with path ("api/x" or "/api/x"). An exception the
     * handler throws answers 500 with its message.
     */
    public void addHandler(String path, HttpHandler handler) {
        String prefix = path.startsWith("/") ? path : "/" + path;
        http.createContext(prefix, exchange -> {
            try {
                int status = takeFailure(exchange.getRequestURI().getPath());
                if (status != 0) {
                    readBody(exchange);
                    sendError(exchange, status, "stand-in failure");
                } else {
                    handler.handle(exchange);
                }
            } catch (Exception e) {
                try {
                    sendError(exchange, 500, String.valueOf(e.getMessage()));
                } catch (IOException headersAlreadySent) {
                    // the handler had begun its answer: the client sees it cut short
                }
            } finally {
                exchange.close();
            }
        });
    }

    /** Makes the next `times` requests whose path starts with pathPrefix answer `status`. */
    public synchronized void failNext(String pathPrefix, int times, int status) {
        failures.put(pathPrefix.startsWith("/") ? pathPrefix : "/" + pathPrefix, new int[]{times, status});
    }

    private synchronized int takeFailure(String path) {
        for (Map.Entry<String, int[]> entry : failures.entrySet()) {
            int[] failure = entry.getValue();
            if (path.startsWith(entry.getKey()) && failure[0] > 0) {
                failure[0]--;
                return failure[1];
            }
        }
        return 0;
    }

    // Helpers for the services' handlers.

    public static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The request body as JSON mapped onto type (a Map or a small class). */
    public static <T> T readJson(HttpExchange exchange, Class<T> type) throws IOException {
        return GSON.fromJson(new String(readBody(exchange), StandardCharsets.UTF_8), type);
    }

    /** The token of an "Authorization: Bearer <token>" header, or null. */
    public static String bearer(HttpExchange exchange) {
        String value = exchange.getRequestHeaders().getFirst("Authorization");
        return value != null && value.startsWith("Bearer ") ? value.substring(7) : null;
    }

    /** 200 with {"code":0,"message":"ok","data":data}. */
    public static void sendOk(HttpExchange exchange, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("message", "ok");
        body.put("data", data);
        sendBytes(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** An error answers as an error: the status, and {"code":status,"message":message}. */
    public static void sendError(HttpExchange exchange, int status, String message) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", status);
        body.put("message", message);
        sendBytes(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static void sendBytes(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}

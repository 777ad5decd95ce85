// Stand-in for the matting service, its upload storage and its mask files, served by
// StandInServer. The mask is computed from the uploaded image: foreground where a pixel's colour
// is far from the mean colour of the image's border (a plain stand-in for the model).
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class MattingService {
    /** A pixel further than this (RGB distance) from the border's mean colour is foreground. */
    private static final double FOREGROUND_DISTANCE = 64;

    private final Set<String> apiTokens = ConcurrentHashMap.newKeySet();
    private final Set<String> uploadKeys = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** task id to its mask PNG, or an empty array when the image has no foreground. */
    private final Map<String, byte[]> masks = new ConcurrentHashMap<>();
    private String baseUrl;

    void register(StandInServer server) {
        baseUrl = server.baseUrl();
        server.addHandler("api/login/anonymous", this::login);
        server.addHandler("api/oss/config", this::uploadConfig);
        server.addHandler("storage/", this::upload);
        server.addHandler("api/matting/tasks", this::task);
        server.addHandler("masks/", this::mask);
    }

    /** POST {"device_id"}: data.user.api_token. */
    private void login(HttpExchange exchange) throws IOException {
        Map<?, ?> body = StandInServer.readJson(exchange, Map.class);
        Object deviceId = body == null ? null : body.get("device_id");
        if (!"POST".equals(exchange.getRequestMethod()) || deviceId == null || deviceId.toString().isEmpty()) {
            StandInServer.sendError(exchange, 400, "device_id required");
            return;
        }
        String token = "tok-" + UUID.randomUUID();
        apiTokens.add(token);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("device_id", deviceId);
        user.put("api_token", token);
        StandInServer.sendOk(exchange, java.util.Collections.singletonMap("user", user));
    }

    /** GET with the api token: where and with which key to upload. */
    private void uploadConfig(HttpExchange exchange) throws IOException {
        if (!apiTokens.contains(String.valueOf(StandInServer.bearer(exchange)))) {
            StandInServer.sendError(exchange, 401, "invalid api token");
            return;
        }
        String key = "up-" + UUID.randomUUID();
        uploadKeys.add(key);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("upload_url", baseUrl + "storage/");
        data.put("upload_key", key);
        data.put("object_prefix", "uploads/");
        StandInServer.sendOk(exchange, data);
    }

    /** PUT storage/<object key> with X-Upload-Key: the object is stored, its key is the resource id. */
    private void upload(HttpExchange exchange) throws IOException {
        byte[] content = StandInServer.readBody(exchange);
        String objectKey = exchange.getRequestURI().getPath().substring("/storage/".length());
        if (!uploadKeys.contains(String.valueOf(exchange.getRequestHeaders().getFirst("X-Upload-Key")))) {
            StandInServer.sendError(exchange, 403, "upload not allowed");
        } else if (!"PUT".equals(exchange.getRequestMethod()) || objectKey.isEmpty() || content.length == 0) {
            StandInServer.sendError(exchange, 400, "object key and content required");
        } else {
            objects.put(objectKey, content);
            StandInServer.sendOk(exchange, java.util.Collections.singletonMap("resource_id", objectKey));
        }
    }

    /** POST {"resource_id"}: a task whose mask is computed now; GET tasks/<id>: its result. */
    private void task(HttpExchange exchange) throws IOException {
        if (!apiTokens.contains(String.valueOf(StandInServer.bearer(exchange)))) {
            StandInServer.readBody(exchange);
            StandInServer.sendError(exchange, 401, "invalid api token");
            return;
        }
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("/api/matting/tasks")) {
            Map<?, ?> body = StandInServer.readJson(exchange, Map.class);
            byte[] image = body == null ? null : objects.get(String.valueOf(body.get("resource_id")));
            if (image == null) {
                StandInServer.sendError(exchange, 404, "resource not found");
                return;
            }
            BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(image));
            if (decoded == null) {
                StandInServer.sendError(exchange, 422, "resource is not an image");
                return;
            }
            String taskId = "task-" + UUID.randomUUID();
            masks.put(taskId, computeMask(decoded));
            StandInServer.sendOk(exchange, java.util.Collections.singletonMap("task_id", taskId));
        } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/api/matting/tasks/")) {
            String taskId = path.substring("/api/matting/tasks/".length());
            byte[] mask = masks.get(taskId);
            if (mask == null) {
                StandInServer.sendError(exchange, 404, "task not found");
                return;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("task_id", taskId);
            data.put("state", mask.length > 0 ? "success" : "no_subject");
            data.put("mask_file_url", mask.length > 0 ? baseUrl + "masks/" + taskId + ".png" : "");
            StandInServer.sendOk(exchange, data);
        } else {
            StandInServer.sendError(exchange, 405, "method not allowed");
        }
    }

    /** GET masks/<task id>.png: the mask PNG. */
    private void mask(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/masks/".length());
        byte[] mask = name.endsWith(".png") ? masks.get(name.substring(0, name.length() - 4)) : null;
        if (mask == null || mask.length == 0) {
            StandInServer.sendError(exchange, 404, "mask not found");
        } else {
            StandInServer.sendBytes(exchange, 200, "image/png", mask);
        }
    }

    /**
     * White where the pixel is far from the mean colour of the border (a ring 1/50 of the shorter
     * side wide), black elsewhere; an empty array when no pixel is foreground.
     */
    static byte[] computeMask(BufferedImage image) throws IOException {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] rgb = image.getRGB(0, 0, w, h, null, 0, w);
        int ring = Math.max(1, Math.min(w, h) / 50);
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x < ring || y < ring || x >= w - ring || y >= h - ring) {
                    int p = rgb[y * w + x];
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
            }
        }
        double mr = (double) r / n, mg = (double) g / n, mb = (double) b / n;
        BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        boolean any = false;
        for (int i = 0; i < rgb.length; i++) {
            int p = rgb[i];
            double dr = ((p >> 16) & 0xff) - mr, dg = ((p >> 8) & 0xff) - mg, db = (p & 0xff) - mb;
            boolean foreground = Math.sqrt(dr * dr + dg * dg + db * db) > FOREGROUND_DISTANCE;
            any |= foreground;
            mask.setRGB(i % w, i / w, foreground ? 0xffffff : 0);
        }
        if (!any) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(mask, "png", out);
        return out.toByteArray();
    }
}

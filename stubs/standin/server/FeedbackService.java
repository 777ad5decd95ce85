// Stand-in for the maker's feedback service, served by StandInServer: POST api/feedback, a
// multipart form (contact, content, flag, and the log zip as "log"). The feedback is kept, with the
// zip's entries, so that what the app sent can be read back.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FeedbackService {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** One feedback as received. */
    public static class Feedback {
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** The log zip's entries by name (folders end in "/"), empty when none came. */
        public final Map<String, byte[]> zipEntries = new LinkedHashMap<>();
    }

    private final List<Feedback> received = Collections.synchronizedList(new ArrayList<>());

    void register(StandInServer server) {
        server.addHandler("api/feedback", this::feedback);
    }

    /** The feedback taken so far, oldest first. */
    public List<Feedback> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void feedback(HttpExchange exchange) throws IOException {
        byte[] body = StandInServer.readBody(exchange);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = BOUNDARY.matcher(type);
        if (!"POST".equals(exchange.getRequestMethod()) || !type.startsWith("multipart/form-data") || !boundary.find()) {
            StandInServer.sendError(exchange, 400, "multipart form required");
            return;
        }
        Feedback feedback = new Feedback();
        for (byte[] part : split(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1))) {
            int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headerEnd < 0) {
                continue;
            }
            String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) {
                continue;
            }
            byte[] value = java.util.Arrays.copyOfRange(part, headerEnd + 4, part.length);
            if ("log".equals(name.group(1))) {
                readZip(value, feedback.zipEntries);
            } else {
                feedback.fields.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
        String content = feedback.fields.get("content");
        if (content == null || content.trim().isEmpty()) {
            StandInServer.sendError(exchange, 400, "content required");
            return;
        }
        received.add(feedback);
        StandInServer.sendOk(exchange, null);
    }

    private static void readZip(byte[] zip, Map<String, byte[]> entries) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                entries.put(entry.getName(), out.toByteArray());
            }
        }
        if (entries.isEmpty()) {
            throw new IOException("the log is not a zip");
        }
    }

    // The parts between the delimiter lines, without the line breaks that frame them.
    private static List<byte[]> split(byte[] body, byte[] delimiter) {
        List<byte[]> parts = new ArrayList<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int from = start + delimiter.length;
            if (from + 1 < body.length && body[from] == '-' && body[from + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, from);
            if (next < 0) {
                break;
            }
            int begin = from + 2; // the CRLF after the delimiter
            int end = next - 2;   // the CRLF before the next one
            if (end > begin) {
                parts.add(java.util.Arrays.copyOfRange(body, begin, end));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

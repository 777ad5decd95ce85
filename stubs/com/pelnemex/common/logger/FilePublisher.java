// Stand-in for the maker's log file publisher (not available): appends each record as a line to
// its file (or starts the file anew when append is false), with the time in front when asked.
package com.pelnemex.common.logger;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FilePublisher {
    private final String path;
    private final boolean withTime;
    private boolean append;

    public FilePublisher(String path, boolean append, boolean withTime) {
        this.path = path;
        this.append = append;
        this.withTime = withTime;
    }

    synchronized void publish(String record) {
        try (Writer writer = new FileWriter(path, append)) {
            if (withTime) {
                writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date()) + " ");
            }
            writer.write(record + "\n");
            append = true;
        } catch (IOException e) {
            android.util.Log.w("FilePublisher", "cannot write " + path, e);
        }
    }
}

/*
 * Each addRecord reads the whole records file, appends one record and rewrites the file, holding
 * the class lock so that concurrent adds in this process cannot lose each other's records.
 */
package com.belbenor.baselib.data.history;

import android.util.Log;

import com.belbenor.baselib.init.GlobalApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cutout.lib.core.model.AiCutRecord;

/**
 * The cut-outs made so far, kept as a JSON list in the app's files (history/records.json).
 */
public class HistoryManager {
    private static final String TAG = HistoryManager.class.getSimpleName();
    /**
     * Relative to the app's files directory; the history folder is created on the first write.
     */
    private static final String RECORDS_FILE = "history" + File.separator + "records.json";
    private static final Gson GSON = new Gson();

    /** Appends the record; a failed read starts a new list, a failed write is logged and dropped. */
    public static synchronized void addRecord(AiCutRecord record) {
        // A null record is dropped without touching the file.
        if (record == null) {
            return;
        }
        File file = new File(GlobalApplication.getAppContext().getFilesDir(), RECORDS_FILE);
        // records stays null when the file is missing or unreadable, and the check below turns
        // that into an empty list.
        List<AiCutRecord> records = null;
        if (file.isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                records = GSON.fromJson(reader, new TypeToken<List<AiCutRecord>>() { }.getType());
            } catch (Exception e) {
                Log.e(TAG, "history unreadable, starting a new one", e);
            }
        }
        if (records == null) {
            records = new ArrayList<>();
        }
        records.add(record);
        file.getParentFile().mkdirs();
        // The file is overwritten with the full list each time, so it grows by one record per
        // call.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(records, writer);
        } catch (Exception e) {
            Log.e(TAG, "history not saved", e);
        }
    }
}

// Stand-in for the Aliyun SLS client's LogGroup: the entries posted together.
package com.aliyun.sls.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogGroup {
    private final List<Log> logs = new ArrayList<>();

    public void PutLog(Log log) {
        logs.add(log);
    }

    /** The group as JSON: {"__logs__":[{key: value, ...}, ...]}; null values as JSON null. */
    public String toJsonString() {
        JSONArray array = new JSONArray();
        for (Log log : logs) {
            JSONObject entry = new JSONObject();
            try {
                for (Map.Entry<String, String> pair : log.content.entrySet()) {
                    entry.put(pair.getKey(), pair.getValue() == null ? JSONObject.NULL : pair.getValue());
                }
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
            array.put(entry);
        }
        try {
            // Only __logs__ is written here, while the SDK's LogGroup is built with a topic and
            // source and also writes __topic__ and __source__.
            return new JSONObject().put("__logs__", array).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

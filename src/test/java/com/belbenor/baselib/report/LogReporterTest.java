/*
 * Checks that LogReporter posts each event as its own log group outside debug, and posts nothing
 * while DebugSwitch.debugSwitch is on. It reads what the client logged under the "SLS" tag through
 * ShadowLog. Both tests clear the shadow log first, so only their own events are counted.
 */
package com.belbenor.baselib.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbenor.baselib.config.DebugSwitch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogReporterTest {

    /** The log groups the SLS client stand-in was given, as it logged them. */
    private static List<JSONArray> postedGroups() throws Exception {
        List<JSONArray> groups = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SLS")) {
            // Each message is cut at its first '{' so that only the JSON body is parsed, and its
            // "__logs__" array is taken as one group.
            groups.add(new JSONObject(item.msg.substring(item.msg.indexOf('{'))).getJSONArray("__logs__"));
        }
        return groups;
    }

    @Test
    public void postsOneGroupPerEventOutsideDebug() throws Exception {
        ShadowLog.clear();
        LogReporter.getInstance().reportEvent("click_cancelRemove_button");
        LogReporter.getInstance().sendEvent("click_apply_color", "#FFFF0000");

        List<JSONArray> groups = postedGroups();
        assertEquals(2, groups.size());
        JSONObject counted = groups.get(0).getJSONObject(0);
        assertEquals(1, groups.get(0).length());
        assertTrue(counted.getString("__uuid__").length() > 0);
        assertEquals("1.0.0", counted.getString("__version__"));
        // reportEvent records the value "1" under its key, while sendEvent, checked below, records
        // the value it was given.
        assertEquals("1", counted.getString("click_cancelRemove_button"));
        assertEquals("#FFFF0000", groups.get(1).getJSONObject(0).getString("click_apply_color"));
    }

    @Test
    public void postsNothingInDebug() throws Exception {
        DebugSwitch.debugSwitch = true;
        try {
            ShadowLog.clear();
            LogReporter.getInstance().reportEvent("click_cancelRemove_button");
            LogReporter.getInstance().sendEvent("click_apply_color", "#FFFF0000");
            assertEquals(0, postedGroups().size());
        } finally {
            // Reset in finally because the flag is static and would otherwise leave later tests
            // running in debug.
            DebugSwitch.debugSwitch = false;
        }
    }
}

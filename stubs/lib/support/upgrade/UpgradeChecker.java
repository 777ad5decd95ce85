// Stand-in for the maker's upgrade checker (not available): check(activity) asks the version
// service at the server setting (system property server.base.url, else the app's default) for
// the newest version; a versionCode higher than the installed one shows a dialog on the page
// naming that version. The same or a lower version, or no answer, shows nothing.
package lib.support.upgrade;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.belbenor.main.R;
import com.pelnemex.common.MainHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpgradeChecker {

    public static void check(Activity activity) {
        final int installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        String base = System.getProperty("server.base.url", activity.getString(R.string.server_base_url));
        Request request = new Request.Builder().url(base + "api/app/version").build();
        final WeakReference<Activity> page = new WeakReference<>(activity);
        com.pelnemex.common.network.HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // no answer: nothing to offer
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    JSONObject data = new JSONObject(body.string()).optJSONObject("data");
                    if (data != null && data.optInt("version_code", 0) > installed) {
                        final String name = data.optString("version_name");
                        MainHandler.get().post(() -> show(page.get(), name));
                    }
                } catch (JSONException e) {
                    // not a version answer
                }
            }
        });
    }

    private static void show(Activity activity, String versionName) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.upgrade_title)
                .setMessage(activity.getString(R.string.upgrade_message, versionName))
                .setPositiveButton(R.string.upgrade_ok, null)
                .show();
    }
}

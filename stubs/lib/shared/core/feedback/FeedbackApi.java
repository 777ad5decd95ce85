// Stand-in for the maker's feedback client (not available): send() posts the contact, the text,
// the caller's flag and the zip (when there is one) as a multipart form to the feedback service
// at the server setting (system property server.base.url, else the app's default), over the
// shared OkHttp client. True when the service took them.
package lib.shared.core.feedback;

import android.content.Context;

import com.belbenor.main.R;

import java.io.File;
import java.io.IOException;

import com.pelnemex.common.network.HttpClientHolder;
import me.goldze.mvvmhabit.base.BaseApplication;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackApi {
    private static final MediaType ZIP = MediaType.get("application/zip");

    public static boolean send(String contact, String content, String zipPath, boolean flag) {
        Context context = BaseApplication.getInstance();
        String base = System.getProperty("server.base.url", context.getString(R.string.server_base_url));
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("contact", contact == null ? "" : contact)
                .addFormDataPart("content", content == null ? "" : content)
                .addFormDataPart("flag", String.valueOf(flag));
        if (zipPath != null && new File(zipPath).isFile()) {
            File zip = new File(zipPath);
            form.addFormDataPart("log", zip.getName(), RequestBody.create(ZIP, zip));
        }
        Request request = new Request.Builder().url(base + "api/feedback").post(form.build()).build();
        try (Response response = HttpClientHolder.getInstance().getClient().newCall(request).execute()) {
            return response.isSuccessful() && response.body() != null
                    && new JSONObject(response.body().string()).optInt("code", -1) == 0;
        } catch (IOException | JSONException e) {
            return false;
        }
    }
}

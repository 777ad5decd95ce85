/*
 * Talks to the matting service with blocking static calls: each method builds an OkHttp request,
 * and call executes it on the shared client, parses the body as a JSON object and turns any
 * failure into an IOException. Data flows from one call to the next: the upload settings give
 * uploadImage its target, its resource id starts a task, and the task id fetches the result. The
 * two task methods return either the bean or the caught exception, so callers must test the
 * returned type.
 */
package com.belbenor.baselib.api;

import com.belbenor.baselib.bean.AliyunConfigBean;
import com.belbenor.baselib.bean.LoginBean;
import com.belbenor.baselib.bean.NewAiCutResult;
import com.belbenor.baselib.init.GlobalApplication;
import com.belbenor.main.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnemex.apilib.matting.MattingModel;
import com.pelnemex.common.network.HttpClientHolder;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Client of the matting service and its upload storage, over the app's shared OkHttp client. The
 * service answers {"code", "message", "data"}; an HTTP error or a code other than 0 is a failure
 * carrying the service's message.
 */
public class MattingApi {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private static final MediaType BINARY = MediaType.parse("application/octet-stream");
    private static final Gson GSON = new Gson();

    /** The server setting: the run-time property server.base.url, else the app's default. */
    private static String baseUrl() {
        // The default is read from resources even when the property is set, so the app context
        // must already exist. Paths are appended directly, so the base must end with a slash.
        return System.getProperty("server.base.url", GlobalApplication.getAppContext().getString(R.string.server_base_url));
    }

    public static LoginBean loginAnonymous(String deviceId) throws IOException {
        // Sends {"device_id": deviceId} with no bearer header.
        RequestBody body = RequestBody.create(JSON, GSON.toJson(Collections.singletonMap("device_id", deviceId)));
        return GSON.fromJson(call(new Request.Builder().url(baseUrl() + "api/login/anonymous").post(body)), LoginBean.class);
    }

    /** The upload settings for the api token. */
    public static AliyunConfigBean.DataBean getAliyunConfig(String osstoken) throws IOException {
        JsonObject answer = call(authorized(osstoken).url(baseUrl() + "api/oss/config").get());
        return GSON.fromJson(answer, AliyunConfigBean.class).data;
    }

    /**
     * Puts the buffer (useBuffer) or else the file's own content into the storage under a new key
     * below the settings' prefix; returns the resource id the storage gives it.
     */
    public static String uploadImage(AliyunConfigBean.DataBean authBean, File file, boolean useBuffer, byte[] buffer)
        throws IOException {
        // Key layout: prefix, random UUID, then ".jpg" for a buffer or "_" plus the file name,
        // e.g. prefix "u/" and file a.png give "u/<uuid>_a.png". Only the source that useBuffer
        // picks is read.
        String objectKey = authBean.object_prefix + UUID.randomUUID() + (useBuffer ? ".jpg" : "_" + file.getName());
        RequestBody body = useBuffer ? RequestBody.create(JPEG, buffer) : RequestBody.create(BINARY, file);
        // The storage is authorised by X-Upload-Key instead of a bearer token, and its answer must
        // pass the same code check as the service's.
        JsonObject answer = call(new Request.Builder().url(authBean.upload_url + objectKey)
            .header("X-Upload-Key", authBean.upload_key).put(body));
        return answer.getAsJsonObject("data").get("resource_id").getAsString();
    }

    /** A NewAiCutResult, or the Throwable that failed. */
    public static Object createMattingTask(String resourceId, String osstoken) {
        try {
            RequestBody body = RequestBody.create(JSON, GSON.toJson(Collections.singletonMap("resource_id", resourceId)));
            return GSON.fromJson(call(authorized(osstoken).url(baseUrl() + "api/matting/tasks").post(body)),
                NewAiCutResult.class);
        } catch (Exception e) {
            // Any Exception, IO or parse, is returned rather than thrown; Errors still propagate.
            return e;
        }
    }

    /** A MattingModel, or the Throwable that failed. */
    public static Object getMattingResult(String taskId, String osstoken) {
        try {
            return GSON.fromJson(call(authorized(osstoken).url(baseUrl() + "api/matting/tasks/" + taskId).get()),
                MattingModel.class);
        } catch (Exception e) {
            return e;
        }
    }

    private static Request.Builder authorized(String osstoken) {
        // Used by every call except the login and the upload.
        return new Request.Builder().header("Authorization", "Bearer " + osstoken);
    }

    private static JsonObject call(Request.Builder request) throws IOException {
        try (Response response = HttpClientHolder.getInstance().getClient().newCall(request.build()).execute()) {
            // A missing body becomes empty text, which is not a JSON object and so is reported as
            // not a JSON answer.
            String text = response.body() == null ? "" : response.body().string();
            JsonObject answer;
            try {
                answer = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new IOException("HTTP " + response.code() + ": not a JSON answer");
            }
            JsonElement code = answer.get("code");
            // Success needs a 2xx status, a code field and code 0; e.g. HTTP 401 with
            // {"code":1001,"message":"expired"} throws "HTTP 401: expired".
            if (!response.isSuccessful() || code == null || code.getAsInt() != 0) {
                JsonElement message = answer.get("message");
                throw new IOException("HTTP " + response.code() + ": " + (message == null ? "" : message.getAsString()));
            }
            return answer;
        }
    }
}

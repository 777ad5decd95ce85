// Stand-in for the Aliyun SLS client's LOGClient. It sends nothing off this machine: each posted
// log group is written to logcat (when SLSLog.enableLog() turned the log on) and answered as
// accepted through the callback, off the caller's thread.
package com.aliyun.sls.android.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LOGClient {
    private final String endpoint;
    private final ExecutorService executor;

    /**
     * Credentials, timeouts and retries are ignored here, while the real client signs each post
     * and applies them.
     */
    public LOGClient(Context context, String endpoint,
                     PlainTextAKSKCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.executor = Executors.newFixedThreadPool(Math.max(1, conf.maxConcurrentRequest), r -> {
            Thread thread = new Thread(r, "sls-post");
            thread.setDaemon(true);
            return thread;
        });
    }

    public void asyncPostLog(final PostLogRequest request,
                             final CompletedCallback<PostLogRequest, PostLogResult> callback)
            throws LogException {
        if (request == null || request.mLogGroup == null
                || TextUtils.isEmpty(request.mProject) || TextUtils.isEmpty(request.mLogStoreName)) {
            throw new LogException("post needs a project, a log store and a log group");
        }
        SLSLog.log("PostLog " + request.mProject + "/" + request.mLogStoreName + " (" + endpoint + "): "
                + request.mLogGroup.toJsonString());
        // Every post succeeds here, so onFailure never runs; the real client calls it on errors.
        executor.execute(() -> callback.onSuccess(request, new PostLogResult()));
    }
}

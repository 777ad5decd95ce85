/*
 * Sends counted events to a remote log store through the SLS Android client. One instance is built
 * on the first getInstance call; its constructor reads the app context, version name and device id
 * once and creates the client with fixed connection settings. sendEvent puts one key-value pair,
 * plus device id and version, into a one-entry log group and posts it asynchronously, unless debug
 * mode or the disabled flag is on.
 */
package com.belbenor.baselib.report;

import android.content.Context;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.pelnemex.common.DeviceUtil;
import com.belbenor.baselib.config.DebugSwitch;
import com.belbenor.baselib.init.GlobalApplication;

/**
 * 埋点上报公共流程
 */
public class LogReporter {

    //accessKeyId
    private static final String KEYID = "YOUR_ACCESS_KEY_ID";
    //accessKeySecret:
    private static final String KEYSECRET = "YOUR_ACCESS_KEY_SECRET";
    //logStore:
    private static final String LOGSTORE = "367";
    private static final String LOGPROJECT = "wx-user-behavior";

    private boolean disabled = false;

    /**
     * The holder class is initialized only on first access, so the JVM builds the instance once,
     * lazily, without explicit locking.
     */
    private static class Holder {
        public static final LogReporter INSTANCE = new LogReporter();
    }

    public static LogReporter getInstance() {
        return Holder.INSTANCE;
    }

    private LOGClient client;
    private Context context;
    private String appVersion;
    private String deviceId;


    /**
     * Reads GlobalApplication statics, so the first getInstance must come after initApp; before
     * that the context and version name are null.
     */
    private LogReporter() {
        context = GlobalApplication.getAppContext();
        appVersion = GlobalApplication.getVersionName();
        deviceId = DeviceUtil.getDeviceId(context);
        client = createClient(context);
    }

    private LOGClient createClient(Context context) {
        PlainTextAKSKCredentialProvider credentialProvider = new PlainTextAKSKCredentialProvider(
                KEYID, KEYSECRET);
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时，默认15秒
        conf.setConnectionTimeout(15 * 1000);
        // socket超时，默认15秒
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数，默认5个
        conf.setMaxConcurrentRequest(5);
        // 失败后最大重试次数，默认2次
        conf.setMaxErrorRetry(2);
        // 记录本地日志， 用于排查解决问题
        conf.setCachable(false);

        // 设置使用的网络类型，默认WWAN_OR_WIFI
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);
        SLSLog.enableLog();
        return new LOGClient(context, "cn-hongkong.log.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * 计数
     */
    public void reportEvent(String eventName) {
        // A plain count: the event name maps to the value "1".
        sendEvent(eventName, "1");
    }

    /**
     * 计数
     */
    public void sendEvent(String eventName, String value) {
        // Both flags are read on each call, so a later change to DebugSwitch.debugSwitch applies
        // from the next event.
        if (DebugSwitch.debugSwitch || disabled) {
            return;
        }
        final Log logItem = new Log();
        logItem.PutContent("__uuid__", deviceId);
        logItem.PutContent("__version__", appVersion);
        // The event name becomes the field key, so each log carries three fields: device id,
        // version and this event's value.
        logItem.PutContent(eventName, value);
        LogGroup logGroup = new LogGroup();
        logGroup.PutLog(logItem);
        try {
            PostLogRequest request = new PostLogRequest(
                    LOGPROJECT,
                    LOGSTORE, logGroup);

            // asyncPostLog returns before the upload completes; both callbacks are empty, so
            // neither outcome is acted on here.
            client.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onFailure(PostLogRequest request, LogException err) {
                }

                @Override
                public void onSuccess(PostLogRequest request, PostLogResult res) {
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }

}

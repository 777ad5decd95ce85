// Stand-in for the Aliyun SLS client's LogException: a request that can't be posted.
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {
    public LogException(String message) {
        super(message);
    }
}

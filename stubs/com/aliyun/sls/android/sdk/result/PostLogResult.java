// Stand-in for the Aliyun SLS client's PostLogResult: the answer to a post.
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
    public PostLogResult() {
    }
}

/*
 * Base-layer module hooks: the ahead step sets up KLog, ARouter and the shared OkHttp client,
 * while the low step only logs a message.
 */
package com.belbenor.baselib.init;

import android.app.Application;
import com.pelnemex.common.network.HttpClientHolder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import me.goldze.mvvmhabit.utils.KLog;

public class BaseModuleInit implements ModuleInit {
    @Override
    public boolean onInitLow(Application application) {
        KLog.d("基础层初始化 -- onInitLow");
        return false;
    }

    @Override
    public boolean onInitAhead(Application application) {
        KLog.init(false);
        com.alibaba.android.arouter.launcher.ARouter.init(application);
        //设置http日志拦截器
        OkHttpClient client = HttpClientHolder.getInstance().getClient();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // OkHttpClient is immutable, so newBuilder copies its settings into a new client with this
        // interceptor appended; setClient stores the new instance, and code still holding the
        // earlier client does not see it.
        client = client.newBuilder().addInterceptor(interceptor).build();
        HttpClientHolder.setClient(client);
        KLog.d("基础层初始化 -- onInitAhead");
        return false;
    }
}

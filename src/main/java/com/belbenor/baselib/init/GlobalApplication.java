/*
 * Prepares shared app state before any module starts. onCreate runs initApp, which stores the
 * static context and instance, reads manifest meta-data into DebugSwitch, caches screen metrics
 * and sets up logging, the SDK builder and the crash handler. It then has ModuleInitManager run
 * the ahead pass and afterwards the low pass. The context must be set first because initMetaData,
 * the version getters and StorageUtils' static initializer all read it. reinitialize refreshes
 * storage paths and repeats the SDK and log setup against them.
 */
package com.belbenor.baselib.init;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import com.pelnemex.common.CommonInitializer;
import com.pelnemex.common.SdkBuilder;
import com.pelnemex.common.date.DateUtil;
import com.pelnemex.common.logger.FilePublisher;
import com.pelnemex.common.logger.Logger;
import com.pelnemex.common.storage.ChannelStore;
import com.pelnemex.common.storage.StoragePathUtil;
import com.belbenor.baselib.BaselibLayoutIds;
import com.belbenor.baselib.BaselibResourceIds;
import com.belbenor.baselib.config.DebugSwitch;
import com.belbenor.baselib.config.ModuleInitManager;
import com.belbenor.baselib.crash.CrashHandler;
import com.belbenor.baselib.util.StorageUtils;

import java.io.File;
import java.io.IOException;

import me.goldze.mvvmhabit.base.BaseApplication;

public class GlobalApplication extends BaseApplication {
    private final String TAG = GlobalApplication.class.getSimpleName();
    /**
     * Null until initApp runs, so anything calling getAppContext earlier sees null.
     */
    private static Context appContext;
    private static GlobalApplication instance;

    public static int screenWidth;
    public static int screenHeight;
    /**
     * Holds densityDpi, a dots-per-inch value such as 480, not a scale factor.
     */
    public static int screenDensity;
    private CrashHandler crashHandler;
    private FilePublisher filePublisher;

    /**
     * 获取程序全局唯一Context
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static GlobalApplication getInstance() {
        return instance;
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public GlobalApplication() {

    }

    /**
     * Builds logsDir/<current date>/running_log.txt, creating the dated folder and an empty file
     * if absent; if createNewFile throws, the trace is printed and the path is still returned.
     */
    private String createRunningLogPath() {
        String dateStr = DateUtil.getCurrentDate();
        String filePath = StorageUtils.logsDir + File.separator + dateStr;
        StorageUtils.ensureDir(filePath);
        filePath += (File.separator + "running_log.txt");
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    public static int getVersionCode() {
        // Stays 0 when the lookup fails, including when getAppContext is still null and the
        // resulting NullPointerException is caught; getVersionName returns null in the same cases.
        int code = 0;
        try {
            PackageManager pm = getAppContext().getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(getAppContext().getPackageName(), 0);
            code = pkgInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getVersionName() {
        String name = null;
        try {
            PackageManager pm = getAppContext().getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(getAppContext().getPackageName(), 0);
            name = pkgInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    private void initLog(String path) {
        Logger logger = Logger.getLogger("AiCut");
        // reinitialize() runs this again: the new file replaces the earlier one.
        if (filePublisher != null) {
            logger.removePublisher(filePublisher);
        }
        filePublisher = new FilePublisher(path, true, true);
        logger.addPublisher(filePublisher);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // on platforms without native multidex.
        MultiDex.install(this);
    }

    /**
     * 读取meta-data配置
     */
    private void initMetaData() {
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // If the manifest has no meta-data, metaData is null and the catch absorbs the
            // NullPointerException, leaving the DebugSwitch fields unchanged.
            DebugSwitch.BUILD_DATE = applicationInfo.metaData.getString("build_date");
            DebugSwitch.CATEGORY = applicationInfo.metaData.getString("category");
            DebugSwitch.debugSwitch = applicationInfo.metaData.getBoolean("debug_switch");
            String cate = ChannelStore.getChannel(GlobalApplication.getAppContext());
            Log.e("initMetaData", DebugSwitch.BUILD_DATE + DebugSwitch.CATEGORY + DebugSwitch.debugSwitch + cate);
            // A stored channel wins over the manifest category; when none is stored yet, the
            // manifest category is saved and kept.
            if (TextUtils.isEmpty(cate)) {
                ChannelStore.saveChannel(GlobalApplication.getAppContext(), DebugSwitch.CATEGORY);
            } else {
                DebugSwitch.CATEGORY = cate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSdks() {
        CommonInitializer.getInstance().setContext(this).init();
        // The path and its dated folder exist before initLog attaches a FilePublisher to it.
        String logPath = createRunningLogPath();
        initLog(logPath);
        Logger.log("logPath:" + logPath);
        Logger.log(getVersionName() + " code=" + getVersionCode() + DebugSwitch.BUILD_DATE);
        Logger.log(StoragePathUtil.getStorageInfo(this));

        SdkBuilder.getInstance().init(this)
                .setProduct("367", DebugSwitch.CATEGORY,
                        DebugSwitch.BUILD_DATE, true)
                .setAppName(getString(BaselibResourceIds.sdkAppName))
                //传入缓存目录
                .setCacheDir(StorageUtils.cacheDir)
                .setIconRes(BaselibLayoutIds.sdkIcon);
        // Crash handling is set up only when the debug switch is off.
        if (!DebugSwitch.debugSwitch) {
            crashHandler = CrashHandler.getInstance();
            String crashLogPath = StorageUtils.logsDir + "/" + "crash_log.txt";
            // 删除4天前的崩溃日志
            StorageUtils.deleteOlderThanPath(crashLogPath, 345600000L);
            crashHandler.init(getApplicationContext(), crashLogPath);
        }
    }

    @SuppressLint("NewApi")
    private void initScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Below API 17 only getMetrics is used, which reports the area left after system
        // decorations; newer versions use getRealMetrics for the full display size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        }
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.densityDpi;
    }

    public void exitApp() {
        // Returns at once; the process ends about 500 ms later on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 500);
    }

    //初始化app
    public void initApp(){
        // These assignments come before everything else, since initMetaData and the code reached
        // from initSdks read the static context.
        appContext = getApplicationContext();
        instance = this;
        //初始化埋点信息
        initMetaData();
        //刷新屏幕宽高
        initScreenMetrics();
        // A failure in initSdks is logged and swallowed, so onCreate still goes on to the module
        // hooks.
        try {
            initSdks();
        } catch (Exception e) {
            Logger.error(e, "GlobalApplication initModel ex");
        }
    }

    /**
     * 二次初始化存储、log等信息
     */
    public void reinitialize(){
        // Paths are refreshed before initSdks so the new log file and cache directory use the
        // updated storage roots; unlike initApp, exceptions here reach the caller.
        StoragePathUtil.refresh();
        StorageUtils.initPaths();
        initSdks();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //第一步初始化app
        initApp();
        //第二步初始化模块
        ModuleInitManager.getInstance().initModulesAhead(this);
        ModuleInitManager.getInstance().initModulesLow(this);
    }
}

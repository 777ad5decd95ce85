/*
 * Runs under Robolectric and checks what application start has set up: the build constants, the
 * screen width, the running log, the crash handler, routing and the HTTP logging interceptor. A
 * second test swaps module class names into ModuleList.MODULES and records the hook calls. It
 * shows that every module runs its ahead hook before any runs its low hook, and that an unknown
 * class name is passed over. A third test checks that CrashHandler writes a timestamped record and
 * then hands the throwable to the handler that was set before it.
 */
package com.belbenor.baselib.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbenor.baselib.config.DebugSwitch;
import com.belbenor.baselib.config.ModuleInitManager;
import com.belbenor.baselib.crash.CrashHandler;
import com.belbenor.baselib.util.StorageUtils;
import com.belbenor.host.AppHost;
import com.belbenor.main.page.splash.SplashActivity;
import com.pelnemex.common.date.DateUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartRunsWhole() throws Exception {
        // Expects the release values of the build constants, with the debug switch off.
        assertEquals("2026-08-01", DebugSwitch.BUILD_DATE);
        assertEquals("ali", DebugSwitch.CATEGORY);
        assertFalse(DebugSwitch.debugSwitch);
        assertTrue(GlobalApplication.screenWidth > 0);
        // The running log sits in a folder named after the current date inside the logs directory.
        File runningLog = new File(StorageUtils.logsDir + "/" + DateUtil.getCurrentDate() + "/running_log.txt");
        assertTrue(new String(Files.readAllBytes(runningLog.toPath()), StandardCharsets.UTF_8).contains("logPath:"));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // ARouter was initialised by BaseModuleInit with the routes of the app's pages.
        ARouter.getInstance().build("/main/splashPage").navigation();
        // AppHost.nextStarted reports the activity the route started, so the route must map to
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(), AppHost.nextStarted(null).getComponent().getClassName());
        // BaseModuleInit put the logging interceptor on the shared client.
        assertTrue(com.pelnemex.common.network.HttpClientHolder.getInstance().getClient().interceptors().get(0) instanceof HttpLoggingInterceptor);
    }

    /**
     * Static so that the instances ModuleInitManager makes by class name write to the list this
     * test reads.
     */
    private static final List<String> CALLS = new ArrayList<>();

    public abstract static class Recording implements ModuleInit {
        @Override
        public boolean onInitAhead(Application application) {
            // List.add returns true, so each hook reports success.
            return CALLS.add(getClass().getSimpleName() + " ahead");
        }

        @Override
        public boolean onInitLow(Application application) {
            return CALLS.add(getClass().getSimpleName() + " low");
        }
    }

    public static class First extends Recording {
    }

    public static class Second extends Recording {
    }

    @Test
    public void modulesAreMadeByNameAndAllInitAheadBeforeAnyInitsLow() {
        // A copy of the module list, restored in finally so later tests see the real modules.
        String[] modules = ModuleList.MODULES.clone();
        ModuleList.MODULES[0] = First.class.getName();
        // A class that can't be found; the expected calls show it is skipped without stopping the
        // others.
        ModuleList.MODULES[1] = "com.belbenor.missing.ModuleInit";
        ModuleList.MODULES[2] = Second.class.getName();
        try {
            ModuleInitManager manager = new ModuleInitManager();
            manager.initModulesAhead(AppHost.app());
            manager.initModulesLow(AppHost.app());
            // All ahead hooks run before any low hook, each phase in list order.
            assertEquals(List.of("First ahead", "Second ahead", "First low", "Second low"), CALLS);
        } finally {
            // Copies the saved names back into the same array, since the test changed it in place.
            System.arraycopy(modules, 0, ModuleList.MODULES, 0, modules.length);
        }
    }

    @Test
    public void crashIsWrittenWithItsTimeAndHandedOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before init, so CrashHandler finds this handler as the one to hand crashes on
        // to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        File log = new File(StorageUtils.logsDir, "crash_test.txt");
        try {
            CrashHandler.getInstance().init(GlobalApplication.getAppContext(), log.getPath());
            IllegalStateException crash = new IllegalStateException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            // The record must start with a yyyy-MM-dd HH:mm:ss time and include the exception's
            // type and message.
            assertTrue(text, text.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d .*IllegalStateException: boom.*"));
            assertEquals(1, handedOn.size());
            // The very same throwable is handed on, once.
            assertEquals(crash, handedOn.get(0));
        } finally {
            // Restores the process-wide default handler so other tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}

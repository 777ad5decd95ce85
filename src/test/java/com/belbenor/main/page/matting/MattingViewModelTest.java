/*
 * Tests MattingViewModel without a page: startMatting against a local server, for the success path
 * and for each failure message, and applyEffect and applyBackground on a hand-made cut-out.
 * Results are read from the view model's observable fields. awaitChange runs the main looper until
 * a field notifies exactly once, and failures are recognised by the last "Logger" log line. The
 * history records file under the app's files folder must hold one record after a success and must
 * not exist after failures.
 */
package com.belbenor.main.page.matting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.belbenor.baselib.init.GlobalApplication;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MattingViewModelTest {
    private StandInServer server;
    private MattingViewModel viewModel;
    /**
     * The history file where a successful matting adds a record carrying created_at and the width.
     */
    private final File history = new File(RuntimeEnvironment.getApplication().getFilesDir(), "history/records.json");

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("server.base.url", server.baseUrl());
        // The server property is already set when the view model is built on the application
        // context.
        viewModel = new MattingViewModel((Application) GlobalApplication.getAppContext());
    }

    @After
    public void tearDown() {
        System.clearProperty("server.base.url");
        server.stop();
    }

    @Test
    public void photoComesBackCutOut() throws Exception {
        // The mask download is retried once, so one 503 on masks/ still ends in a result.
        server.failNext("masks/", 1, 503); // the mask download's one retry
        String photo = photo(true);
        // Matting ends with one change of processing; on success it stays true.
        awaitChange(viewModel.getProcessing(), () -> viewModel.startMatting(photo));

        assertTrue(viewModel.getProcessing().get());
        Bitmap cut = viewModel.getResultBitmap().get();
        // With no background applied, the display holds the very same bitmap as the result.
        assertSame(cut, viewModel.getDisplayBitmap().get());
        assertEquals(1000, cut.getWidth());
        assertEquals(750, cut.getHeight());
        int inside = cut.getPixel(500, 375);
        assertEquals(255, Color.alpha(inside));
        assertTrue(Color.red(inside) > 200 && Color.green(inside) < 60);
        // (100,100) and (850,650) both lie outside the red rectangle at x 300..699, y 200..549, so
        // both are cut away.
        assertEquals(0, Color.alpha(cut.getPixel(100, 100)));
        assertEquals(0, Color.alpha(cut.getPixel(850, 650)));
        String records = new String(Files.readAllBytes(history.toPath()), StandardCharsets.UTF_8);
        // Splitting on the key yields one more part than it has occurrences, so this asserts
        // exactly one record.
        assertEquals(1, records.split("created_at").length - 1);
        assertTrue(records.contains("\"width\":1000"));
    }

    @Test
    public void eachFailureIsReportedWithItsMessage() throws Exception {
        String photo = photo(true);
        // Cases follow the pipeline's order, and each failNext covers only the next matching
        // request, so every case starts clean: missing file, login, task creation, task query
        // (trailing slash), empty mask URL, mask download, network.
        assertFails(photo + ".missing", "Image file no exist.");
        server.failNext("api/login", 1, 403);
        assertFails(photo, "Anonymous user get authentications fail: HTTP 403");
        server.failNext("api/matting/tasks", 1, 500);
        assertFails(photo, "Get task id error: HTTP 500");
        server.failNext("api/matting/tasks/", 1, 500);
        assertFails(photo, "Get matting model error: HTTP 500");
        // The plain photo makes the reply's mask_file_url empty, as the message shows.
        assertFails(photo(false), "Matting model mask_file_url is error: , task_id: task-");
        // Two 503s use up the mask download's single retry.
        server.failNext("masks/", 2, 503);
        assertFails(photo, "Get black white bitmap error.");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline comes last because the cleared network stays cleared for the rest of the test.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFails(photo, "Network not available.");
        assertNull(viewModel.getResultBitmap().get());
        // No failure wrote history, and none produced a result.
        assertFalse(history.exists());
    }

    @Test
    public void backgroundsGoBehindTheCutOutOnly() throws Exception {
        // A provider whose lifecycle never emits, so nothing the view model binds to it is ended
        // during the test.
        viewModel.injectLifecycleProvider(new Provider());
        // left half opaque red, right half clear, one half-transparent green pixel
        Bitmap cut = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[200];
        for (int i = 0; i < 200; i++) {
            // i % 20 is the x of a 20-wide row: x 0..9 red, x 10..19 clear.
            pixels[i] = i % 20 < 10 ? Color.RED : Color.TRANSPARENT;
        }
        // Index 15 is pixel (15,0), inside the clear half.
        pixels[15] = 0x8000ff00;
        cut.setPixels(pixels, 0, 20, 0, 0, 20, 10);
        viewModel.getResultBitmap().set(cut);

        awaitChange(viewModel.getDisplayBitmap(), () -> viewModel.applyEffect(cut, Color.BLUE));
        Bitmap shown = viewModel.getDisplayBitmap().get();
        assertEquals(Color.RED, shown.getPixel(3, 3));
        // (14,3) was clear, so the blue background shows through.
        assertEquals(Color.BLUE, shown.getPixel(14, 3));
        int half = shown.getPixel(15, 0);
        assertEquals(255, Color.alpha(half));
        // Alpha 0x80 is 128 of 255: green 255·128/255 ≈ 128 over blue 255·127/255 ≈ 127, giving an
        // opaque mix.
        assertTrue(Math.abs(Color.green(half) - 128) < 3 && Math.abs(Color.blue(half) - 127) < 3);

        // a 10x10 picture, yellow above green, covers the 20x10 cut-out: scaled twice, its middle kept
        Bitmap picture = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        int[] rows = new int[100];
        // Rows 0..4 yellow, rows 5..9 green.
        Arrays.fill(rows, 0, 50, Color.YELLOW);
        Arrays.fill(rows, 50, 100, Color.GREEN);
        picture.setPixels(rows, 0, 10, 0, 0, 10, 10);
        // Covering 20x10 scales the 10x10 picture by 2 to 20x20 and keeps rows 5..14: rows 5..9
        // are yellow and land at 0..4, rows 10..14 are green and land at 5..9; hence (14,1) yellow
        // and (14,8) green.
        awaitChange(viewModel.getDisplayBitmap(), () -> viewModel.applyBackground(cut, picture));
        shown = viewModel.getDisplayBitmap().get();
        assertEquals(20, shown.getWidth());
        assertEquals(10, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(3, 8));
        assertEquals(Color.YELLOW, shown.getPixel(14, 1));
        assertEquals(Color.GREEN, shown.getPixel(14, 8));

        // a failed composition leaves the display as it was
        viewModel.applyBackground(cut, null);
        // No notification is expected here, so a fixed wait and one idle replace awaitChange.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, viewModel.getDisplayBitmap().get());
        assertSame(cut, viewModel.getResultBitmap().get());
    }

    /** A 1000x750 photo on the device's storage: grey, with a red rectangle when withShape. */
    private static String photo(boolean withShape) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1000, 750, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffd0d0d0);
        if (withShape) {
            int[] shape = new int[400 * 350];
            Arrays.fill(shape, Color.RED);
            bitmap.setPixels(shape, 0, 400, 300, 200, 400, 350);
        }
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + (withShape ? "shape" : "plain") + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    private void assertFails(String path, String message) throws Exception {
        // Emptying the log makes the last Logger line belong to this run.
        ShadowLog.clear();
        awaitChange(viewModel.getProcessing(), () -> viewModel.startMatting(path));
        assertFalse(viewModel.getProcessing().get());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Logger");
        String last = logs.get(logs.size() - 1).msg;
        // last doubles as the assertion message, so a mismatch shows the logged text.
        assertTrue(last, last.startsWith("D/MattingViewModel: startMatting fail: " + message));
    }

    /** Runs the action, then lets the main looper run until the field has notified once. */
    private static void awaitChange(ObservableField<?> field, Runnable action) throws Exception {
        // A one-element array lets the anonymous callback count.
        int[] changes = {0};
        Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changes[0]++;
            }
        };
        // Registered before the action runs, so a notification raised during it is not missed.
        field.addOnPropertyChangedCallback(callback);
        action.run();
        for (int i = 0; i < 500 && changes[0] == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        field.removeOnPropertyChangedCallback(callback);
        // Exactly one notification by the time waiting stops; none is a timeout, two means the
        // field changed twice.
        assertEquals(1, changes[0]);
    }

    /** The page's lifecycle as the view model's provider: it never ends. */
    private static class Provider implements LifecycleProvider<Object> {
        @Override
        public io.reactivex.Observable<Object> lifecycle() {
            return io.reactivex.Observable.never();
        }

        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(Object event) {
            return RxLifecycle.bind(lifecycle());
        }

        @Override
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            return RxLifecycle.bind(lifecycle());
        }
    }
}

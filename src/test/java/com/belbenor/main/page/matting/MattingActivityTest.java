/*
 * Drives the matting page end to end under Robolectric: each test routes to /main/matting with a
 * generated 1000x750 photo, waits for the cut-out, then clicks the page's views and checks the
 * shown bitmap, saved files, dialogs and started intents. A local HTTP server is started for every
 * test, and its base URL goes out through the server.base.url property so the page's requests
 * reach it; failNext on it makes chosen calls fail. openAndAwaitResult must run first in every
 * test, since it sets the page and binding fields that the helpers read. await carries work across
 * worker threads and the main looper between steps.
 */
package com.belbenor.main.page.matting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbenor.baselib.init.GlobalApplication;
import com.belbenor.baselib.util.StorageUtils;
import com.belbenor.host.AppHost;
import com.belbenor.main.R;
import com.belbenor.main.adapter.BackgroundAdapter;
import com.belbenor.main.beans.ImageBean;
import com.belbenor.main.databinding.MattingBaseBinding;
import com.belbenor.main.dialog.BottomSavedPopup;
import com.belbenor.main.dialog.CancelRemoveDialog;
import com.belbenor.main.page.main.MainActivity;
import com.belbenor.main.page.photo.PhotoWallActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MattingActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so a failNext queued in one test cannot
     * reach another.
     */
    private StandInServer server;
    /**
     * Both set by openAndAwaitResult; the tests reach every view of the page through the binding
     * object.
     */
    private MattingActivity page;
    private MattingBaseBinding binding;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // Set before any page opens so the page's requests go to this test's server; tearDown
        // clears it again so no later test sees a stopped server's address.
        System.setProperty("server.base.url", server.baseUrl());
        // what the splash does once storage may be used: this test's storage folders
        GlobalApplication.getInstance().reinitialize();
        // FileProvider keeps its roots statically, and each test has its own storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection opens it; emptying the static map makes FileProvider
        // build its roots again from this test's folders instead of an earlier test's.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("server.base.url");
        server.stop();
    }

    @Test
    public void photoFromThePreviewComesBackCutOut() throws Exception {
        openAndAwaitResult();
        Bitmap shown = shown();
        // (50,50) lies on the grey margin, outside the red rectangle that photo() draws at x
        // 300..699, y 200..549, so the cut-out must be fully transparent there.
        assertEquals(0, Color.alpha(shown.getPixel(50, 50)));
        // (500,375) is the photo's centre, inside the rectangle: it must stay opaque and clearly
        // red, with bounds loose enough for JPEG loss.
        int inside = shown.getPixel(500, 375);
        assertTrue(Color.alpha(inside) == 255 && Color.red(inside) > 200 && Color.green(inside) < 60);
        // the edit bar offers save and background, not retry; the backdrop takes the result's shape
        assertEquals(View.VISIBLE, binding.editBar.getRoot().getVisibility());
        assertEquals(View.VISIBLE, binding.editBar.upload.getVisibility());
        assertEquals(View.GONE, binding.editBar.title.getVisibility());
        ViewGroup.LayoutParams backdrop = binding.imageLeft.getLayoutParams();
        // The 1000x750 photo gives 750 / 1000 = 0.75, which the backdrop's height over width must
        // match within 0.01.
        assertEquals(750f / 1000, (float) backdrop.height / backdrop.width, 0.01);
    }

    @Test
    public void coloursAndPicturesGoBehindTheCutOut() throws Exception {
        openAndAwaitResult();
        // The subtitle opens the bottom edit panel; idling lets it become visible before a tool is
        // tapped.
        binding.editBar.subtitle.performClick();
        AppHost.idle();
        assertEquals(View.VISIBLE, binding.bottomEdit.getRoot().getVisibility());
        binding.bottomEdit.ivTool4.performClick();
        // The colour tile fills only the transparent margin: the corner takes that exact colour,
        // while the red centre stays in front.
        await(() -> shown().getPixel(50, 50) == 0xFFE53935);
        assertTrue(Color.red(shown().getPixel(500, 375)) > 200);

        // The second tab switches the panel to the picture list, whose item 1 is then tapped.
        binding.bottomEdit.secondTab.performClick();
        AppHost.idle();
        assertTrue(binding.bottomEdit.secondTab.isSelected());
        assertEquals(View.VISIBLE, binding.bottomEdit.layoutTool3.getVisibility());
        binding.bottomEdit.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> shown().getPixel(50, 50) == 0xFFFFA726); // default_bg_2

        // ivTool1 takes the background away again, so the margin goes back to alpha 0.
        binding.bottomEdit.ivTool1.performClick();
        await(() -> Color.alpha(shown().getPixel(50, 50)) == 0);
    }

    @Test
    public void saveWritesToDcimAndOffersSharing() throws Exception {
        openAndAwaitResult();
        // Seconds taken before the click; the timestamp in the saved name must not be older.
        long before = System.currentTimeMillis() / 1000;
        // Listing before and after the click leaves exactly the file this save writes.
        List<File> earlier = savedFiles();
        binding.editBar.upload.performClick();
        await(() -> savedPopupShowing());
        List<File> saved = savedFiles();
        saved.removeAll(earlier);
        assertEquals(1, saved.size());
        File file = saved.get(0);
        // Names are the app's prefix, a seconds number and an optional "(n)" suffix, as in
        // prefix_123(2).jpg.
        assertTrue(file.getName().matches("belbenor_\\d+(\\(\\d+\\))?\\.jpg"));
        // Splitting prefix_123(2).jpg on "_", "." and "(" gives prefix, 123, 2), jpg, so element 1
        // is always the seconds.
        assertTrue(Long.parseLong(file.getName().split("[_.(]")[1]) >= before);
        Bitmap read = BitmapFactory.decodeFile(file.getPath());
        // The file keeps the photo's full width of 1000.
        assertEquals(1000, read.getWidth());
        // The saved path must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));

        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("(Saved in DCIM)", ((TextView) popup.findViewById(R.id.hint_view)).getText().toString());
        popup.findViewById(R.id.share_layout).performClick();
        // Share starts a chooser that wraps the send intent; the URI inside must end with the
        // saved file's name.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getData().getPath().endsWith(file.getName()));
        // The popup's main button leaves for the home page with the task cleared.
        popup.findViewById(R.id.main_button).performClick();
        assertHome(AppHost.nextStarted(page));
    }

    @Test
    public void anUnchangedPictureIsSavedOnce() throws Exception {
        openAndAwaitResult();
        int earlier = savedFiles().size();
        // Save once, close the popup, then save again with nothing changed.
        binding.editBar.upload.performClick();
        await(() -> savedPopupShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.close_button).performClick();
        AppHost.idle();
        binding.editBar.upload.performClick();
        // A plain idle is enough here: the popup has to show again without a new file being
        // written.
        AppHost.idle();
        assertTrue(savedPopupShowing());
        assertEquals(earlier + 1, savedFiles().size());

        ShadowDialog.getLatestDialog().dismiss();
        // ivTool3 puts a black background behind the cut-out; the changed picture counts as new,
        // so the next save writes a second file.
        binding.bottomEdit.ivTool3.performClick();
        await(() -> shown().getPixel(50, 50) == Color.BLACK);
        binding.editBar.upload.performClick();
        await(() -> savedPopupShowing());
        assertEquals(earlier + 2, savedFiles().size());
    }

    @Test
    public void backClosesThePanelThenAsksBeforeLeaving() throws Exception {
        openAndAwaitResult();
        binding.editBar.subtitle.performClick();
        // The first back only closes the bottom panel, which goes INVISIBLE rather than GONE, and
        // the page stays open.
        page.onBackPressed();
        AppHost.idle();
        assertEquals(View.INVISIBLE, binding.bottomEdit.getRoot().getVisibility());
        assertFalse(page.isFinishing());

        // the page counts as processing once it holds a result: leaving asks first
        page.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CancelRemoveDialog && ask.isShowing());
        // Emptying the log first means the search below only sees the cancel click's event.
        ShadowLog.clear();
        ask.findViewById(R.id.cancel_view).performClick();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("click_cancelRemove_button")));
        assertFalse(page.isFinishing());

        // The edit bar's icon opens the same ask dialog; confirming it leaves for home.
        binding.editBar.icon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_view).performClick();
        assertHome(AppHost.nextStarted(page));
    }

    @Test
    public void aFailureOffersRetryAndLeavesWithoutAsking() throws Exception {
        // Only the first task creation fails with 500, so the first attempt ends with no result
        // and the retry succeeds.
        server.failNext("api/matting/tasks", 1, 500);
        openAndAwaitResult();
        assertNull(viewModel().getResultBitmap().get());
        assertEquals(View.VISIBLE, binding.editBar.title.getVisibility());
        assertEquals(View.GONE, binding.editBar.upload.getVisibility());

        // The title acts as retry while there is no result.
        binding.editBar.title.performClick();
        await(() -> viewModel().getResultBitmap().get() != null);
        assertEquals(View.VISIBLE, binding.editBar.upload.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the retry does not try again: the page finishes at once, without
        // the ask dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        binding.editBar.title.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPictureFromTheAlbumGoesBehindAndIsListedFirst() throws Exception {
        AppHost.mediaStore();
        Bitmap blue = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        // A 10x10 blue PNG in DCIM; together with the photo written by openAndAwaitResult, the
        // album shows two pictures.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/blue.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openAndAwaitResult();
        // ivTool15 asks the photo wall in picker mode through the pickerBackground extra.
        binding.bottomEdit.ivTool15.performClick();
        Intent asked = AppHost.nextStarted(page);
        assertTrue(asked.getBooleanExtra("pickerBackground", false));
        PhotoWallActivity wall = AppHost.start(asked);
        RecyclerView photos = wall.findViewById(R.id.listRecyclerView);
        await(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 2);
        AppHost.idle();
        // The order of the two pictures is not fixed here, so the blue picture's index is found by
        // comparing item 0's path.
        int index = picture.getPath().equals(((ImageBean) ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getItem(0)).getImgPath()) ? 0 : 1;
        photos.findViewHolderForAdapterPosition(index).itemView.performClick();
        // Hands the wall's result back to the page for the intent the page started it with.
        AppHost.returnResult(page, asked, wall);
        await(() -> shown().getPixel(50, 50) == Color.BLUE);
        // A picture picked from the album is placed first in the background list.
        assertEquals(picture.getPath(), ((BackgroundAdapter) binding.bottomEdit.recyclerView.getAdapter()).getItem(0));
    }

    /** The preview's confirm: /main/matting with the photo as the extra "photoPath". */
    private void openAndAwaitResult() throws Exception {
        Bundle bundle = new Bundle();
        // photoPath carries an ImageBean wrapping the path, not a plain string.
        bundle.putSerializable("photoPath", new ImageBean(photo()));
        ARouter.getInstance().build("/main/matting").with(bundle).navigation();
        page = AppHost.startNext(null);
        // Data binding keeps the binding object as the tag of the inflated root, the content
        // view's first child.
        binding = (MattingBaseBinding) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0).getTag();
        // The result is ready once the edit bar is visible and no dialog is left showing.
        await(() -> binding.editBar.getRoot().getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The home page, as the only page left. */
    private static void assertHome(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is what leaves home as the only page.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private MattingViewModel viewModel() {
        // ViewModelProviders keeps one store per owner, so this returns the same view model
        // instance the page uses.
        return androidx.lifecycle.ViewModelProviders.of(page).get(MattingViewModel.class);
    }

    private Bitmap shown() {
        // The cast assumes imageRight always holds a BitmapDrawable; the tests read pixels from
        // its bitmap.
        return ((BitmapDrawable) binding.imageRight.getDrawable()).getBitmap();
    }

    private static boolean savedPopupShowing() {
        return ShadowDialog.getLatestDialog() instanceof BottomSavedPopup && ShadowDialog.getLatestDialog().isShowing();
    }

    private static List<File> savedFiles() {
        // listFiles returns null while the folder does not exist yet, which counts as no files;
        // the mutable list lets callers removeAll.
        File[] files = new File(StorageUtils.dcimDir).listFiles((dir, name) -> name.startsWith("belbenor_"));
        return new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
    }

    /** A 1000x750 grey photo with a red rectangle on the device's storage. */
    private static String photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1000, 750, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffd0d0d0);
        int[] shape = new int[400 * 350];
        Arrays.fill(shape, Color.RED);
        // Stride 400 and origin (300,200) with size 400x350 paint the rectangle x 300..699, y
        // 200..549.
        bitmap.setPixels(shape, 0, 400, 300, 200, 400, 350);
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/shape.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 shifts colours slightly, which is why the checks use thresholds
            // rather than exact values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /** Lets workers and the main looper (its clock too: animations) run until the condition holds. */
    private static void await(BooleanSupplier condition) throws Exception {
        // At most 500 rounds of 20 ms, about 10 seconds: the real sleep gives worker threads time,
        // and idleFor moves the looper clock so delayed posts and animations run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checking once more turns a timeout into a failed assertion.
        assertTrue(condition.getAsBoolean());
    }
}

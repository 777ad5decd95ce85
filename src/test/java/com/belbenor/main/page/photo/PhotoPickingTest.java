/*
 * Walks photo picking under Robolectric: the photo wall listing and filtering albums, the preview
 * it opens, the album list page, picker mode that returns a path, and the offline guards. setUp
 * makes RxJava's io work run inline and prepares a 2x2 PNG; photo() writes it under any folder and
 * name with a chosen modification time, which sets the newest-first order. Pages are opened
 * through ARouter routes and picked up with AppHost.startNext, and views are found through
 * ViewIds.
 */
package com.belbenor.main.page.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbenor.host.AppHost;
import com.belbenor.main.beans.ImageBean;
import com.belbenor.main.beans.PhotoAlbumBean;
import com.belbenor.main.ViewIds;
import com.belbenor.main.adapter.ImageAdapter;
import com.belbenor.main.view.expandable.ExpandableLayout;
import com.belbenor.main.page.photo.album.PhotoAlbumActivity;
import com.belbenor.main.page.matting.MattingActivity;
import com.belbenor.main.page.photo.preview.PhotoPreviewActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickingTest {
    private byte[] png;

    @Before
    public void setUp() {
        // Trampoline runs io-scheduled work at once on the calling thread, so listings are ready
        // without waiting; tearDown resets the plugins.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppHost.mediaStore();
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Every file gets these same bytes, so only folder, name and time tell photos apart, even
        // for a .txt name.
        png = out.toByteArray();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private String photo(String folder, String name, long seconds) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }
        // Seconds become milliseconds; the listing sorts on this time.
        file.setLastModified(seconds * 1000);
        return file.getAbsolutePath();
    }

    private PhotoWallActivity openWall(Bundle extras) {
        ARouter.getInstance().build("/main/photo").with(extras).navigation();
        return AppHost.startNext(null);
    }

    private static List<String> paths(List<ImageBean> images) {
        List<String> paths = new ArrayList<>();
        for (ImageBean image : images) {
            paths.add(image.getImgPath());
        }
        return paths;
    }

    private static void tap(RecyclerView list, int position) {
        // Scrolling first lays the row out, since findViewHolderForAdapterPosition returns null
        // for rows not laid out.
        list.scrollToPosition(position);
        AppHost.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle();
    }

    /** Taps the view showing this text. */
    private static void tapText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Taps the first matching view; the test fails here if no view shows the text.
        found.get(0).performClick();
        AppHost.idle();
    }

    private static void offline() {
        ConnectivityManager manager = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, for the offline checks; it stays that way for the rest of the test.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void wallListsAlbumsFiltersAndOpensThePreview() throws Exception {
        String a = photo("DCIM/Camera", "a.jpg", 1000);
        String b = photo("DCIM/Camera", "b.jpg", 3000);
        String c = photo("Pictures/Screens", "c.png", 2000);
        // Holds PNG bytes but is not listed, so only three photos appear.
        photo("Documents", "notes.txt", 4000);
        PhotoWallActivity wall = openWall(null);
        PhotoWallViewModel model = ViewModelProviders.of(wall).get(PhotoWallViewModel.class);
        CheckedTextView title = wall.findViewById(ViewIds.album_title_layout);
        ExpandableLayout menuLayout = wall.findViewById(ViewIds.menu_panel);
        // all photos newest first; the albums: all photos first, then one per folder
        assertEquals(List.of(b, c, a), paths(model.images));
        List<PhotoAlbumBean> albums = model.getAlbumList();
        assertEquals(3, albums.size());
        assertEquals("All photos", albums.get(0).getFolderName());
        assertEquals(3, albums.get(0).getImageCounts());
        assertEquals(b, albums.get(0).getTopImagePath());

        title.performClick();
        // A second of looper time lets the panel's expand animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(menuLayout.isExpanded());
        assertTrue(title.isChecked());
        RecyclerView menu = wall.findViewById(ViewIds.menuRecyclerView);
        // The order of Camera and Screens after "All photos" is not fixed here, so Camera's row is
        // looked up.
        int camera = albums.get(1).getFolderName().equals("Camera") ? 1 : 2;
        assertEquals("2 photos", ((TextView) menu.getChildAt(camera)
                .findViewById(ViewIds.imageCount)).getText().toString());
        menu.getChildAt(camera).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Filtering to Camera lists a before b, and closes the menu down to GONE.
        assertEquals(List.of(a, b), paths(model.images));
        assertEquals("Camera", title.getText().toString());
        assertFalse(menuLayout.isExpanded());
        assertFalse(title.isChecked());
        assertEquals(View.GONE, menuLayout.getVisibility());

        // Position 1 in Camera is b; the wall finishes and hands that position to the preview.
        tap(wall.findViewById(ViewIds.listRecyclerView), 1);
        assertTrue(wall.isFinishing());
        Intent requested = AppHost.nextStarted(wall);
        assertEquals(1, requested.getExtras().get("position"));
        PhotoPreviewActivity preview = AppHost.start(requested);
        RecyclerView pager = preview.findViewById(ViewIds.recyclerViewList);
        assertEquals(b, ((ImageAdapter) pager.getAdapter()).getItem(1).getImgPath());
        // The preview opens already scrolled to the tapped photo.
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        tapText(preview, "Confirm");
        assertTrue(preview.isFinishing());
        // Confirm online finishes the preview and opens matting with the shown photo as photoPath.
        Intent matting = AppHost.nextStarted(preview);
        assertEquals(MattingActivity.class.getName(), matting.getComponent().getClassName());
        assertEquals(b, ((ImageBean) matting.getSerializableExtra("photoPath")).getImgPath());
    }

    @Test
    public void previewGetsAtMost300PhotosAroundTheTappedOne() throws Exception {
        for (int i = 0; i < 400; i++) {
            // Times 1000+i put p399 at grid index 0 and p000 at 399.
            photo("DCIM/Many", String.format("p%03d.png", i), 1000 + i);
        }
        PhotoWallActivity wall = openWall(null);
        tap(wall.findViewById(ViewIds.listRecyclerView), 350);
        Bundle extras = AppHost.nextStarted(wall).getExtras();
        List<ImageBean> window = (List<ImageBean>) extras.getSerializable("photoList");
        // newest first: grid index 350 is p049; the window is grid 200..399
        assertEquals(200, window.size());
        // 350 − 200 = 150 is the tapped photo's place in the 200-photo window.
        assertEquals(150, extras.get("position"));
        assertTrue(window.get(150).getImgPath().endsWith("p049.png"));

        wall = openWall(null);
        // Near the start the window cannot reach below index 0, yet still holds 300 photos, with
        // the tapped one at its own index 100.
        tap(wall.findViewById(ViewIds.listRecyclerView), 100);
        extras = AppHost.nextStarted(wall).getExtras();
        assertEquals(300, ((List<?>) extras.getSerializable("photoList")).size());
        assertEquals(100, extras.get("position"));
    }

    @Test
    public void pickerReturnsThePathAndOfflineTapsClose() throws Exception {
        String a = photo("DCIM/Camera", "a.jpg", 1000);
        Bundle picker = new Bundle();
        // In picker mode a tap returns the path instead of opening the preview.
        picker.putBoolean("pickerBackground", true);
        PhotoWallActivity wall = openWall(picker);
        tap(wall.findViewById(ViewIds.listRecyclerView), 0);
        assertTrue(wall.isFinishing());
        // The path comes back as the "path" extra with RESULT_OK, and nothing else is started.
        assertEquals(a, shadowOf(wall).getResultIntent().getStringExtra("path"));
        assertEquals(Activity.RESULT_OK, shadowOf(wall).getResultCode());
        assertNull(AppHost.nextStarted(wall));

        offline();
        // Offline and without picker mode, a tap finishes the wall with a toast and opens no
        // preview.
        wall = openWall(null);
        tap(wall.findViewById(ViewIds.listRecyclerView), 0);
        assertTrue(wall.isFinishing());
        assertEquals("The network is unavailable", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted(wall));
    }

    @Test
    public void offlineConfirmKeepsThePreview() throws Exception {
        ArrayList<ImageBean> photos = new ArrayList<>(List.of(new ImageBean(photo("DCIM", "a.jpg", 1000))));
        offline();
        // A one-photo list routed straight to the preview, with no wall before it.
        ARouter.getInstance().build("/main/photoPreview").withSerializable("photoList", photos).navigation();
        PhotoPreviewActivity preview = AppHost.startNext(null);
        tapText(preview, "Confirm");
        // Confirm while offline keeps the preview open and starts nothing.
        assertFalse(preview.isFinishing());
        assertNull(AppHost.nextStarted(preview));
    }

    @Test
    public void albumListOpensTheWallWithTheTappedAlbum() {
        ArrayList<PhotoAlbumBean> albums = new ArrayList<>();
        for (String name : new String[]{"Camera", "Screens"}) {
            PhotoAlbumBean album = new PhotoAlbumBean();
            album.setFolderName(name);
            // Counts come from the name lengths, Camera 6 and Screens 7, which the page's text
            // must show.
            album.setImageCounts(name.length());
            albums.add(album);
        }
        ARouter.getInstance().build("/main/photoAlbum").withSerializable("albumList", albums).navigation();
        PhotoAlbumActivity page = AppHost.startNext(null);
        String screen = AppHost.describe(page);
        assertTrue(screen, screen.contains("[Albums, Camera, (6), Screens, (7)]"));
        // Row 1 is Screens; the album list finishes and opens the wall with that album as
        // albumItem.
        tap(page.findViewById(ViewIds.recyclerView), 1);
        assertTrue(page.isFinishing());
        Intent wall = AppHost.nextStarted(page);
        assertEquals(PhotoWallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("Screens", ((PhotoAlbumBean) wall.getSerializableExtra("albumItem")).getFolderName());
    }
}

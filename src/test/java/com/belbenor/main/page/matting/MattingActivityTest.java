package com.belbenor.main.page.matting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbenor.host.AppHost;
import com.belbenor.main.beans.ImageBean;
import com.belbenor.main.databinding.MattingBaseBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MattingActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("server.base.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("server.base.url");
        server.stop();
    }

    @Test
    public void photoFromThePreviewComesBackCutOut() throws Exception {
        MattingActivity page = open();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        MattingBaseBinding binding = binding(page);
        Bitmap shown = ((BitmapDrawable) binding.imageRight.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(shown.getPixel(50, 50)));
        int inside = shown.getPixel(500, 375);
        assertTrue(Color.alpha(inside) == 255 && Color.red(inside) > 200);
        System.out.println(AppHost.describe(page));
    }

    private static MattingBaseBinding binding(MattingActivity page) {
        return (MattingBaseBinding) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    /** The preview's confirm: /main/matting with the photo as the extra "photoPath". */
    private MattingActivity open() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("photoPath", new ImageBean(photo()));
        ARouter.getInstance().build("/main/matting").with(bundle).navigation();
        return AppHost.startNext(null);
    }

    /** A 1000x750 grey photo with a red rectangle on the device's storage. */
    private static String photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1000, 750, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffd0d0d0);
        int[] shape = new int[400 * 350];
        Arrays.fill(shape, Color.RED);
        bitmap.setPixels(shape, 0, 400, 300, 200, 400, 350);
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/shape.jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getPath();
    }

    /** Lets workers and the main looper run until the condition holds. */
    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            AppHost.idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}

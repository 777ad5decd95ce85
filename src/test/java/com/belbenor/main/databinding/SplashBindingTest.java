package com.belbenor.main.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.belbenor.main.LayoutIds;
import com.belbenor.main.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashBindingTest {
    @Test
    public void splashLayoutIsBoundThroughTheAppMappers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashBinding binding = DataBindingUtil.setContentView(activity, LayoutIds.splash);
        assertTrue(binding instanceof SplashBindingImpl);
        assertSame(activity.findViewById(ViewIds.splashImage), binding.splashImage);
        // the first pass is posted to the main thread
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }
}

/*
 * Sets up the home screen: it starts the animated home image, clears old cache and log files on a
 * background thread, registers the application context with ContextMonitor, and schedules an
 * upgrade check. It also shows the terms dialog when TermsDialog's flags ask for it, then sizes
 * the title and figure images and builds a fade animator. The fade is started in onResume and
 * cancelled in onPause, and the title bar's view model is bound in initViewModel before the page
 * view model is created.
 */
package com.belbenor.main.page.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.common.MainHandler;
import com.belbenor.baselib.arouter.RouterInstance;
import com.belbenor.baselib.setting.SettingsManager;
import com.belbenor.baselib.util.ScreenUtils;
import com.belbenor.baselib.util.StorageUtils;
import com.belbenor.main.BR;
import com.belbenor.main.DrawableIds;
import com.belbenor.main.LayoutIds;
import com.belbenor.main.databinding.HomeBinding;
import com.belbenor.main.dialog.TermsDialog;
import com.belbenor.main.widget.HomeTitleViewModel;
import com.bumptech.glide.Glide;

import lib.support.base.monitor.ContextMonitor;
import lib.support.upgrade.UpgradeChecker;
import me.goldze.mvvmhabit.base.BaseActivity;

@Route(path = "/main/mainPage")
public class MainActivity extends BaseActivity<HomeBinding, MainViewModel> {
    private HomeTitleViewModel homeTitleViewModel;
    private ObjectAnimator alphaAnimator;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.activity_main;
    }

    @Override
    public void initData() {
        viewModel.showGif(binding.ivHome1);
        startBackgroundTasks();
        ContextMonitor.register(getApplicationContext());
        showStartupDialogDelayed();
        showDialogIfNeeded();
        setupViews();
    }

    private void startBackgroundTasks() {
        new Thread(() -> {
            // The deletion runs on its own thread so file scanning stays off the main thread;
            // cache files older than one day (86,400,000 ms) and log files older than four days
            // (345,600,000 ms) are removed.
            StorageUtils.deleteOlderThanPath(StorageUtils.cacheDir, 24 * 60 * 60 * 1000);
            StorageUtils.deleteOlderThanPath(StorageUtils.logsDir, 4 * 24 * 60 * 60 * 1000L);
        }).start();
    }

    private void showStartupDialogDelayed() {
        // The upgrade check is posted to the main handler 2000 ms later, so the activity may be
        // closing by the time it runs.
        MainHandler.get().postDelayed(this::showStartupDialog, 2000);
    }

    private void showStartupDialog() {
        // isFinishing() is checked again because the user can leave during the delay, and the
        // check also respects the auto-check setting.
        if (!isFinishing() && SettingsManager.getInstance().getAutoCheckVersion()) {
            UpgradeChecker.check(this);
        }
    }

    private void setupViews() {
        ViewGroup.LayoutParams layoutParams = binding.titleInclude.imageView.getLayoutParams();
        layoutParams.width = ScreenUtils.dp2px(getApplicationContext(), 100.0F);
        // The height keeps a 79:22 ratio to the 100 dp width with integer division, e.g. 300 px
        // wide gives 300 * 22 / 79 = 83 px.
        layoutParams.height = layoutParams.width * 22 / 79;

        Glide.with(this).load(DrawableIds.home_base).into(binding.ivHome1);
        Glide.with(this).load(DrawableIds.home_fade).into(binding.ivHome2);
        Glide.with(this).load(DrawableIds.home_figure).into(binding.ivHome3);

        int screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
        ViewGroup.LayoutParams figureParams = binding.ivHome3.getLayoutParams();
        // The figure is four fifths of the screen width tall and keeps a 573:1467 width-to-height
        // ratio; multiplying before dividing keeps precision, e.g. 1080 px gives a height of 864
        // and a width of 864 * 573 / 1467 = 337.
        figureParams.width = screenWidth * 4 / 5 * 573 / 1467;
        figureParams.height = screenWidth * 4 / 5;

        // ivHome2 fades from opaque to clear over 1500 ms and back without end, so the fade layer
        // pulses over the base image.
        alphaAnimator = ObjectAnimator.ofFloat(binding.ivHome2, "alpha", 1f, 0f);
        alphaAnimator.setDuration(1500);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void showDialogIfNeeded() {
        if (TermsDialog.TermsFlags.shouldShowTerms(this)) {
            new TermsDialog(this).show();
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        binding.tvTitle.setOnClickListener(view -> RouterInstance.go("/main/photo"));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData(). It runs before super so the context is released
        // while the activity is still valid.
        ContextMonitor.unregister(getApplicationContext());
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The animator exists only after setupViews has run, hence the null checks here and in
        // onResume.
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (alphaAnimator != null) {
            alphaAnimator.start();
        }
    }

    @Override
    public MainViewModel initViewModel() {
        // The title model is created and bound here so it is ready before super.initViewModel() supplies the
        // page view model.
        homeTitleViewModel = ViewModelProviders.of(this).get(HomeTitleViewModel.class);
        homeTitleViewModel.injectLifecycleProvider(this);
        homeTitleViewModel.setOnUserClickListener(() -> RouterInstance.go("/more/user"));
        binding.setHomeTitleViewModel(homeTitleViewModel);
        return super.initViewModel();
    }
}

/*
 * Launch screen that shows a splash image scaled to the screen width. If storage write permission
 * is already granted, it waits briefly and then routes to "/main/mainPage". Otherwise it opens the
 * permission screen with request code 4097, and onActivityResult either reinitializes the app and
 * continues or shows a retry-or-quit dialog. initParam first closes duplicate instances started
 * from the launcher. The delay timer is kept so onDestroy can cancel it.
 */
package com.belbenor.main.page.splash;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.common.PermissionUtil;
import com.pelnemex.permission.ui.PermissionsActivity;
import com.belbenor.baselib.arouter.RouterInstance;
import com.belbenor.baselib.init.GlobalApplication;
import com.belbenor.baselib.util.ScreenUtils;
import com.belbenor.main.BR;
import com.belbenor.main.DrawableIds;
import com.belbenor.main.LayoutIds;
import com.belbenor.main.StringIds;
import com.belbenor.main.databinding.SplashBinding;
import com.bumptech.glide.Glide;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.RxUtils;

@Route(path = "/main/splashPage")
public class SplashActivity extends BaseActivity<SplashBinding, SplashViewModel> {

    private final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private MaterialDialog permissionDialog;
    /**
     * Held so onDestroy can cancel a pending jump to the main page.
     */
    private Disposable timerDisposable;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return LayoutIds.splash;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        Glide.with(this).load(DrawableIds.splash).into(binding.splashImage);

        ViewGroup.LayoutParams layoutParams=binding.splashImage.getLayoutParams();
        layoutParams.width=ScreenUtils.getScreenWidth(getApplicationContext());
        // Keeps a 1125:2001 width-to-height ratio. Multiplying before dividing keeps integer
        // precision: width 1080 gives 2161080/1125 = 1920.
        layoutParams.height=layoutParams.width*2001/1125;

        if (PermissionUtil.lacksPermissions(this, storagePermissions)) {
            // 4097 must match the check in onActivityResult and the retry in the permission
            // dialog.
            PermissionsActivity.start(this, false, 4097, storagePermissions);
        } else {
            // Total wait before routing is 500 ms here, plus 1500 ms of animation, plus the 500 ms
            // timer in jumpToMain, about 2.5 s.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Alpha goes from 1 to 1, so nothing changes on screen; the animation only
                    // times the call to onAnimationEnd.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.splashImage, "alpha", 1f, 1f);
                    animator.setDuration(1500);
                    animator.start();
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            jumpToMain();
                        }
                    });
                }
            }, 500);
        }
    }

    @Override
    public void initParam() {
        // If the task already holds other activities and the launcher icon starts this one again,
        // it closes so the existing task comes back unchanged.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        // Also closes when the intent only brought an existing task to the front.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the first permission request and retries from the dialog return here with the same
        // code.
        if (requestCode == 4097) {
            if (PermissionUtil.lacksPermissions(this, storagePermissions)) {
                showPermissionDialog();
            } else {
                // After a grant, the app is reinitialized and routed directly, skipping the splash
                // delay.
                GlobalApplication.getInstance().reinitialize();
                RouterInstance.go("/main/mainPage");
                finish();
            }
        }
    }

    private void jumpToMain() {
        // bindToLifecycle ends the timer with the activity. Success and error both route to the
        // main page, so a timer error never leaves the splash stuck.
        timerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        RouterInstance.go("/main/mainPage");
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        RouterInstance.go("/main/mainPage");
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposes the subscription explicitly so a pending timer cannot route after the activity
        // is gone.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    private void showPermissionDialog() {
        // Built once and reused, so repeated denials show the same dialog instance.
        if (permissionDialog == null) {
            permissionDialog = new MaterialDialog.Builder(this)
                    .title(getString(StringIds.permissionTitle))
                    .content(getString(StringIds.permissionContent))
                    .positiveText(getString(StringIds.permissionPositive))
                    .negativeText(getString(StringIds.permissionNegative))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            PermissionsActivity.start(SplashActivity.this, false, 4097, storagePermissions);
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Declining closes every activity tracked by AppManager, which leaves
                            // the app.
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).build();
        }

        permissionDialog.show();
    }
}

/*
 * User page served on the "/more/user" route. initViewModel sets up the toolbar model with a back
 * button, background and title, and initViewObservable wires the rows. The wired rows open the
 * feedback and about pages through ARouter, and label2 opens an options dialog. Each onStart calls
 * refreshUserInfo, which writes the logged-out state into UserViewModel and the avatar view. The
 * two Observer fields post the same refresh through MainHandler when they are notified.
 */
package com.belbenor.more.page.user;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelnemex.common.MainHandler;
import com.belbenor.more.BindingVariables;
import com.belbenor.more.ColorIds;
import com.belbenor.more.IncludeLayoutIds;
import com.belbenor.more.LayoutIds;
import com.belbenor.more.MoreStrings;
import com.belbenor.more.binding.AbstractUserBinding;
import com.belbenor.more.dialog.UserOptionsDialog;
import com.belbenor.more.widget.ToolBarViewModel;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.ZoomExit.ZoomInExit;

import java.util.Observable;
import java.util.Observer;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * user页面
 *
 */
@Route(path = "/more/user")
public class UserActivity extends BaseActivity<AbstractUserBinding, UserViewModel> {
    private ToolBarViewModel toolBarViewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return IncludeLayoutIds.userActivity;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initVariableId() {
        return BindingVariables.viewModelId;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.rowLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The path string must match the @Route value on FeedbackActivity exactly, including the
        // capital B, or navigation will not find the page.
        binding.rowLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Launch the feedback page
                ARouter.getInstance().build("/more/feedBack").navigation();
            }
        });
        // Navigation is by route string, so this must match the @Route declared on the about page.
        binding.rowLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Launch the about page
                ARouter.getInstance().build("/more/about").navigation();
            }
        });
        binding.rowLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.label2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsDialog();
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * A new dialog is built on every tap, and its confirm button only dismisses it. The variable
     * is final so the anonymous listener can reference it.
     */
    private void showOptionsDialog(){
        final UserOptionsDialog optionsDialog = new UserOptionsDialog(this);
        optionsDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsDialog.dismiss();
            }
        });
        // The dialog opens with a bounce animation, closes with a zoom-out animation and uses a
        // 0.8f width scale.
        optionsDialog
                .showAnim(new BounceEnter())
                .dismissAnim(new ZoomInExit())
                .widthScale(0.8f)
                .show();
    }

    @Override
    protected void onStart() {
        // onStart runs each time the page becomes visible again, such as on return from the
        // feedback page, so the displayed state is rewritten then.
        super.onStart();
        refreshUserInfo();
        loadData();
    }
    private void loadData() {

    }
    @Override
    public UserViewModel initViewModel() {
        toolBarViewModel = ViewModelProviders.of(this).get(ToolBarViewModel.class);
        // Unlike the feedback page, this toolbar model also gets the activity as its lifecycle
        // provider.
        toolBarViewModel.injectLifecycleProvider(this);
        toolBarViewModel.setBackVisibleAndBackground(true, LayoutIds.toolbarBackground);
        toolBarViewModel.setBackClickListener(new ToolBarViewModel.BackClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        toolBarViewModel.setTitle(getString(MoreStrings.userTitle));
        binding.setToolBarViewModel(toolBarViewModel);
        // This color is set directly on the toolbar view, apart from the background value held in
        // the toolbar model.
        binding.toolbarBinding.toolBar.setBackgroundColor(getResources().getColor(ColorIds.toolbarColor));
        return super.initViewModel();
    }

    // 刷新界面信息
    public void refreshUserInfo() {
        // Refreshes can arrive late through the posted observers, so a finishing activity skips
        // the view updates.
        if (isFinishing()) {
            return;
        }

        // Every refresh sets the logged-out state. The view model gets loggedOutAvatar while the
        // image view is set to defaultAvatar directly.
        viewModel.setLoggedIn(false);
        viewModel.setAvatarResource(LayoutIds.loggedOutAvatar);
        binding.avatarImage.setImageResource(LayoutIds.defaultAvatar);
    }

    /**
     * update ignores both arguments and posts refreshUserInfo through MainHandler, so the refresh
     * runs on that handler's thread rather than on the thread that sends the notification.
     */
    private Observer userChangeObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                }
            });
        }
    };

    /**
     * Behaves the same as userChangeObserver: any notification posts a full refresh.
     */
    private Observer vipChangeObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    refreshUserInfo();
                }
            });
        }
    };
}

/*
 * Shows the about page in the more module. It sets up a toolbar view model with a back button, the
 * about title and a back action that closes the page, and gives it to the binding. The page's own
 * view model is created by the base class.
 */
package com.belbenor.more.page.about;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belbenor.more.BindingVariables;
import com.belbenor.more.IncludeLayoutIds;
import com.belbenor.more.MoreStrings;
import com.belbenor.more.binding.AbstractAboutBinding;
import com.belbenor.more.widget.ToolBarViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 关于界面
 *
 */
@Route(path = "/more/about")
public class AboutActivity extends BaseActivity<AbstractAboutBinding, AboutViewModel> {
    private ToolBarViewModel toolBarViewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return IncludeLayoutIds.aboutActivity;
    }

    @Override
    public int initVariableId() {
        // The about page's view model is bound to the layout under this variable id.
        return BindingVariables.viewModelId;
    }

    @Override
    public AboutViewModel initViewModel() {
        // Scoped to this activity, so the same toolbar model is returned while the activity lives.
        toolBarViewModel = ViewModelProviders.of(this).get(ToolBarViewModel.class);
        toolBarViewModel.setBackVisible(true);
        toolBarViewModel.setTitle(getString(MoreStrings.aboutTitle));
        toolBarViewModel.setBackClickListener(new ToolBarViewModel.BackClickListener() {
            @Override
            public void onClick() {
                // Back on the toolbar closes only this page.
                finish();
            }
        });
        // The toolbar model is not the page's main view model, so it must be set on the binding
        // here.
        binding.setToolBarViewModel(toolBarViewModel);
        return super.initViewModel();
    }
}

/*
 * Feedback screen reached through the "/more/feedBack" route; it binds the feedback layout to
 * FeedbackViewModel and sets up a separate toolbar model for the back button and title. A tap on
 * the title view hands off to the view model's submit, which validates the input and sends the
 * feedback. When sending succeeds, the view model closes this activity itself.
 */
package com.belbenor.more.page.feedback;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belbenor.more.BindingVariables;
import com.belbenor.more.IncludeLayoutIds;
import com.belbenor.more.MoreStrings;
import com.belbenor.more.binding.AbstractFeedbackBinding;
import com.belbenor.more.widget.ToolBarViewModel;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 反馈界面
 *
 */
@Route(path = "/more/feedBack")
public class FeedbackActivity extends BaseActivity<AbstractFeedbackBinding, FeedbackViewModel> {
    private ToolBarViewModel toolBarViewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return IncludeLayoutIds.feedbackActivity;
    }

    @Override
    public int initVariableId() {
        return BindingVariables.viewModelId;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The submit trigger is attached to titleView, so tapping that view starts validation and
        // sending.
        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.submit();//提交反馈
            }
        });
    }


    @Override
    public FeedbackViewModel initViewModel() {
        // The toolbar model comes from the activity-scoped provider; its back listener finishes
        // this activity, and it must be set on the binding before the toolbar can show the title.
        toolBarViewModel = ViewModelProviders.of(this).get(ToolBarViewModel.class);
        toolBarViewModel.setBackVisible(true);
        toolBarViewModel.setTitle(getResources().getString(MoreStrings.feedbackTitle));
        toolBarViewModel.setBackClickListener(new ToolBarViewModel.BackClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        //binding toolbar view model
        binding.setToolBarViewModel(toolBarViewModel);
        // Only the toolbar model is prepared here; the page's own view model is whatever the base
        // implementation returns.
        return super.initViewModel();
    }
}

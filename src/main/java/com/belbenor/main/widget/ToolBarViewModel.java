/*
 * View model for the main module's toolbar. Its observable fields hold the back image, the title,
 * the right text and the right button, and its commands send taps to the page's listeners. The
 * right text and the right button share one action, so setRightText's listener also answers the
 * button.
 */
package com.belbenor.main.widget;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.belbenor.main.DrawableIds;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * The main module's toolbar: back image, title, right text and right button.
 */
public class ToolBarViewModel extends BaseViewModel {
    /**
     * Back image resource; 0 hides the back image.
     */
    private ObservableField<Integer> imageRes = new ObservableField<>(0);
    /**
     * Public and also set through setTitle; both paths write to the same field.
     */
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();
    private ObservableField<String> actionText = new ObservableField<>();
    /**
     * The right button: its layout's visibility and its image.
     */
    private ObservableField<Boolean> layoutVisible = new ObservableField<>(false);
    /**
     * Starts at 0; setRightButton sets the image and the visibility together.
     */
    public ObservableField<Integer> secondImageRes = new ObservableField<>(0);
    private ToolBarClickListener backListener;
    private ToolBarClickListener rightListener;

    public ToolBarViewModel(Application application) {
        super(application);
    }

    public ObservableField<Integer> getImageRes() {
        return imageRes;
    }

    public ObservableField<String> getActionText() {
        return actionText;
    }

    public ObservableField<Boolean> getLayoutVisible() {
        return layoutVisible;
    }

    public void setBackVisible(boolean visible) {
        // Hiding stores 0, the value the back image field reads as hidden.
        imageRes.set(visible ? DrawableIds.toolbarBack : 0);
    }

    public void setTitle(String title) {
        titleText.set(title);
    }

    /**
     * The right text and what a tap on it does.
     */
    public void setRightText(String text, ToolBarClickListener listener) {
        actionText.set(text);
        // Replaces the listener for both the right text and the right button, since both commands
        // run rightClick.
        rightListener = listener;
    }

    public void setRightButton(boolean visible, int imageRes) {
        layoutVisible.set(visible);
        // Writes both fields on every call, so showing the button also needs a real image id.
        secondImageRes.set(imageRes);
    }

    public void setBackListener(ToolBarClickListener listener) {
        backListener = listener;
    }

    /**
     * The same back action under the matting page's listener type; either setter replaces it.
     */
    public void setOnBackListener(OnBackListener listener) {
        // Wraps the listener in a method reference; a later setBackListener or setOnBackListener
        // overwrites it.
        backListener = listener::onBack;
    }

    /**
     * 返回按钮 被点击事件
     */
    public BindingCommand imageClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (backListener != null) {
                backListener.onClick();
            }
        }
    });

    /**
     * Shared action, so a listener is looked up at tap time and a late setRightText still takes
     * effect.
     */
    private final BindingAction rightClick = new BindingAction() {
        @Override
        public void call() {
            if (rightListener != null) {
                rightListener.onClick();
            }
        }
    };

    /**
     * 右侧文字 与 右侧按钮 被点击事件
     */
    public BindingCommand actionClickCommand = new BindingCommand(rightClick);
    /**
     * Same action object as actionClickCommand: a tap on the button and a tap on the text do the
     * same thing.
     */
    public BindingCommand layoutClickCommand = new BindingCommand(rightClick);

    /**
     * No page listens to taps on the title.
     */
    public BindingCommand titleClickCommand = new BindingCommand(null);

    public interface ToolBarClickListener {
        void onClick();
    }

    public interface OnBackListener {
        void onBack();
    }
}

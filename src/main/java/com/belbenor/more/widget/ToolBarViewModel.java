/*
 * Shared toolbar state for the "more" pages, bound through data binding. Observable fields hold
 * back visibility, title, subtitle, right-button text, background and title color. Four
 * BindingCommands forward left, right, back and menu clicks to listener fields. Each command
 * checks its listener for null, so a click with no listener does nothing. Activities obtain one
 * instance each from their ViewModelProvider, set the title and back visibility, then register a
 * back listener that finishes the activity. Only the back listener has a setter in this class.
 */
package com.belbenor.more.widget;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.belbenor.more.LayoutIds;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * ToolBarViewModel
 *
 */
public class ToolBarViewModel extends BaseViewModel {
    /**
     * Null until setBackVisible or setBackVisibleAndBackground is called.
     */
    private ObservableField<Boolean> backVisible = new ObservableField<>();
    public ObservableField<String> subtitleText = new ObservableField<>();
    private ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> rightButtonText = new ObservableField<>();
    /**
     * Public and given LayoutIds.toolbarBackground by the constructor; setBackVisibleAndBackground
     * can replace it.
     */
    public ObservableField<Integer> toolbarBackground = new ObservableField<>();
    /**
     * No method in this class assigns it, so it stays null unless a caller sets it through the
     * getter.
     */
    private ObservableField<Integer> titleColor = new ObservableField<>();
    /**
     * Only backClickListener can be assigned here; the other three stay null, so their commands do
     * nothing.
     */
    private LeftClickListener leftClickListener;
    private RightClickListener rightClickListener;
    private BackClickListener backClickListener;
    private MenuClickListener menuClickListener;

    public ToolBarViewModel(Application application) {
        super(application);
        toolbarBackground.set(LayoutIds.toolbarBackground);
    }

    public ObservableField<Integer> getTitleColor() {
        return titleColor;
    }

    /**
     * 是否显示返回按钮
     */
    public ObservableField<Boolean> getBackVisible() {
        return backVisible;
    }

    /**
     * 标题文字
     */
    public ObservableField<String> getTitle() {
        return title;
    }

    public void setBackVisible(boolean visible) {
        this.backVisible.set(visible);
    }

    /**
     * Sets visibility and background in one call; UserActivity uses it instead of setBackVisible.
     */
    public void setBackVisibleAndBackground(boolean visible, int background) {
        this.backVisible.set(visible);
        this.toolbarBackground.set(background);
    }

    /**
     * 左侧按钮 被点击事件
     */
    public BindingCommand leftClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Without a listener the click is ignored rather than throwing.
            if (leftClickListener != null){
                leftClickListener.onClick();
            }
        }
    });
    /**
     * 右侧 被点击事件
     */
    public BindingCommand rightClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (rightClickListener != null){
                rightClickListener.onClick();
            }
        }
    });

    /**
     * 返回按钮 被点击事件
     */
    public BindingCommand backClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The activities shown register a listener here that calls finish().
            if (backClickListener != null){
                backClickListener.onClick();
            }
        }
    });

    /**
     * 菜单按钮 被点击事件
     */
    public BindingCommand menuClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (menuClickListener != null){
                menuClickListener.onClick();
            }
        }
    });

    /**
     * Replaces any earlier listener; passing null turns back clicks into no-ops.
     */
    public void setBackClickListener(BackClickListener listener) {
        backClickListener = listener;
    }

    public void setTitle(String title) {
        this.title.set(title);
    }

    /**
     * Each click callback is a separate no-argument interface, even though they all have the same
     * shape.
     */
    public interface LeftClickListener {
        void onClick();
    }
    public interface RightClickListener {
        void onClick();
    }
    public interface BackClickListener {
        void onClick();
    }
    public interface MenuClickListener {
        void onClick();
    }
}

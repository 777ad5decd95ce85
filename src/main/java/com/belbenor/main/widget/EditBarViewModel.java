/*
 * View model for the matting page's edit bar. It passes taps on the bar's four parts to
 * View.OnClickListener instances the page sets. Two observable fields drive the layout: one shows
 * the whole bar and the other switches between the retry title and the subtitle with hint. The
 * page calls refresh once processing has an outcome, then setProcessing to pick which actions
 * show.
 */
package com.belbenor.main.widget;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * The matting page's edit bar: close (icon), retry (title), change background (subtitle) and
 * save (hint). It stays hidden until the first processing outcome; then a result offers change
 * background and save, a failure offers retry.
 */
public class EditBarViewModel extends BaseViewModel {
    /**
     * Starts false; only refresh sets it, and nothing here sets it back to false.
     */
    private ObservableField<Boolean> containerVisible = new ObservableField<>(false);
    /**
     * True while a result is shown: the subtitle and hint replace the title.
     */
    private ObservableField<Boolean> subtitleVisible = new ObservableField<>(false);
    private View.OnClickListener onCloseClickListener;
    private View.OnClickListener onSaveClickListener;
    private View.OnClickListener onChangeBackgroundClickListener;
    private View.OnClickListener onRetryClickListener;

    public EditBarViewModel(Application application) {
        super(application);
    }

    public ObservableField<Boolean> getContainerVisible() {
        return containerVisible;
    }

    public ObservableField<Boolean> getSubtitleVisible() {
        return subtitleVisible;
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        onCloseClickListener = listener;
    }

    public void setOnSaveClickListener(View.OnClickListener listener) {
        onSaveClickListener = listener;
    }

    public void setOnChangeBackgroundClickListener(View.OnClickListener listener) {
        onChangeBackgroundClickListener = listener;
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        onRetryClickListener = listener;
    }

    /**
     * Shows the bar once processing has an outcome.
     */
    public void refresh() {
        // Calling it again has no further effect; the bar stays shown.
        containerVisible.set(true);
    }

    public void setProcessing(boolean processing) {
        // The argument goes straight into subtitleVisible: true shows the subtitle and hint, false
        // shows the title.
        subtitleVisible.set(processing);
    }

    private static void click(View.OnClickListener listener) {
        if (listener != null) {
            // Listeners receive a null View, since the tap comes from a binding command, not a
            // view callback.
            listener.onClick(null);
        }
    }

    /**
     * Part-to-action map: icon closes, title retries, subtitle changes the background, hint saves.
     */
    public BindingCommand iconClickCommand = new BindingCommand(() -> click(onCloseClickListener));
    public BindingCommand titleClickCommand = new BindingCommand(() -> click(onRetryClickListener));
    public BindingCommand subtitleClickCommand = new BindingCommand(() -> click(onChangeBackgroundClickListener));
    public BindingCommand hintClickCommand = new BindingCommand(() -> click(onSaveClickListener));
}

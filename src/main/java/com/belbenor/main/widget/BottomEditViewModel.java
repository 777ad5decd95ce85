/*
 * View model for the matting page's background panel, which passes taps on its tabs and tools to
 * listeners the page sets. Each tap command checks its listener and calls it, so a missing
 * listener makes the tap do nothing. The panel's visibility and the first tab's state live in two
 * observable fields. The page flips these through setShowPanel and setFirstTabSelected, because
 * the tab commands only report the tap.
 */
package com.belbenor.main.widget;

import android.app.Application;

import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * The matting page's background panel. The first tab (label 1) shows tool group 2: transparent
 * (tool 1), twelve colour swatches (tools 2 to 13) and history (tool 14). The second tab (label 2)
 * shows tool group 3: album (tool 15) beside the list of pictures. Group 1, the whole panel,
 * shows while showPanel is true.
 */
public class BottomEditViewModel extends BaseViewModel {
    /**
     * The swatches' ARGB colours, in the order of tools 2 to 13 in main_view_bottomedit.
     */
    public static final int[] COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
            0xFF00ACC1, 0xFF1E88E5, 0xFF3949AB, 0xFF8E24AA, 0xFFD81B60, 0xFF9E9E9E};

    /**
     * Starts false, so the panel is hidden until the page calls setShowPanel(true).
     */
    private ObservableField<Boolean> showPanel = new ObservableField<>(false);
    /**
     * Starts true: the first tab's group is the one shown when the panel first opens.
     */
    private ObservableField<Boolean> showHistory = new ObservableField<>(true);
    private OnFirstTabClickListener onFirstTabClickListener;
    private OnSecondTabClickListener onSecondTabClickListener;
    private OnColorSelectedListener onColorSelectedListener;
    private OnTransparentClickListener onTransparentClickListener;
    private OnHistoryClickListener onHistoryClickListener;
    private OnAlbumClickListener onAlbumClickListener;

    public BottomEditViewModel(Application application) {
        super(application);
    }

    public ObservableField<Boolean> getShowPanel() {
        return showPanel;
    }

    public void setShowPanel(boolean show) {
        // Also updates everything bound through getIsCurrent, because that getter returns this
        // same field.
        showPanel.set(show);
    }

    /**
     * The panel itself (tool group 1) is current while it shows.
     */
    public ObservableField<Boolean> getIsCurrent() {
        // Returns the showPanel object itself rather than a copy, so both bindings always agree.
        return showPanel;
    }

    /**
     * True while the first tab's group (with the history tool) shows.
     */
    public ObservableField<Boolean> getShowHistory() {
        return showHistory;
    }

    public void setFirstTabSelected(boolean selected) {
        // Tabs don't switch themselves: the page must call this from its tab listeners, passing
        // false for the second tab.
        showHistory.set(selected);
    }

    public void setOnFirstTabClickListener(OnFirstTabClickListener listener) {
        // Each setter keeps only one listener; a later call replaces the earlier one, and null
        // turns that tap off.
        onFirstTabClickListener = listener;
    }

    public void setOnSecondTabClickListener(OnSecondTabClickListener listener) {
        onSecondTabClickListener = listener;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
    }

    public void setOnTransparentClickListener(OnTransparentClickListener listener) {
        onTransparentClickListener = listener;
    }

    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        onHistoryClickListener = listener;
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        onAlbumClickListener = listener;
    }

    /**
     * Maps a swatch to its colour by position: tool5ClickCommand is colorCommand(3), so a tap
     * sends COLORS[3] to the listener.
     */
    private BindingCommand colorCommand(final int index) {
        return new BindingCommand(() -> {
            // No listener means the tap is ignored, not queued.
            if (onColorSelectedListener != null) {
                onColorSelectedListener.onColorSelected(COLORS[index]);
            }
        });
    }

    /**
     * Label taps only notify the page; the shown group changes only when the page calls
     * setFirstTabSelected.
     */
    public BindingCommand label1ClickCommand = new BindingCommand(() -> {
        if (onFirstTabClickListener != null) {
            onFirstTabClickListener.onFirstTabClick();
        }
    });
    public BindingCommand label2ClickCommand = new BindingCommand(() -> {
        if (onSecondTabClickListener != null) {
            onSecondTabClickListener.onSecondTabClick();
        }
    });
    public BindingCommand tool1ClickCommand = new BindingCommand(() -> {
        if (onTransparentClickListener != null) {
            onTransparentClickListener.onTransparentClick();
        }
    });
    /**
     * Indexes 0 to 11 cover all twelve COLORS entries, one per tool from tool2 to tool13.
     */
    public BindingCommand tool2ClickCommand = colorCommand(0);
    public BindingCommand tool3ClickCommand = colorCommand(1);
    public BindingCommand tool4ClickCommand = colorCommand(2);
    public BindingCommand tool5ClickCommand = colorCommand(3);
    public BindingCommand tool6ClickCommand = colorCommand(4);
    public BindingCommand tool7ClickCommand = colorCommand(5);
    public BindingCommand tool8ClickCommand = colorCommand(6);
    public BindingCommand tool9ClickCommand = colorCommand(7);
    public BindingCommand tool10ClickCommand = colorCommand(8);
    public BindingCommand tool11ClickCommand = colorCommand(9);
    public BindingCommand tool12ClickCommand = colorCommand(10);
    public BindingCommand tool13ClickCommand = colorCommand(11);
    /**
     * History tool, which sits in the first tab's group.
     */
    public BindingCommand tool14ClickCommand = new BindingCommand(() -> {
        if (onHistoryClickListener != null) {
            onHistoryClickListener.onHistoryClick();
        }
    });
    /**
     * Album tool, which sits in the second tab's group.
     */
    public BindingCommand tool15ClickCommand = new BindingCommand(() -> {
        if (onAlbumClickListener != null) {
            onAlbumClickListener.onAlbumClick();
        }
    });

    public interface OnFirstTabClickListener {
        void onFirstTabClick();
    }

    public interface OnSecondTabClickListener {
        void onSecondTabClick();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public interface OnTransparentClickListener {
        void onTransparentClick();
    }

    public interface OnHistoryClickListener {
        void onHistoryClick();
    }

    public interface OnAlbumClickListener {
        void onAlbumClick();
    }
}

/*
 * Builds the user options dialog's view once, in the constructor, and hands it to the dialog
 * library when the dialog is created. The page sets the confirm action at any time, since the
 * button already exists.
 */
package com.belbenor.more.dialog;

import android.content.Context;
import android.view.View;

import com.belbenor.more.IncludeLayoutIds;
import com.belbenor.more.ViewIds;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * 用户选项对话框：一段说明和一个确认按钮，确认的动作由页面设置
 */
public class UserOptionsDialog extends BaseDialog<UserOptionsDialog> {

    private final View rootView;
    private final View confirmButton;

    public UserOptionsDialog(Context context) {
        super(context);
        // Inflated here rather than in onCreateView, so the button can be found and wired before
        // the dialog is shown.
        rootView = View.inflate(mContext, IncludeLayoutIds.userOptionsDialog, null);
        confirmButton = rootView.findViewById(ViewIds.confirmButton);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // Only one click listener is kept; a new one replaces the old.
        confirmButton.setOnClickListener(listener);
    }

    @Override
    public View onCreateView() {
        return rootView;
    }

    /**
     * Nothing to prepare before showing: content and listener are set earlier.
     */
    @Override
    public void setUiBeforShow() {
    }
}

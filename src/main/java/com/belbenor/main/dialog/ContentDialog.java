/*
 * Plain dialog that shows a fixed layout, inflated once in the constructor and returned unchanged
 * from onCreateView. After the base show, WindowSizeUtil sets its window width to the screen
 * width, and the cast there requires an Activity context.
 */
package com.belbenor.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belbenor.main.LayoutIds;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * 内容对话框，显示时宽度撑满屏幕
 */
public class ContentDialog extends BaseDialog {

    private View rootView;

    public ContentDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        rootView = View.inflate(mContext, LayoutIds.CONTENT_DIALOG_LAYOUT, null);
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        return rootView;
    }

    @Override
    public void show() {
        super.show();

        WindowSizeUtil.adjustWidth((Activity) mContext, getWindow());
    }
}

/*
 * Confirmation dialog that inflates and caches its views in the constructor, so setTitle,
 * setMessage and setConfirmClickListener can be called before show. The cancel button reports an
 * event and dismisses. The confirm action comes only from the caller's listener. show then widens
 * the window to the screen width.
 */
package com.belbenor.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.belbenor.baselib.report.LogReporter;
import com.belbenor.main.LayoutIds;
import com.belbenor.main.ViewIds;
import com.flyco.dialog.widget.base.BaseDialog;

public class CancelRemoveDialog extends BaseDialog {

    private View rootView;

    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;

    public CancelRemoveDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Views are looked up here rather than in onCreateView so the setters work on a dialog
        // that has not been shown yet.
        rootView = View.inflate(mContext, LayoutIds.CANCEL_REMOVE_DIALOG_LAYOUT, null);
        titleView = rootView.findViewById(ViewIds.TITLE_TEXT);
        messageView = rootView.findViewById(ViewIds.MESSAGE_VIEW);
        cancelView = rootView.findViewById(ViewIds.CANCEL_VIEW);
        confirmView = rootView.findViewById(ViewIds.CONFIRM_VIEW);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        // This path does not dismiss the dialog, so the dialog stays open after confirm unless the
        // listener closes it.
        confirmView.setOnClickListener(listener);
    }

    public void setMessage(@StringRes int messageId) {
        messageView.setText(messageId);
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogReporter.getInstance().reportEvent("click_cancelRemove_button");
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

    @Override
    public void show() {
        super.show();
        // The cast means the dialog has to be built with an Activity context; any other Context
        // fails here with a ClassCastException.
        WindowSizeUtil.adjustWidth((Activity) mContext, getWindow());
    }
}

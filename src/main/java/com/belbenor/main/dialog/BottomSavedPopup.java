/*
 * Bottom popup that reports a successful save and offers to share a saved file, go back to the
 * main page, or close. The constructor makes it non-cancelable. onCreatePopupView inflates the
 * layout, caches its views and fills in the texts. setUiBeforShow then attaches click handlers to
 * those cached views, so it depends on the views having been created first. Callers pass saved
 * file paths through setFileList, and the share handler reads that list when it is tapped. show
 * resizes the window to the full display.
 */
package com.belbenor.main.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbenor.baselib.util.ShareFileUtil;
import com.belbenor.main.LayoutIds;
import com.belbenor.main.StringIds;
import com.belbenor.main.AnimIds;
import com.belbenor.main.ViewIds;
import com.flyco.dialog.widget.popup.base.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示保存成功的信息
 */
public class BottomSavedPopup extends BasePopup<BottomSavedPopup> {

    private TextView titleView;

    private TextView hintView;

    private RelativeLayout shareLayout;

    private TextView mainButton;

    private TextView closeButton;

    private String tag = "BottomSavedPop";

    private List<String> files = new ArrayList<>();

    /**
     * When true, the title shows the location hint, the separate hint line is hidden and tapping
     * share does nothing.
     */
    private boolean noFiles = false;

    public BottomSavedPopup(Context context) {
        super(context);
        configure();
    }

    private void configure() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * ARouter resolves the route. NEW_TASK combined with CLEAR_TASK removes the task's existing
     * activities, so the main page starts in a fresh task.
     */
    private void openMainPage() {
        // 回到主页并清空任务栈
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/mainPage")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withTransition(AnimIds.page_enter, AnimIds.page_exit)
                .navigation();
    }

    private void refreshText() {
        if (noFiles) {
            titleView.setText(StringIds.SAVED_LOCATION_HINT);
            hintView.setVisibility(View.GONE);
        } else {
            titleView.setText(StringIds.SAVED_TITLE);
            hintView.setVisibility(View.VISIBLE);
            // The hint line shows the same location hint wrapped in parentheses, so a hint text X
            // appears as "(X)".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("(")
                    .append(mContext.getString(StringIds.SAVED_LOCATION_HINT))
                    .append(")");
            hintView.setText(stringBuilder.toString());
        }
    }

    /**
     * A null argument keeps the current list. A non-null one replaces it by copying, so later
     * changes to the caller's list do not reach the share handler.
     */
    public void setFileList(@Nullable List<String> files) {
        if (null != files) {
            this.files.clear();
            this.files.addAll(files);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dismissing here closes the popup on back even though configure turned cancellation off.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreatePopupView() {
        View view = View.inflate(mContext, LayoutIds.BOTTOM_SAVED_POPUP_LAYOUT, null);

        shareLayout = view.findViewById(ViewIds.SHARE_LAYOUT);
        titleView = view.findViewById(ViewIds.TITLE_VIEW);
        hintView = view.findViewById(ViewIds.HINT_VIEW);
        mainButton = view.findViewById(ViewIds.MAIN_BUTTON);
        closeButton = view.findViewById(ViewIds.CLOSE_BUTTON);

        refreshText();

        return view;
    }

    @Override
    public void setUiBeforShow() {

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (noFiles) {
                    return;
                }

                // Only the first path is shared, whatever the list size. An empty list makes the
                // tap do nothing.
                if (files.size() == 1) {
                    ShareFileUtil.start(mContext, files.get(0));
                } else if (files.size() > 1) {
                    ShareFileUtil.start(mContext, files.get(0));
                }
            }
        });

        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainPage();
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width and height are set from the display metrics after super.show, so the popup
            // window covers the whole screen instead of wrapping its content.
            attributes.width = mDisplayMetrics.widthPixels;
            attributes.height = mDisplayMetrics.heightPixels;
            window.setAttributes(attributes);
        }
    }
}

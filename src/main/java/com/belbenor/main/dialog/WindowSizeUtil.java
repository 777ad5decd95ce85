/*
 * Sets a dialog window's width to the width of the activity's default display and leaves the
 * height unchanged. The dialogs here call it right after show.
 */
package com.belbenor.main.dialog;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

public class WindowSizeUtil {

    /**
     * 适配窗口的宽度
     */
    public static void adjustWidth(Activity activity, Window window) {
        // Nothing happens for a missing or finishing activity or a missing window. Any exception
        // while resizing is printed and swallowed.
        if (activity == null || activity.isFinishing() || window == null) {
            return;
        }
        try {
            //获取屏幕宽度
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point widthPoint = new Point();
            display.getSize(widthPoint);
            //获取对话框当前的参数变量
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = widthPoint.x;
            window.setAttributes(layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

// Stand-in for FlycoDialog's BasePopup: a dialog placed beside an anchor view (below it for
// Gravity.BOTTOM, above it for Gravity.TOP), moved by an offset, with or without dimming.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {
    private View anchorView;
    private float offsetX;
    private float offsetY;
    private boolean dimEnabled = true;
    private int gravity = Gravity.BOTTOM;

    public BasePopup(Context context) {
        super(context);
    }

    /** The popup's content. */
    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return onCreatePopupView();
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View view) {
        anchorView = view;
        return (T) this;
    }

    /** Moves the popup from its place beside the anchor, in dp. */
    @SuppressWarnings("unchecked")
    public T offset(float x, float y) {
        offsetX = x;
        offsetY = y;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean enabled) {
        dimEnabled = enabled;
        return (T) this;
    }

    /** Gravity.BOTTOM puts the popup below the anchor, Gravity.TOP above it. */
    @SuppressWarnings("unchecked")
    public T gravity(int gravity) {
        this.gravity = gravity;
        return (T) this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        float density = mDisplayMetrics.density;
        int x = (int) (offsetX * density);
        int y = (int) (offsetY * density);
        if (anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            x += location[0];
            if (gravity == Gravity.TOP) {
                y += mDisplayMetrics.heightPixels - location[1];
            } else {
                y += location[1] + anchorView.getHeight();
            }
        }
        attributes.gravity = (gravity == Gravity.TOP ? Gravity.BOTTOM : Gravity.TOP) | Gravity.START;
        attributes.x = x;
        attributes.y = y;
        window.setAttributes(attributes);
        if (dimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}

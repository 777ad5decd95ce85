// Stand-in for FlycoDialog's BaseDialog: a Dialog showing the subclass's view at a share of the
// screen width, with optional enter and exit animations on that view.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    private float widthScale = 1f;
    private BaseAnimatorSet showAnim;
    private BaseAnimatorSet dismissAnim;
    private View contentView;
    private boolean dismissing;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The dialog's content, created once when the dialog is first shown. */
    public abstract View onCreateView();

    /** Runs each time the dialog is about to show, after its content exists. */
    public abstract void setUiBeforShow();

    /** Width as a share of the screen width; 0 or less wraps the content. */
    @SuppressWarnings("unchecked")
    public T widthScale(float scale) {
        widthScale = scale;
        return (T) this;
    }

    /** Animation played on the content when shown; null for none. */
    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
        return (T) this;
    }

    /** Animation played on the content before the dialog goes; null for none. */
    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet anim) {
        dismissAnim = anim;
        return (T) this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = onCreateView();
        FrameLayout wrapper = new FrameLayout(mContext);
        if (contentView != null) {
            wrapper.addView(contentView);
        }
        setContentView(wrapper, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = widthScale > 0
                    ? (int) (mDisplayMetrics.widthPixels * widthScale)
                    : WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        if (contentView != null) {
            // An earlier exit animation leaves the content faded out: start from its plain state.
            contentView.setAlpha(1f);
            contentView.setScaleX(1f);
            contentView.setScaleY(1f);
            if (showAnim != null) {
                showAnim.playOn(contentView, null);
            }
        }
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        if (dismissAnim != null && contentView != null && isShowing()) {
            dismissing = true;
            dismissAnim.playOn(contentView, () -> {
                dismissing = false;
                super.dismiss();
            });
        } else {
            super.dismiss();
        }
    }
}

/*
 * View ids that more-module code looks up by id, taken from the main module's R class.
 */
package com.belbenor.more;

import com.belbenor.main.R;

/**
 * View ids of the more module.
 */
public final class ViewIds {
    /**
     * Used by UserOptionsDialog to find the button that gets the confirm listener.
     */
    public static final int confirmButton = R.id.confirm_button;
    public static final int footerLayout = R.id.footerLayout;
    public static final int label3 = R.id.label3;
    public static final int leadingImage = R.id.leadingImage;
    public static final int mainLayout = R.id.mainLayout;
    public static final int rowLayout1 = R.id.rowLayout1;
    public static final int rowLayout2 = R.id.rowLayout2;
    public static final int rowLayout3 = R.id.rowLayout3;
    public static final int rowLayout5 = R.id.rowLayout5;
    public static final int titleView = R.id.titleView;
    public static final int trailingImage = R.id.trailingImage;
}

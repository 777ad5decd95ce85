/*
 * Layout resource ids of the more module, gathered as constants for its pages and dialog.
 */
package com.belbenor.more;

import com.belbenor.main.R;

/**
 * Layouts of the more module.
 */
public final class IncludeLayoutIds {
    /**
     * Each constant points at the main module's R class, so the resource names must exist there.
     */
    public static final int aboutActivity = R.layout.more_activity_about;
    public static final int feedbackActivity = R.layout.more_activity_feedback;
    public static final int toolbarView = R.layout.more_view_toolbar;
    public static final int userActivity = R.layout.more_activity_user;
    public static final int userOptionsDialog = R.layout.more_dialog_user_options;
}

/*
 * String resource ids used by the more module's pages, all read from the main module's R class.
 */
package com.belbenor.more;

import com.belbenor.main.R;

/**
 * Strings of the more module.
 */
public final class MoreStrings {
    /**
     * Used as a format string with two arguments, the app name and the version name.
     */
    public static final int aboutName = R.string.more_about_name;
    public static final int aboutTitle = R.string.more_about_title;
    /**
     * The app's shared name, not a more-module string; it fills the first argument of aboutName.
     */
    public static final int appName = R.string.app_name;
    public static final int contentEmpty = R.string.more_content_empty;
    public static final int emailInvalid = R.string.more_email_invalid;
    public static final int feedbackTitle = R.string.more_feedback_title;
    public static final int networkError = R.string.more_network_error;
    public static final int sendFailed = R.string.more_send_failed;
    public static final int sendSuccess = R.string.more_send_success;
    public static final int sending = R.string.more_sending;
    public static final int userTitle = R.string.more_user_title;
}

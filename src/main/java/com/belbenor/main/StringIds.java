/*
 * Copies of string resource ids under the names other code uses; the text is obtained by passing
 * one to Context.getString or to a TextView's setText.
 */
package com.belbenor.main;

/**
 * Strings of the main module.
 */
public final class StringIds {
    /**
     * The upper-case names map to saved_location_hint, saved_title and terms_content.
     */
    public static final int SAVED_LOCATION_HINT = R.string.saved_location_hint;
    public static final int SAVED_TITLE = R.string.saved_title;
    public static final int TERMS_CONTENT = R.string.terms_content;
    public static final int album = R.string.album;
    public static final int all_photos = R.string.all_photos;
    public static final int confirm = R.string.confirm;
    public static final int exit_processing_message = R.string.exit_processing_message;
    public static final int exit_processing_title = R.string.exit_processing_title;
    /**
     * Renamed aliases: imageCountFormat is image_count_format, networkError network_error,
     * photoCount photo_count, and the permission fields permission_content, permission_negative,
     * permission_positive and permission_title.
     */
    public static final int imageCountFormat = R.string.image_count_format;
    public static final int networkError = R.string.network_error;
    public static final int network_unavailable = R.string.network_unavailable;
    public static final int permissionContent = R.string.permission_content;
    public static final int permissionNegative = R.string.permission_negative;
    public static final int permissionPositive = R.string.permission_positive;
    public static final int permissionTitle = R.string.permission_title;
    public static final int photoCount = R.string.photo_count;
    public static final int save_failed = R.string.save_failed;
}

/*
 * String resource ids for the permission settings dialog, read from the main module's R class.
 */
package permission.dialog.res;

import com.belbenor.main.R;

/**
 * Strings of the permission screen's settings dialog.
 */
public final class PermissionStrings {
    public static final int dialogTitle = R.string.permission_dialog_title;
    public static final int dialogMessage = R.string.permission_dialog_message;
    public static final int cancel = R.string.permission_cancel;
    public static final int settings = R.string.permission_settings;
}

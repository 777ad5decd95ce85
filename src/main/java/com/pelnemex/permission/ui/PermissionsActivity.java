/*
 * Runtime permission request screen that is started for a result with a list of permissions in its
 * intent. onCreate reads the start flags, asks PermissionUtil which of the permissions are still
 * denied, and requests only those, or finishes at once if none are. onRequestPermissionsResult
 * finishes with success when all were granted. Otherwise it either shows a non-cancelable dialog
 * offering cancel or the app's settings page, or it finishes straight away as a cancel. A result
 * code is set only when the intent carried the start-type flag, which start always sets.
 */
package com.pelnemex.permission.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import permission.dialog.res.PermissionStrings;

import com.pelnemex.common.PermissionUtil;

/**
 * 应用程序运行时权限检查
 */
public class PermissionsActivity extends AppCompatActivity {
	private final String logTag = PermissionsActivity.class.getSimpleName();

	/**
	 * Read from the intent in onCreate, and it decides whether each setResult call runs at all.
	 */
	private boolean startType = false;
	/**
	 * When true, a denial leads to the settings dialog instead of an immediate finish.
	 */
	private boolean showSecondDialog = false;

	private String[] getRequestedPermissions() {
		return getIntent().getStringArrayExtra(EXTRA_PERMISSION);
	}

	private void requestPermissionsArray(@NonNull String... deniedPermission) {
		// Request code 0 is the value onRequestPermissionsResult compares against.
		ActivityCompat.requestPermissions(this, deniedPermission, 0);
	}

	private void requestMissingPermissions() {
		String[] needPermissions = getRequestedPermissions();
		String[] deniedPermission = PermissionUtil.getDeniedPermissions(getApplicationContext(), needPermissions);
		// A null result from getDeniedPermissions is taken to mean every permission is already
		// granted.
		if (deniedPermission != null) {
			requestPermissionsArray(deniedPermission);
		} else {
			finishWithResult();
		}
	}

	/**
	 * Show a dialog that offers to open the app settings
	 */
	private void showRationaleDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(PermissionStrings.dialogTitle);
		builder.setMessage(PermissionStrings.dialogMessage);
		builder.setNegativeButton(PermissionStrings.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (startType) {
							setResult(RESULT_TYPE_CANCEL);
						}
						finish();
					}
				});
		builder.setPositiveButton(PermissionStrings.settings,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (startType) {
							setResult(RESULT_TYPE_SETTING);
						}
						// The result is set before settings open and the activity finishes, so the
						// caller learns the user went to settings rather than whether access was
						// granted.
						openAppSettings();
						finish();
					}
				});
		// Not cancelable, so back or an outside tap cannot dismiss it without a result; only the
		// two buttons end the activity.
		builder.setCancelable(false);
		builder.show();
	}

	private void finishWithResult() {
		if (startType) {
			setResult(RESULT_TYPE_SUCCESS);
		}
		finish();
	}

	private void openAppSettings() {
		try {
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// The package URI points the details screen at this app rather than the general
			// settings list.
			Uri uri = Uri.parse("package:" + getPackageName());
			intent.setData(uri);
			startActivity(intent);
		} catch (Exception e) {
			// A failure to open settings is only printed; the caller still finishes the activity
			// right after.
			e.printStackTrace();
		}
	}

	/**
	 * call startActivityForResult to invoke Permissions Activity
	 *
	 * @param act               invoker
	 * @param showSecondDialog  is show second permission application window
	 * @param requestCode       request code
	 * @param requestPermission permissions for requesting
	 */
	public static void start(Activity act, boolean showSecondDialog, int requestCode, @NonNull String... requestPermission) {
		Intent starter = new Intent(act, PermissionsActivity.class);
		starter.putExtra(EXTRA_PERMISSION, requestPermission);
		starter.putExtra(EXTRA_START_TYPE, true);
		starter.putExtra(EXTRA_SHOW_SECOND, showSecondDialog);
		ActivityCompat.startActivityForResult(act, starter, requestCode, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(logTag, "onCreate");
		// A missing permission extra throws instead of finishing quietly, so a wrong launch shows
		// up at once.
		if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSION)) {
			throw new RuntimeException("PermissionsActivity intent illegal!");
		} else {
			startType = getIntent().getBooleanExtra(EXTRA_START_TYPE, false);
			showSecondDialog = getIntent().getBooleanExtra(EXTRA_SHOW_SECOND, false);
			requestMissingPermissions();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Replaces the stored intent so later getIntent calls see the new extras; onCreate does
		// not run again, so no new request starts here.
		setIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Any other request code or any denied entry counts as a refusal.
		if (requestCode == 0 && PermissionUtil.isAllGranted(grantResults)) {
			finishWithResult();
		} else {
			if (showSecondDialog) {
				showRationaleDialog();
			} else {
				// Without the second dialog a denial finishes at once, as a cancel.
				if (startType) {
					setResult(RESULT_TYPE_CANCEL);
				}
				finish();
			}
		}
	}

	public static final String EXTRA_PERMISSION = "com.pelnemex.extra.permission";
	public static final String EXTRA_START_TYPE = "com.pelnemex.extra.start_type";
	public static final String EXTRA_SHOW_SECOND = "com.pelnemex.extra.show_second_dialog";
	/**
	 * Result codes the caller receives; 0 means all were granted, 1 a cancel or denial, and 2 that
	 * the settings page was opened.
	 */
	public static final int RESULT_TYPE_CANCEL = 1;
	public static final int RESULT_TYPE_SETTING = 2;
	public static final int RESULT_TYPE_SUCCESS = 0;
}

/*
 * Tests PermissionsActivity started through its static start from a plain caller activity, with
 * request code 7 and the storage permission. All permissions granted gives RESULT_TYPE_SUCCESS.
 * Already granted finishes without any request. A denial gives RESULT_TYPE_CANCEL, or, when
 * showSecondDialog is true, an AlertDialog whose negative button gives CANCEL and whose positive
 * button gives RESULT_TYPE_SETTING and opens this app's details settings page. Creating the
 * activity without start's extras throws.
 */
package com.pelnemex.permission.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.belbenor.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Each call builds a new caller and a new PermissionsActivity, so the two rounds of the
     * second-dialog test do not share state.
     */
    private PermissionsActivity open(boolean showSecondDialog) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionsActivity.start(caller, showSecondDialog, 7, STORAGE);
        return AppHost.startNext(caller);
    }

    @Test
    public void allGrantedGivesSuccess() {
        PermissionsActivity activity = open(false);
        AppHost.answerPermissions(activity, true);
        assertTrue(activity.isFinishing());
        assertEquals(PermissionsActivity.RESULT_TYPE_SUCCESS, shadowOf(activity).getResultCode());
    }

    @Test
    public void alreadyGrantedFinishesWithoutAsking() {
        shadowOf(AppHost.app()).grantPermissions(STORAGE);
        PermissionsActivity activity = open(false);
        assertTrue(activity.isFinishing());
        // A null last requested permission shows that no system request was made.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deniedWithoutSecondDialogJustFinishes() {
        PermissionsActivity activity = open(false);
        AppHost.answerPermissions(activity, false);
        assertTrue(activity.isFinishing());
        // Without showSecondDialog a denial shows no dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(PermissionsActivity.RESULT_TYPE_CANCEL, shadowOf(activity).getResultCode());
    }

    @Test
    public void deniedWithSecondDialogOffersSettingsOrCancel() {
        PermissionsActivity activity = open(true);
        AppHost.answerPermissions(activity, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative button: the result is CANCEL, the same as a denial without the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertEquals(PermissionsActivity.RESULT_TYPE_CANCEL, shadowOf(activity).getResultCode());

        activity = open(true);
        AppHost.answerPermissions(activity, false);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Positive button: the result is SETTING, and the page hands over to the system settings
        // before finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(PermissionsActivity.RESULT_TYPE_SETTING, shadowOf(activity).getResultCode());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app by a "package:" URI with the caller's own package
        // name.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startedWithoutPermissionsIsRefused() {
        // Built directly, the activity lacks the extras that start adds, and creation fails with a
        // RuntimeException.
        assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(PermissionsActivity.class).create());
    }
}

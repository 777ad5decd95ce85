/*
 * Checks TermsDialog on the home page: its message carries two clickable links, back leaves it
 * open, and confirm closes it and stores the flag. Also checks that TermsFlags.shouldShowTerms
 * follows the "category" meta-data channel and whether a network is active. The home page is
 * opened through its ARouter path, and the requested intent is then started with AppHost.
 */
package com.belbenor.main.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbenor.host.AppHost;
import com.belbenor.main.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TermsDialogTest {
    private final Application app = AppHost.app();

    @Test
    public void listedChannelShowsTermsUntilConfirmed() {
        openHome();
        // The home page shows the dialog as it opens, so it is the latest one.
        TermsDialog dialog = (TermsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the text's two '#'-marked parts are its links
        Spanned text = (Spanned) ((TextView) dialog.findViewById(ViewIds.MESSAGE_VIEW)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] linked = new String[links.length];
        for (int i = 0; i < links.length; i++) {
            // Each span's covered text is read back, so the check is on the words linked.
            linked[i] = text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString();
        }
        assertArrayEquals(new String[]{"User Agreement", "Privacy Policy"}, linked);
        // back does not close it; confirm does, and clears the flag
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ViewIds.CONFIRM_BUTTON).performClick();
        // 500 ms of main-looper time is run before the dialog is checked as closed.
        AppHost.idleFor(500);
        assertFalse(dialog.isShowing());
        // The flag reads as true when absent, so false here shows that confirm wrote it.
        assertFalse(app.getSharedPreferences("spUtils", Context.MODE_PRIVATE).getBoolean("FLAG_SHOW_TERMS_DIALOG", true));
        assertFalse(TermsDialog.TermsFlags.shouldShowTerms(app));
    }

    @Test
    public void termsOnlyForListedChannelsWithNetwork() {
        assertTrue(TermsDialog.TermsFlags.shouldShowTerms(app));
        category("yyb");
        // With a network active, the manifest's channel and this one show the terms. The next
        // channel does not, and the home page then opens without the dialog.
        assertTrue(TermsDialog.TermsFlags.shouldShowTerms(app));
        category("huawei");
        assertFalse(TermsDialog.TermsFlags.shouldShowTerms(app));
        openHome();
        assertFalse(ShadowDialog.getLatestDialog() instanceof TermsDialog);
        category("ali");
        // Clearing the active network turns the check off for this channel.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(TermsDialog.TermsFlags.shouldShowTerms(app));
    }

    private static Activity openHome() {
        ARouter.getInstance().build("/main/mainPage").navigation();
        // startNext(null) reads only the application's queue, because navigation without a context
        // starts from the application.
        return AppHost.startNext(null);
    }

    private void category(String channel) {
        // Edits the installed package's meta-data in place, so the next shouldShowTerms call reads
        // the new channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("category", channel);
    }
}

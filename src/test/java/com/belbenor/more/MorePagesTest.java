/*
 * Robolectric tests of the "more" pages. The user page is reached through the ARouter path
 * "/more/user", the feedback page from the user page's third row, and the about page from its
 * first row. Each test starts a StandInServer and points the system property server.base.url at
 * it, so feedback uploads land there and can be read back. Helpers read a page's data binding from
 * its root view's tag, open pages by chaining clicks, fill the feedback form by child position,
 * then click submit and poll until an expected toast appears.
 */
package com.belbenor.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbenor.baselib.util.StorageUtils;
import com.belbenor.host.AppHost;
import com.belbenor.main.R;
import com.belbenor.more.binding.AbstractAboutBinding;
import com.belbenor.more.binding.AbstractFeedbackBinding;
import com.belbenor.more.binding.AbstractToolbarBinding;
import com.belbenor.more.binding.AbstractUserBinding;
import com.belbenor.more.dialog.UserOptionsDialog;
import com.belbenor.more.page.about.AboutActivity;
import com.belbenor.more.page.feedback.FeedbackActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.FeedbackService;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MorePagesTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The property is set before any page opens in the test, so that test's requests go to
        // this server.
        server = StandInServer.start(0);
        System.setProperty("server.base.url", server.baseUrl());
    }

    @After
    public void tearDown() {
        // Cleared before stopping, so no later code in this process reads the address of a stopped
        // server.
        System.clearProperty("server.base.url");
        server.stop();
    }

    /**
     * Reads the binding from the tag of the first child of android.R.id.content, the root of the
     * layout given to setContentView. The cast is unchecked, so asking for the wrong binding type
     * fails with a ClassCastException where the caller uses the result.
     */
    private static <T> T binding(Activity activity) {
        @SuppressWarnings("unchecked")
        T binding = (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getTag();
        return binding;
    }

    /**
     * Navigates by route, then returns the page that the navigation opened, in the same way the
     * other helpers do after a click.
     */
    private static Activity userPage() {
        ARouter.getInstance().build("/more/user").navigation();
        return AppHost.startNext(null);
    }

    /**
     * Gives the resource id a drawable was created from: the view's background when background is
     * true, otherwise the ImageView's own drawable, so in that case the view must be an ImageView.
     */
    private static int drawableRes(View view, boolean background) {
        return shadowOf(background ? view.getBackground() : ((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void userPageShowsLoggedOutAndOpensItsRoutesAndDialog() {
        Activity user = userPage();
        AbstractUserBinding b = binding(user);
        // Logged-out state: default avatar under the logged-out overlay, toolbar drawable and
        // colour from the module's resources, title "Me", label1 shown and row 4 hidden.
        assertEquals(R.drawable.more_default_avatar, drawableRes(b.avatarImage, false));
        assertEquals(R.drawable.more_logged_out_avatar, drawableRes(b.avatarOverlay, false));
        assertEquals(R.drawable.more_toolbar_bg, drawableRes(b.toolbarBinding.getRoot(), true));
        assertEquals(user.getColor(R.color.more_toolbar_color), ((ColorDrawable) b.toolbarBinding.toolBar.getBackground()).getColor());
        assertEquals("Me", b.toolbarBinding.titleText.getText().toString());
        assertEquals(View.VISIBLE, b.label1.getVisibility());
        assertEquals(View.GONE, b.rowLayout4.getVisibility());

        // Each click's intent is read right after it, so row 3 is checked to open feedback and row
        // 1 to open about.
        b.rowLayout3.performClick();
        assertEquals(FeedbackActivity.class.getName(), AppHost.nextStarted(user).getComponent().getClassName());
        b.rowLayout1.performClick();
        assertEquals(AboutActivity.class.getName(), AppHost.nextStarted(user).getComponent().getClassName());
        // performClick runs a click listener even on a GONE view, so the null result checks that
        // neither row 5 nor row 4 starts any activity, not merely that row 4 is hidden.
        b.rowLayout5.performClick();
        b.rowLayout4.performClick();
        assertNull(AppHost.nextStarted(user));

        // label2 opens UserOptionsDialog.
        b.label2.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserOptionsDialog && dialog.isShowing());
        dialog.findViewById(R.id.confirm_button).performClick();
        // Advancing the main looper by a second lets any delayed work from the confirm click run
        // before the dialog is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());

        // The toolbar's back button finishes the user page.
        b.toolbarBinding.backButton.performClick();
        assertTrue(user.isFinishing());
    }

    /**
     * Reaches the feedback page the way a user does, from row 3 of a freshly opened user page,
     * which stays open underneath.
     */
    private Activity feedbackPage() {
        AbstractUserBinding b = binding(userPage());
        b.rowLayout3.performClick();
        return AppHost.startNext(null);
    }

    /**
     * Fields are found by position: child 1 of the feedback root gets the content and child 2 the
     * email. Reordering the layout's children would silently fill the wrong fields.
     */
    private static void fill(Activity page, String content, String email) {
        ViewGroup root = (ViewGroup) ((AbstractFeedbackBinding) binding(page)).getRoot();
        ((EditText) root.getChildAt(1)).setText(content);
        ((EditText) root.getChildAt(2)).setText(email);
    }

    /**
     * A click on titleView submits the form. Polls up to 200 times at 25 ms, about 5 s, until the
     * latest toast equals until, idling the main looper after each sleep so results posted from
     * other threads are shown. A timeout then fails on the assertion showing the last toast text.
     */
    private static void submitAndWait(Activity page, String until) throws InterruptedException {
        ((AbstractFeedbackBinding) binding(page)).titleView.performClick();
        // The check comes before each sleep, so a matching toast left over from an earlier step
        // ends the wait at once.
        for (int i = 0; i < 200 && !until.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(25);
            AppHost.idle();
        }
        assertEquals(until, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackRefusesEmptyContentAndBadEmails() throws Exception {
        Activity page = feedbackPage();
        fill(page, "", "me@example.com");
        // The email here is valid, so this toast shows that empty content alone is refused.
        submitAndWait(page, "Please describe the problem");
        fill(page, "It crashes", "me.example.com");
        submitAndWait(page, "Please enter a valid email address");
        // The next expected toast equals the current one; without the reset, the wait would stop
        // at once on the old toast and prove nothing.
        ShadowToast.reset();
        // A blank email counts as invalid, not as absent.
        fill(page, "It crashes", "  ");
        submitAndWait(page, "Please enter a valid email address");
        // None of the refused submissions reached the server, and the page stays open for
        // correction.
        assertTrue(server.feedback().received().isEmpty());
        assertFalse(page.isFinishing());
    }

    @Test
    public void feedbackIsSentWithTheZippedLogsAndThePageCloses() throws Exception {
        // A log file under logsDir/today, which the upload must carry in its zip.
        File log = new File(StorageUtils.logsDir, "today/app_log.txt");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "started".getBytes(StandardCharsets.UTF_8));
        Activity page = feedbackPage();
        fill(page, "The cut-out has holes", "me@example.com");
        submitAndWait(page, "Thank you, your feedback was sent");

        FeedbackService.Feedback sent = server.feedback().received().get(0);
        assertEquals("me@example.com", sent.fields.get("contact"));
        assertEquals("The cut-out has holes", sent.fields.get("content"));
        // The zip names entries under Logs/ followed by the path relative to logsDir, and keeps
        // the file's bytes unchanged.
        assertEquals("started", new String(sent.zipEntries.get("Logs/today/app_log.txt"), StandardCharsets.UTF_8));
        // Exactly one zip is left in cacheDir, named by 32 lowercase hex characters.
        assertEquals(1, new File(StorageUtils.cacheDir).list((d, n) -> n.matches("[0-9a-f]{32}\\.zip")).length);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(page.isFinishing());
        // On closing, the page sets page_enter as the enter animation of the pending transition.
        assertEquals(R.anim.page_enter, shadowOf(page).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void refusedFeedbackKeepsThePage() throws Exception {
        // The next call to api/feedback is answered with status 500. The page must show the
        // failure toast, the server records nothing, and the page stays open for another try.
        server.failNext("api/feedback", 1, 500);
        Activity page = feedbackPage();
        fill(page, "The cut-out has holes", "me@example.com");
        submitAndWait(page, "Sending failed");
        assertTrue(server.feedback().received().isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aboutPageShowsNameAndVersion() {
        AbstractUserBinding b = binding(userPage());
        b.rowLayout1.performClick();
        Activity about = AppHost.startNext(null);
        AbstractAboutBinding a = binding(about);
        // describe gives the page's visible text and is also the failure message, so a mismatch
        // prints what the page showed.
        assertTrue(AppHost.describe(about), AppHost.describe(about).contains("Cutout v1.0.0"));
        assertTrue(AppHost.describe(about).contains("About"));
        ((AbstractToolbarBinding) ((ViewGroup) a.getRoot()).getChildAt(0).getTag()).backButton.performClick();
        assertTrue(about.isFinishing());
    }
}

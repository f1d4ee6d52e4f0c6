/*
 * Drives the help pager, the feedback form and the about screen, each opened from the settings
 * screen's menu, and checks what they show and which intents they start. The menu helper builds a
 * fresh settings activity for each call and returns the intent its item started. start checks that
 * an intent targets the expected class before building that activity from it. UpRecorder replaces
 * the up navigation call, so upReturnsToRunningSettings, which the wear sync test also uses, can
 * read the intent the up arrow sent.
 */
package com.bratevik.aclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackAboutTest {

    /** Starts the settings screen and returns what its menu item opens. */
    private static Intent menu(int id) {
        AClockConfig config = Robolectric.buildActivity(AClockConfig.class).setup().get();
        // Clears whatever setup started, such as the help screen on a first start, so the returned
        // intent can only come from the menu click.
        shadowOf(config).clearNextStartedActivities();
        shadowOf(config).clickMenuItem(id);
        return shadowOf(config).getNextStartedActivity();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails early, naming both classes, when the intent leads elsewhere, instead of building
        // the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void helpOnFirstStartAndMenuBlendsSnapsAndCloses() {
        AClockConfig config = Robolectric.buildActivity(AClockConfig.class).setup().get();
        HelpActivity help = start(HelpActivity.class, shadowOf(config).getNextStartedActivity());
        // Runs posted work so the pager has laid out its pages before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = help.findViewById(R.id.pager);
        View bg = help.findViewById(R.id.helpLayout);
        View page = pager.getChildAt(0);
        assertEquals("Widget", text(page, R.id.helpTitle));
        assertNotEquals("", text(page, R.id.helpText));
        assertNotNull(((ImageView) page.findViewById(R.id.helpImg)).getDrawable());
        // Expected page backgrounds in order; the pager has four pages, so p runs from 0 to 3.
        int[] colors = {0xFFF44336, 0xFF2196F3, 0xFF4CAF50, 0xFF9C27B0};
        Set<String> titles = new HashSet<>();
        for (int p = 0; p < 4; p++) {
            assertEquals(p, pager.getCurrentItem());
            assertEquals(colors[p], ((ColorDrawable) bg.getBackground()).getColor());
            // The dots line has one character per page; the first colour span over the four dots
            // must be white and start at the current page's position p.
            Spanned dots = (Spanned) ((TextView) help.findViewById(R.id.dots)).getText();
            ForegroundColorSpan[] white = dots.getSpans(0, 4, ForegroundColorSpan.class);
            assertEquals(Color.WHITE, white[0].getForegroundColor());
            assertEquals(p, dots.getSpanStart(white[0]));
            shadowOf(Looper.getMainLooper()).idle();
            // Collects the titles of every page the pager currently keeps built, so after the loop
            // the set proves four distinct titles were shown.
            for (int c = 0; c < pager.getChildCount(); c++)
                titles.add(text(pager.getChildAt(c), R.id.helpTitle));
            assertFalse(help.isFinishing());
            // Pages 1 to 3 advance with Next; on the last page Next finishes the activity, which
            // the check after the loop expects.
            if (p > 0) {
                help.findViewById(R.id.helpNext).performClick();
                continue;
            }
            // Half a swipe from red to blue gives their blend.
            pager.beginFakeDrag();
            // Dragging left by half the width leaves the pager halfway to page 1. Each channel of
            // the expected colour is the midpoint rounded down, e.g. red channel (244 + 33) / 2 =
            // 138.5, giving 138.
            pager.fakeDragBy(-pager.getWidth() / 2f);
            assertEquals(Color.rgb(138, 108, 148), ((ColorDrawable) bg.getBackground()).getColor());
            // Released at the halfway point, the pager settles on page 1, which the next pass of
            // the loop checks. So the first page is left by swipe and the others by Next.
            pager.endFakeDrag();
        }
        assertTrue(help.isFinishing());
        assertEquals(4, titles.size());
        // Shown once by itself; the menu and Skip still work.
        assertNull(shadowOf(Robolectric.buildActivity(AClockConfig.class).setup().get()).getNextStartedActivity());
        help = start(HelpActivity.class, menu(R.id.help));
        help.findViewById(R.id.helpSkip).performClick();
        assertTrue(help.isFinishing());
    }

    /**
     * Robolectric's Activity.navigateUpTo reaches no system and goes nowhere; this keeps the
     * intent that the up arrow sent.
     */
    @Implements(NavUtils.class)
    public static class UpRecorder {
        /**
         * Static so the test can read it after the call; each caller resets it before use.
         */
        static Intent up;

        @Implementation
        protected static void navigateUpTo(Activity sourceActivity, Intent upIntent) {
            up = upIntent;
        }
    }

    /** Taps the up arrow: it leads to AClockConfig, which the system brings back as it was left. */
    static void upReturnsToRunningSettings(Activity from) throws Exception {
        // Cleared first so that an intent left from an earlier call cannot satisfy the check.
        UpRecorder.up = null;
        shadowOf(from).clickMenuItem(android.R.id.home);
        assertEquals(AClockConfig.class.getName(), UpRecorder.up.getComponent().getClassName());
        // Single top is what lets the running settings instance take the up intent instead of a
        // new one being created; the mode is read from the target's manifest entry.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, from.getPackageManager().getActivityInfo(UpRecorder.up.getComponent(), 0).launchMode);
    }

    @Test
    @Config(shadows = UpRecorder.class)
    public void feedbackRefusesEmptySendsTypedMailAndThanks() throws Exception {
        Feedback fb = start(Feedback.class, menu(R.id.feedback));
        View send = fb.findViewById(R.id.fab);
        // An empty message shows a snackbar and starts nothing.
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Message is empty. Please type your feedback", text(fb.getWindow().getDecorView(), R.id.snackbar_text));
        assertNull(shadowOf(fb).getNextStartedActivity());
        ((EditText) fb.findViewById(R.id.message)).setText("Hi");
        send.performClick();
        // The started intent wraps the mail intent under EXTRA_INTENT. With the spinner's first
        // type, the subject ends in Feedback and the text is the message alone.
        Intent mail = shadowOf(fb).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("A-Clock:Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_TEXT));
        ((Spinner) fb.findViewById(R.id.type)).setSelection(1);
        send.performClick();
        Intent chooser = shadowOf(fb).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("A-Clock:Issue/Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi\n\nDevice:"));
        // A cancelled chooser leaves the form open; only RESULT_OK thanks the user and finishes.
        shadowOf(fb).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertFalse(fb.isFinishing());
        shadowOf(fb).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals("Thanks for reporting. We'll try to get it fixed soon :)", ShadowToast.getTextOfLatestToast());
        assertTrue(fb.isFinishing());
        // A fresh form, since the first one has finished, to check its up arrow.
        fb = start(Feedback.class, menu(R.id.feedback));
        upReturnsToRunningSettings(fb);
    }

    @Test
    public void aboutUnlocksOnlyWithoutKeyRatesAndOpensFeedback() throws Exception {
        AboutActivity about = start(AboutActivity.class, menu(R.id.about));
        assertEquals("A-Clock v.2.0", text(about.getWindow().getDecorView(), R.id.versionLabel));
        View unlock = about.findViewById(R.id.unlockButton);
        assertTrue(unlock.isEnabled());
        unlock.performClick();
        // Without the key package, Unlock is enabled and opens the key's store page.
        assertEquals("market://details?id=com.bratevik.aclockkey", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.rateButton).performClick();
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.bratevik.aclock", rate.getDataString());
        about.findViewById(R.id.fbButton).performClick();
        // The feedback button must start the Feedback activity; start asserts the class.
        start(Feedback.class, shadowOf(about).getNextStartedActivity());
        // With the key from the store, Unlock is off.
        PackageManager pm = about.getPackageManager();
        // Giving this app and the key the same signature, and recording the store as the key's
        // installer, is the state in which Unlock turns off. SettingsTest.pro builds the same
        // state.
        Signature[] sig = {new Signature("0102")};
        shadowOf(pm).getInternalMutablePackageInfo("com.bratevik.aclock").signatures = sig;
        PackageInfo key = new PackageInfo();
        key.packageName = "com.bratevik.aclockkey";
        key.signatures = sig;
        shadowOf(pm).installPackage(key);
        pm.setInstallerPackageName(key.packageName, "com.android.vending");
        about = start(AboutActivity.class, menu(R.id.about));
        assertFalse(about.findViewById(R.id.unlockButton).isEnabled());
    }
}

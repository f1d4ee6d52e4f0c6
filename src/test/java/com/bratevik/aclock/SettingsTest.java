/*
 * Walks the settings screen's section list and navigation drawer, checking which fragment each
 * entry opens. It also checks that sections write their preference keys and update the preview,
 * and that stopping the screen pushes new text to a placed widget. The field a holds the activity
 * under test: start builds it with help suppressed, open taps a list position and idles, row
 * fetches a child of a labelled row, and pixel reads the preview bitmap. pro installs a key
 * package, so the pro-only entry opens its section instead of a dialog.
 */
package com.bratevik.aclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v7.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Set by start or directly in a test; every helper below reads it, so a test must build the
     * activity before calling them.
     */
    AClockConfig a;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fragment now shown in the section container; while the list is shown it is a
     * CustomizeListFragment.
     */
    Fragment section() {
        return a.getFragmentManager().findFragmentById(R.id.FragContainer);
    }

    /**
     * The tests pass child 1, the row's control, such as its Switch or Spinner.
     */
    View row(int id, int child) {
        return ((ViewGroup) a.findViewById(id)).getChildAt(child);
    }

    int pixel(int x, int y) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.preview)).getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void sectionsEditTheirKeysAndLeavingRedrawsWidgets() {
        AppWidgetManager awm = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // The widget is placed before the activity starts, so stopping the activity has one to
        // redraw.
        int widget = shadowOf(awm).createWidget(AClock.class, R.layout.aclock);
        ActivityController<AClockConfig> c = Robolectric.buildActivity(AClockConfig.class).setup();
        a = c.get();
        idle();
        assertEquals(HelpActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A second build starts nothing, so help opens by itself only on the first start.
        assertNull(shadowOf(Robolectric.buildActivity(AClockConfig.class).setup().get()).getNextStartedActivity());
        // Index 4 has no section: its entry shows a dialog instead, which the loop dismisses.
        Class<?>[] sections = {FrameSettingsFragment.class, FaceFragment.class, MarkingsFragment.class,
                CustomHandsFragment.class, null, SwitchPrefsFragment.class, TextConfigFragment.class};
        int[] items = {R.id.menu_frame, R.id.menu_face, R.id.menu_markings, R.id.menu_hands,
                R.id.menu_inClock, R.id.menu_prefs, R.id.menu_belowClock};
        NavigationView nav = (NavigationView) a.findViewById(R.id.nav_view);
        // Passes 0 to 6 open each section from the list, and passes 7 to 13 open the same sections
        // from the drawer, so i % 7 indexes both tables.
        for (int i = 0; i < 14; i++) {
            if (i < 7)
                open(i);
            else
                nav.getMenu().performIdentifierAction(items[i - 7], 0);
            idle();
            if (i % 7 == 4) {
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                ShadowDialog.getLatestDialog().dismiss();
                continue;
            }
            assertEquals(sections[i % 7], section().getClass());
            // Back from a section returns to the list rather than closing the activity; the
            // isFinishing check after the loop confirms it.
            a.onBackPressed();
            idle();
            assertTrue(section() instanceof CustomizeListFragment);
        }
        assertFalse(a.isFinishing());
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(a);
        open(0);
        // The switch writes frame=false at once and redraws the preview, so the pixel no longer
        // has its earlier colour.
        assertEquals(0xFFF44336, pixel(250, 17));
        ((Switch) row(R.id.frame, 1)).performClick();
        assertFalse(p.getBoolean("frame", true));
        assertNotEquals(0xFFF44336, pixel(250, 17));
        a.onBackPressed();
        idle();
        open(6);
        ((Spinner) row(R.id.l1, 1)).setSelection(2);
        ((Spinner) row(R.id.dformat, 1)).setSelection(4);
        idle();
        Calendar n = Calendar.getInstance();
        // Calendar months start at 0, hence the + 1.
        String date = n.get(Calendar.YEAR) + "-" + (n.get(Calendar.MONTH) + 1) + "-" + n.get(Calendar.DAY_OF_MONTH) + "\n\n\n";
        assertEquals("y-m-d", p.getString("dFormat", ""));
        assertEquals(date, ((TextView) a.findViewById(R.id.previewText)).getText().toString());
        // Pausing and stopping redraws placed widgets with the same text, so the widget created at
        // the start shows the preview's string.
        c.pause().stop();
        assertEquals(date, ((TextView) shadowOf(awm).getViewFor(widget).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void markingsGreyRowsAndHandsHideSecondHandRows() {
        start();
        open(2);
        int[] rows = {R.id.textColor, R.id.textSize, R.id.textShadow, R.id.markDist, R.id.minDist,
                R.id.textWidth, R.id.all, R.id.minMark, R.id.sqAlign};
        // style takes 3 and then 0; subtracting 3 from 0 ends the loop. At style 3 every listed
        // row's control is disabled. At style 0 all are enabled except minDist, which follows
        // minMark.
        for (int style = 3; style >= 0; style -= 3) {
            ((Spinner) row(R.id.markStyle, 1)).setSelection(style);
            idle();
            for (int id : rows)
                assertEquals(style == 0 && id != R.id.minDist, row(id, 1).isEnabled());
        }
        View minMark = row(R.id.minMark, 1);
        // Two taps return minMark to its starting state, keeping minDist off; a third tap enables
        // minDist.
        minMark.performClick();
        minMark.performClick();
        assertFalse(row(R.id.minDist, 1).isEnabled());
        minMark.performClick();
        assertTrue(row(R.id.minDist, 1).isEnabled());
        a.onBackPressed();
        idle();
        open(3);
        // In widget mode the hands section has eight rows and no second-hand colour row; wear mode
        // shows twelve.
        assertEquals(8, ((ViewGroup) a.findViewById(R.id.handsLayout)).getChildCount());
        assertNull(a.findViewById(R.id.secColor));
    }

    @Test
    public void proDialogOpensKeyStorePageOrClosesAndProOpensWidgets() {
        start();
        open(4);
        // Without the key, entry 4 shows a dialog; its positive button closes it and opens the
        // key's store page.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertEquals("market://details?id=com.bratevik.aclockkey", shadowOf(a).getNextStartedActivity().getDataString());
        open(4);
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog and starts nothing.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        // Back on the list itself closes the activity.
        assertTrue(a.isFinishing());
        pro();
        open(4);
        assertEquals(WidgetConfigFragment.class, section().getClass());
    }

    void start() {
        // With app_version stored before setup, setup starts no help screen; the null check in the
        // pro dialog test depends on that.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("app_version", 4).commit();
        a = Robolectric.buildActivity(AClockConfig.class).setup().get();
        idle();
    }

    /**
     * Installs the key package from the store, signed as this app, so the pro check passes.
     */
    static void pro() {
        PackageManager m = RuntimeEnvironment.getApplication().getPackageManager();
        ShadowPackageManager pm = shadowOf(m);
        // The key and this app get the same signature, and the store is recorded as the key's
        // installer.
        Signature[] s = {new Signature("0a0b")};
        pm.getInternalMutablePackageInfo("com.bratevik.aclock").signatures = s;
        PackageInfo key = new PackageInfo();
        key.packageName = "com.bratevik.aclockkey";
        key.signatures = s;
        pm.installPackage(key);
        m.setInstallerPackageName(key.packageName, "com.android.vending");
    }

    void open(int i) {
        ((ListView) a.findViewById(R.id.list)).performItemClick(null, i, 0);
        idle();
    }
}

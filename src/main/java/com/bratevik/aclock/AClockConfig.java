/*
 * Hosts the clock customization screen: a fragment container holding either the
 * CustomizeListFragment menu or one settings fragment, a navigation drawer, and a live preview of
 * the clock image and its three text lines. It edits either the default preferences or a separate
 * "wear" file. onCreate picks the file from the launching intent's action through selectPrefs,
 * which also rebuilds clockSettings and records the mode in the shared fragmentArgs
 * bundle. onResume draws the preview and registers the preference listener. onStop unregisters it
 * and, in phone mode, pushes a new image, text and tap action to every placed widget.
 */
package com.bratevik.aclock;

import android.app.Fragment;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

public class AClockConfig extends android.support.v7.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, IndexCallback {
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    /**
     * True while the "wear" preferences file is being edited; only selectPrefs sets it, and the
     * menu, the preview and onStop read it.
     */
    boolean wearMode = false;
    /**
     * True while CustomizeListFragment fills the container; opening a section clears it, and
     * onBackPressed uses it to go back to the list before leaving the activity.
     */
    boolean onMenuList = true;
    ClockSettings clockSettings;
    ImageView previewView;
    /**
     * onResume creates the preview bitmap and canvas, and onStop reuses them to render widget
     * images; onStop recycles the bitmap, so onResume must run again before anything draws into
     * it.
     */
    Bitmap clockBitmap;
    Canvas clockCanvas;
    String previewText;
    TextView previewTextView;
    DrawerLayout drawer;
    MenuItem configToggleItem, syncItem;
    /**
     * One bundle given as arguments to most settings fragments; it carries the "wear" flag, so it
     * must exist before selectPrefs writes into it.
     */
    Bundle fragmentArgs;
    CustomizeListFragment menuListFragment = null;

    /**
     * Titles of the customize list in display order; onIndexSelected matches on these exact
     * strings, so renaming one needs the same change in its switch.
     */
    public static final String[] menuTitles = new String[]
            {"Frame", "Face", "Markings", "Hands",
                    "In-clock widgets", "Preferences", "Below Clock"};
    /**
     * Icons matched to menuTitles by index, so both arrays must keep the same length.
     */
    public static final int[] menuIcons = new int[]
            {R.drawable.frame, R.drawable.face, R.drawable.marks, R.drawable.hands,
                    R.drawable.widget, R.drawable.config, R.drawable.widget};

    AClockApp app;


    /**
     * Opens HelpActivity with the given version code and stores 4 as the seen version, so onCreate
     * stops showing help on its own; the help menu item passes 0.
     */
    private void showHelp(int versionCode) {
        Intent intent = new Intent(this, HelpActivity.class);
        intent.putExtra("app_version", versionCode);
        startActivity(intent);
        prefs.edit().putInt("app_version", 4).apply();
    }

    /**
     * Points prefs at the "wear" file when mode is true, or at the default preferences otherwise,
     * and rebuilds clockSettings from them so the preview shows the file being edited.
     */
    private void selectPrefs(boolean mode) {
        if (mode) {
            wearMode = true;
            prefs = this.getSharedPreferences("wear", Context.MODE_PRIVATE);
        } else {
            wearMode = false;
            prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        fragmentArgs.putBoolean("wear", wearMode);
        clockSettings = new ClockSettings(prefs);

    }

    @Override
    public void onIndexSelected(int position) {
        onMenuList = false;
        switch (menuTitles[position]) {
            case "Frame":
                position = 0;
                break;
            case "Face":
                position = 1;
                break;
            case "Markings":
                position = 2;
                break;
            case "Hands":
                position = 3;
                break;
            case "In-clock widgets":
                position = 6;
                break;
            case "Preferences":
                position = 4;
                break;
            case "Below Clock":
                position = 5;
                break;
            default:
                position = -1;
                break;
        }

        // Only the Face, Hands and preferences fragments receive fragmentArgs here; the other
        // fragments are created without arguments.
        switch (position) {
            case 0://Frame Settings
                FrameSettingsFragment assistFrag = new FrameSettingsFragment();
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.FragContainer, assistFrag)
                        .commit();
                break;
            case 1://Clock Face
                FaceFragment faceFrag = new FaceFragment();
                faceFrag.setArguments(fragmentArgs);
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.FragContainer, faceFrag)
                        .commit();
                break;
            case 2://Markings
                MarkingsFragment marksFrag = new MarkingsFragment();
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.FragContainer, marksFrag)
                        .commit();
                break;
            case 3://Hands
                CustomHandsFragment handsFrag = new CustomHandsFragment();
                handsFrag.setArguments(fragmentArgs);
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.FragContainer, handsFrag)
                        .commit();
                break;
            case 4://Switch Prefs
                SwitchPrefsFragment switchFrag = new SwitchPrefsFragment();
                switchFrag.setArguments(fragmentArgs);
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.FragContainer, switchFrag)
                        .commit();
                break;

            case 5://Below Clock
                TextConfigFragment belowFrag = new TextConfigFragment();
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.FragContainer, belowFrag)
                        .commit();
                break;

            case 6://Configure in-clock Widgets
                // The widget settings open only when AClockApp's install check passes; otherwise
                // the pro dialog appears and the container keeps its current fragment.
                if ((AClockApp.isInstalledFromPlayStore())) {
                    WidgetConfigFragment widgetFrag = new WidgetConfigFragment();
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.FragContainer, widgetFrag)
                            .commit();
                } else {
                    AClockApp.showProDialog(this);
                    onMenuList = true;
                }
                break;
        }

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        Fragment fragment = null;
        switch (id) {
            case R.id.menu_frame:
                fragment = new FrameSettingsFragment();
                break;
            case R.id.menu_face:
                fragment = new FaceFragment();
                break;
            case R.id.menu_markings:
                fragment = new MarkingsFragment();
                break;
            case R.id.menu_hands:
                fragment = new CustomHandsFragment();
                break;

            case R.id.menu_prefs:
                fragment = new SwitchPrefsFragment();
                break;
            case R.id.menu_inClock:
                // When the install check fails, the method shows the pro dialog and returns false
                // before the drawer call below, so the item is not reported as selected.
                if (AClockApp.isInstalledFromPlayStore()) {
                    fragment = new WidgetConfigFragment();
                    break;
                } else {
                    AClockApp.showProDialog(this);
                    return false;
                }

            case R.id.menu_belowClock:
                fragment = new TextConfigFragment();
                break;

        }

        if (fragment != null) {
            onMenuList = false;
            fragment.setArguments(fragmentArgs);
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.FragContainer, fragment)
                    .commit();
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!onMenuList) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.FragContainer, menuListFragment)
                    .commit();
            onMenuList = true;
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first because selectPrefs stores the wear flag in it.
        fragmentArgs = new Bundle();
        setContentView(R.layout.activity_aclock_config);
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar2);
        tb.setNavigationIcon(R.drawable.menu);
        setSupportActionBar(tb);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The help check always reads the default preferences, even when selectPrefs later
        // switches to the wear file.
        prefs =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        clockSettings = new ClockSettings(prefs);
        int appVersionCode = prefs.getInt("app_version", 0);
        // Example: a first launch reads 0, shows help, and showHelp stores 4, so later launches
        // skip it.
        if (appVersionCode < 4) {
            showHelp(appVersionCode);
        }
        previewView = (ImageView) findViewById(R.id.preview);
        previewTextView = (TextView) findViewById(R.id.previewText);
        drawer = (DrawerLayout) findViewById(R.id.nav_drawer);
        ActionBarDrawerToggle toggle = new
                ActionBarDrawerToggle(this, drawer, tb, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        app = (AClockApp) getApplication();
        // The listener is registered in onResume and unregistered in onStop, on whichever prefs
        // selectPrefs chose.
        prefsListener = new PrefsChangeListener(this);

        // Only the CONFIG_WEAR action selects the wear file; a null or any other action selects
        // the default preferences.
        if (getIntent().getAction() != null) {
            selectPrefs(getIntent().getAction().equals("com.bratevik.aclock.CONFIG_WEAR"));
        } else {
            selectPrefs(false);
        }

        menuListFragment = new CustomizeListFragment();
        menuListFragment.setArguments(fragmentArgs);
        onMenuList = true;
        // A fresh start adds the list. After a restore the container already holds a restored
        // fragment, so the new list replaces it instead of stacking on top.
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction()
                    .add(R.id.FragContainer, menuListFragment)
                    .commit();
        else
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.FragContainer, menuListFragment)
                    .commit();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        syncItem = menu.findItem(R.id.sync);
        configToggleItem = menu.findItem(R.id.configToggle);
        syncItem.setVisible(wearMode);
        configToggleItem.setTitle(wearMode ? "Configure Widget" : "Configure for wear");
        configToggleItem.setIcon(wearMode ? R.drawable.phone : R.drawable.wear);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home pops the fragment back stack when it has entries and closes the activity otherwise;
        // every item returns true, including unrecognized ones.
        if (item.getItemId() == android.R.id.home) {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else finish();
        } else if (item.getItemId() == R.id.feedback) {
            Intent intent = new Intent(this, Feedback.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.help) {
            showHelp(0);
        } else if (item.getItemId() == R.id.sync) {//Sync config with wear
            Intent syncIntent = new Intent(this, WearSync.class);
            startActivity(syncIntent);

        } else if (item.getItemId() == R.id.configToggle) {

            // Rewriting the action before recreate makes the new onCreate choose the opposite
            // preferences file in selectPrefs.
            getIntent().setAction(wearMode ? "" : "com.bratevik.aclock.CONFIG_WEAR");
            recreate();

        } else if (item.getItemId() == R.id.about) {
            Intent aboutIntent = new Intent(this, AboutActivity.class);
            startActivity(aboutIntent);
        }
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        prefsEditor = prefs.edit();
        clockBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        clockCanvas = new Canvas(clockBitmap);
        AClockApp.drawClock(clockCanvas, clockSettings);

        // The wear preview also draws the second hand at 0.0.
        if (wearMode) {
            AClockApp.drawHand(clockCanvas, clockSettings.secondPaint, 0.0, "sec", clockSettings);
        }
        previewView.setImageBitmap(clockBitmap);
        previewText = "";
        // Builds three text lines from the keys l1, l2 and l3, each followed by a newline.
        for (int i = 1; i <= 3; i++)
            previewText += AClockApp.formatInfoLine("l" + i, clockSettings) + "\n";
        // The preview text defaults to black when btextColor is unset, while the widget text in
        // onStop defaults to white.
        previewTextView.setTextColor(prefs.getInt("btextColor", Color.BLACK));
        previewTextView.setText(previewText);
        previewTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, clockSettings.bottomTextSize);
        super.onResume();
    }


    @Override
    protected void onStop() {
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        if (!wearMode) {
            ComponentName configWidget = new
                    ComponentName(getApplicationContext().getPackageName(), AClock.class.getName());
            AppWidgetManager aman = AppWidgetManager.getInstance(getApplicationContext());
            int[] configAppWidgetIds = aman.getAppWidgetIds(configWidget);
            // Each widget gets its own RemoteViews, but all of them share the single clockBitmap,
            // which is redrawn before each one.
            for (int id : configAppWidgetIds) {
                RemoteViews configRemoteViews = new
                        RemoteViews(getApplicationContext().getPackageName(), R.layout.aclock);
                AClockApp.drawClock(clockCanvas, clockSettings);
                configRemoteViews.setImageViewBitmap(R.id.clock, clockBitmap);
                PendingIntent pintent;
                // With the speak preference on, a tap starts SpeakService; otherwise a tap reopens
                // this activity. Both use request code 0 and no flags.
                if (!prefs.getBoolean("speak", false)) {
                    Intent configIntent = new
                            Intent(getApplicationContext(), AClockConfig.class);
                    pintent = PendingIntent.getActivity(getApplicationContext(), 0, configIntent, 0);
                } else {
                    Intent configIntent = new
                            Intent(getApplicationContext(), SpeakService.class);
                    pintent = PendingIntent.getService(getApplicationContext(), 0, configIntent, 0);
                }

                configRemoteViews.setOnClickPendingIntent(R.id.clock, pintent);
                previewText = "";
                for (int i = 1; i <= 3; i++)
                    previewText += AClockApp.formatInfoLine("l" + i, clockSettings) + "\n";
                configRemoteViews.setTextColor(R.id.text, prefs.getInt("btextColor", Color.WHITE));
                configRemoteViews.setTextViewText(R.id.text, previewText);
                // The text size is set through RemoteViews only on Jelly Bean or newer, the API
                // level where that call exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    configRemoteViews.setTextViewTextSize(R.id.text, TypedValue.COMPLEX_UNIT_PX, clockSettings.bottomTextSize);

                aman.updateAppWidget(id, configRemoteViews);
            }
            // Recycled after the loop; onResume creates a new bitmap before the next draw.
            clockBitmap.recycle();
        } else {
            // In wear mode, the shared AClockApp background path is reset to BG.png in the app's
            // files directory, and the cached background bitmap is cleared.
            AClockApp.backgroundPath = getFilesDir().getPath() + "/BG.png";
            AClockApp.backgroundBitmap = null;
        }
        super.onStop();
    }

}

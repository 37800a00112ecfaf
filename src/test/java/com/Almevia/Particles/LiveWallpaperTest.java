/*
 * Robolectric tests for the particle live wallpaper, run against the app's default shared
 * preferences. They check that creating the service writes default settings and that the manifest
 * exposes it as a wallpaper with its settings activity. They also check that the settings activity
 * lists its preferences and forwards open and change events in order, and that it shows the about
 * toast and finishes on pause.
 */
package com.Almevia.Particles;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    /**
     * The same default preferences file that the service and the settings activity read and write,
     * so writes here are seen by the code under test.
     */
    private final SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

    /**
     * The events proxy logs each call under the "uLiveWallpaper" tag, so this returns the proxy
     * calls as message strings in the order they happened.
     */
    private List<String> events() {
        return ShadowLog.getLogsForTag("uLiveWallpaper").stream().map(item -> item.msg).toList();
    }

    @Test
    public void startStoresDefaults() {
        // Seeded before create: the expected Reflection=false shows that existing values are kept
        // rather than reset to defaults.
        mPreferences.edit().putBoolean("Reflection", false).commit();
        Robolectric.buildService(LiveWallpaperService.class).create();
        // Copying into a TreeMap sorts the keys, so the string does not depend on the preferences
        // map's iteration order.
        assertEquals("{ControlScreen=false, FloatingLights=true, Reflection=false, TouchFollow=true, fps=30, quality=1}",
                new TreeMap<>(mPreferences.getAll()).toString());
    }

    @Test
    public void registeredAsWallpaper() throws Exception {
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(mContext.getPackageName());
        // Takes the first matching service and throws if the package declares none.
        ResolveInfo info = mContext.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA).get(0);
        assertEquals(LiveWallpaperService.class.getName(), info.serviceInfo.name);
        assertEquals(Manifest.permission.BIND_WALLPAPER, info.serviceInfo.permission);
        // WallpaperInfo reads the service's meta-data, which is why the query above asks for
        // GET_META_DATA.
        assertEquals(SettingsActivity.class.getName(), new WallpaperInfo(mContext, info).getSettingsActivity());
    }

    @Test
    public void settingsOpen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (String key : new String[] {"fps", "quality", "FloatingLights", "Reflection", "TouchFollow", "ControlScreen"}) {
            assertNotNull(key, activity.findPreference(key));
        }
        assertEquals(List.of("preferencesActivityTriggered"), events());
    }

    @Test
    public void changesAreSent() {
        Robolectric.buildActivity(SettingsActivity.class).setup();
        mPreferences.edit().putString("fps", "60").commit();
        mPreferences.edit().putBoolean("TouchFollow", false).commit();
        // Rewriting "60" leaves the value unchanged, so SharedPreferences fires no listener and
        // fps appears only once below.
        mPreferences.edit().putString("fps", "60").commit();
        assertEquals(List.of("preferencesActivityTriggered", "preferenceChanged fps", "preferenceChanged TouchFollow"), events());
    }

    @Test
    public void aboutShowsToast() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Preference about = activity.findPreference("about");
        // Calls the click listener directly instead of simulating a tap.
        about.getOnPreferenceClickListener().onPreferenceClick(about);
        assertEquals(mContext.getString(R.string.pref_about_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseFinishes() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().pause().get();
        // This change comes after pause, and the expected events show it produces no
        // preferenceChanged entry.
        mPreferences.edit().putBoolean("TouchFollow", false).commit();
        assertTrue(activity.isFinishing());
        assertEquals(List.of("preferencesActivityTriggered"), events());
    }
}

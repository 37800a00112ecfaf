/*
 * Settings screen for the wallpaper: it shows the preferences from XML, shows a toast when the
 * about entry is tapped, and passes the key of each changed preference to the Unity events proxy.
 * The listener is registered in onResume and removed in onPause, and the activity finishes itself
 * on pause.
 */
package com.Almevia.Particles;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lostpolygon.unity.livewallpaper.LiveWallpaperUnityFacade;

@SuppressWarnings("deprecation")
public class SettingsActivity extends PreferenceActivity {
    
    private SharedPreferences mDefaultPreferences;
    /**
     * Kept in a field so the same instance can be unregistered in onPause.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged(key);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences);

        // The about key must exist in the preferences XML, or findPreference returns null here.
        Preference button = findPreference(getString(R.string.pref_about_key));
        button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                Toast.makeText(SettingsActivity.this, getString(R.string.pref_about_toast), Toast.LENGTH_LONG).show();
                // Returning true marks the click as handled.
                return true;
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        LiveWallpaperUnityFacade.getEventsProxy().preferencesActivityTriggered();

        mDefaultPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mDefaultPreferences.registerOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mDefaultPreferences is set in onResume, which always runs before onPause.
        mDefaultPreferences.unregisterOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);

        // Leaving the screen closes it rather than keeping it in the back stack.
        finish();
    }
}

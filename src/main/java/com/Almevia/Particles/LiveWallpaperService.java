package com.Almevia.Particles;

import android.preference.PreferenceManager;

import com.lostpolygon.unity.livewallpaper.UnityWallpaperService;

public class LiveWallpaperService extends UnityWallpaperService {
    @Override
    public void onCreate() {
        // Set default values in case the preferences activity was never opened
        PreferenceManager.setDefaultValues(getApplicationContext(), R.xml.preferences, false);

        // Runs after the defaults are stored, so startup code finds the preference keys filled.
        super.onCreate();
    }
}

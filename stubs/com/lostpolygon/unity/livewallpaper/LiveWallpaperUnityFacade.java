// Stand-in for the Unity plug-in's facade: with no Unity scripts here, events go to the log.
package com.lostpolygon.unity.livewallpaper;

import android.util.Log;

public final class LiveWallpaperUnityFacade {
    private static final EventsProxy sEventsProxy = new EventsProxy();

    public static EventsProxy getEventsProxy() {
        return sEventsProxy;
    }

    public static final class EventsProxy {
        public void preferencesActivityTriggered() {
            Log.i("uLiveWallpaper", "preferencesActivityTriggered");
        }

        public void preferenceChanged(String key) {
            Log.i("uLiveWallpaper", "preferenceChanged " + key);
        }
    }
}

/*
 * Keeps one shared hub that turns system broadcasts into calls on two listener lists. Screen on
 * and off events go to one list, and close-system-dialogs events go to the other. register must
 * run before any callback can arrive. The two inner receivers read the lists of the instance that
 * created them, so a listener added after registration still gets later events.
 */
package com.nordavio.clock.live.wallpaper4dclock.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public class LockerScreenReceiver {
    public static String TAG = "LockerScreenReceiver";
    public static LockerScreenReceiver instance;

    /**
     * Lazily creates the shared instance; the repeated null check under the class lock stops two
     * first callers from each building one.
     */
    public static LockerScreenReceiver getInstance() {
        if (instance == null) {
            synchronized (LockerScreenReceiver.class) {
                if (instance == null) {
                    instance = new LockerScreenReceiver();
                }
            }
        }
        return instance;
    }

    public ScreenStateReceiver screenReceiver;
    public HomeKeyEventBroadcastReceiver homeKeyReceiver;
    /**
     * Callers add listeners straight into these lists, and each broadcast walks them in insertion
     * order on the thread that delivers the broadcast, which is the main thread for a plain
     * registerReceiver call.
     */
    public List<ScreenStateListener> screenListeners = new ArrayList<>();
    public List<HomeKeyListener> homeKeyListeners = new ArrayList<>();

    /**
     * Creates both receivers and registers them with the context: screen on/off and the
     * close-system-dialogs broadcast that carries home and recents.
     */
    public void register(Context context) {
        // Each call builds fresh receivers and registers them, replacing the stored references.
        screenReceiver = new ScreenStateReceiver();
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        // Screen on and off broadcasts reach only receivers registered in code, so the filter has
        // to be built here.
        context.registerReceiver(screenReceiver, screenFilter);
        homeKeyReceiver = new HomeKeyEventBroadcastReceiver();
        context.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public interface ScreenStateListener {
        void onScreenOn(Context context);

        void onScreenOff(Context context);
    }

    public interface HomeKeyListener {
        void onHomeKey();

        void onRecentApps();
    }

    /**
     * A non-static inner class, so it reaches homeKeyListeners of the outer instance.
     */
    public class HomeKeyEventBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // Only a "homekey" or "recentapps" reason triggers callbacks; a missing reason or
                // any other value is ignored.
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        for (HomeKeyListener listener : homeKeyListeners) {
                            listener.onHomeKey();
                        }
                    } else if (reason.equals("recentapps")) {
                        for (HomeKeyListener listener : homeKeyListeners) {
                            listener.onRecentApps();
                        }
                    }
                }
            }
        }
    }

    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The constant-first comparison tolerates a null action, and any other action triggers
            // no callback.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                for (ScreenStateListener listener : screenListeners) {
                    listener.onScreenOff(context);
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                for (ScreenStateListener listener : screenListeners) {
                    listener.onScreenOn(context);
                }
            }
        }
    }
}

package com.nordavio.clock.live.wallpaper4dclock.app;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import app.ads.audience.AudienceAdManager;
import app.config.AppConfig;
import app.config.LiveLockObserver;
import app.config.StartupRunnable;
import app.dialog.base.MainThreadHandlerHolder;

import com.blankj.utilcode.util.Utils;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.LiveLockActivity;
import com.nordavio.clock.live.wallpaper4dclock.utils.LockerScreenReceiver;
import com.tencent.mmkv.MMKV;

/**
 * The application: keeps the shared context, starts MMKV, follows the live-lock setting and runs
 * the deferred start-up work once the main looper is free.
 */
public class Wall4dClockApplication extends Application {
    public static Wall4dClockApplication instance;
    public static Context context;
    public static Context appContext;
    public static Initializer initializer;

    public KeyguardManager keyguardManager;
    public Boolean liveLock = Boolean.FALSE;

    /**
     * Start-up work that can wait until the first screen is up.
     */
    public interface Initializer {
        void initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = getApplicationContext();
        Utils.init(this);
        MMKV.initialize(this);
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        AppConfig.Holder.INSTANCE.liveLock.observeForever(new LiveLockObserver(this));
        // With live lock on, the lock-screen overlay opens as the screen goes off.
        LockerScreenReceiver.getInstance().register(this);
        LockerScreenReceiver.getInstance().screenListeners.add(new LockerScreenReceiver.ScreenStateListener() {
            @Override
            public void onScreenOn(Context context) {
            }

            @Override
            public void onScreenOff(Context context) {
                if (liveLock) {
                    context.startActivity(new Intent(context, LiveLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
        initializer = () -> AudienceAdManager.getInstance().init(this);
        MainThreadHandlerHolder.mainHandler.post(StartupRunnable.INSTANCE);
    }

    /**
     * Reads the stored settings back into the shared live data.
     */
    public void loadConfig() {
        AppConfig config = AppConfig.Holder.INSTANCE;
        config.liveLock.setValue(config.mmkv.decodeBool("live_lock", false));
        config.hdScrollEnable.setValue(config.mmkv.decodeBool("hd_scroll_enable", true));
    }

    /**
     * Copies the live-lock setting to this application.
     */
    public void applyConfig() {
        Boolean value = AppConfig.Holder.INSTANCE.liveLock.getValue();
        liveLock = value != null && value;
    }
}

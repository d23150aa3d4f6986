package com.nordavio.clock.live.wallpaper4dclock.app;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;

import app.config.AppConfig;
import app.config.LiveLockObserver;
import app.config.StartupRunnable;
import app.dialog.base.MainThreadHandlerHolder;

import com.blankj.utilcode.util.Utils;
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
        initializer = this::loadConfig;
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

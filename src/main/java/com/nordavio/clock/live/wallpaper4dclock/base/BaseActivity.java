package com.nordavio.clock.live.wallpaper4dclock.base;

import android.hardware.SensorEvent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Screen base: inflates the binding, builds the views, then reports the screen ready. Tracks
 * whether the screen is resumed and drops its listeners when it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public ViewBinding binding;
    public boolean resumed;

    @NonNull
    public abstract ViewBinding createBinding();

    public abstract void initViews();

    public abstract void onInitComplete();

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public String getBackPageName() {
        return getPageName();
    }

    public String getBackEventName() {
        return getPageName() + "_back";
    }

    /**
     * Sensor readings reach screens that listen for them; the others ignore them.
     */
    public void onSensorChanged(SensorEvent event) {
    }

    public void unregisterListeners() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();
        setContentView(binding.getRoot());
        initViews();
        onInitComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        unregisterListeners();
        super.onDestroy();
    }
}

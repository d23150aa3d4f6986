/*
 * Runs wallpaper engines that draw through a RenderThread, and makes the service a LifecycleOwner.
 * Each GLEngine forwards visibility and surface events to its thread. A subclass must set
 * renderThread before the engine gets any of these events, because every callback dereferences it.
 */
package com.nordavio.clock.live.wallpaper4dclock.wallpaper.common;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import lib.wallpaper.app.core.engine.live.gl.EglConfigChoosers;
import lib.wallpaper.app.core.engine.live.gl.EglContextFactory;
import lib.wallpaper.app.core.engine.live.gl.RenderThread;
import lib.wallpaper.app.core.engine.live.gl.EglWindowSurfaceFactory;

/**
 * A wallpaper service whose engines draw with GLES on their own render thread. The service is a
 * lifecycle owner, started from onCreate to onDestroy, so it can observe live data.
 */
public abstract class GLWallpaperService extends WallpaperService implements LifecycleOwner {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Moving straight to STARTED makes LiveData observers tied to the service active from
        // creation onward.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onDestroy() {
        // Once the registry reaches DESTROYED, LiveData observers tied to it are removed. This
        // happens before super.onDestroy runs.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    /**
     * Hands the surface, its size and the visibility to renderThread, which the subclass makes
     * from the fields below.
     */
    public class GLEngine extends WallpaperService.Engine {
        public int eglContextClientVersion;
        public EglConfigChoosers.ConfigChooser configChooser;
        public EglContextFactory eglContextFactory;
        public EglWindowSurfaceFactory eglWindowSurfaceFactory;
        public RenderThread renderThread;

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The thread starts paused, so nothing is drawn until the first visible call. Showing
            // the wallpaper also requests a frame.
            renderThread.setPaused(!visible);
            super.onVisibilityChanged(visible);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            // The SurfaceHolder itself becomes the native window that the EGL surface is made on.
            renderThread.surfaceCreated(holder);
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Marks the size as changed, so the renderer gets onSurfaceChanged before the next
            // frame.
            renderThread.windowResize(width, height);
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // Blocks until the thread has let go of the EGL surface, before the holder is torn
            // down.
            renderThread.surfaceDestroyed();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Waits for the thread to release EGL and exit.
            renderThread.requestExitAndWait();
        }
    }
}

/*
 * Runs the live wallpaper as a GL wallpaper service whose engine owns a WallpaperRenderer, its own
 * render thread and a frame ticker. The service constructor subscribes to the lock-wallpaper
 * setting, and each new engine's renderer receives the current wallpaperConfig. Inside the engine,
 * surface size, visibility and sensor events go to the renderer. Render requests reach the render
 * thread through flags set under its lock. On destroy, the engine detaches and releases the
 * renderer, so later callbacks skip it.
 */
package com.nordavio.clock.live.wallpaper4dclock.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.SensorEvent;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import app.common.ui.util.UiUtils;
import app.config.AppConfig;
import app.data.settings.WallpaperSettingsBase;
import lib.wallpaper.app.core.engine.live.LockWallpaperObserver;
import lib.wallpaper.app.core.engine.live.gl.ChangeListener;
import lib.wallpaper.app.core.engine.live.gl.EglConfigChoosers;
import lib.wallpaper.app.core.engine.live.gl.EglContextFactory;
import lib.wallpaper.app.core.engine.live.gl.ModeProvider;
import lib.wallpaper.app.core.engine.live.gl.RenderThread;
import lib.wallpaper.app.core.engine.live.gl.RendererCallback;
import lib.wallpaper.app.core.engine.live.gl.EglWindowSurfaceFactory;
import lib.wallpaper.app.core.engine.live.gl.renderer.WallpaperRenderer;
import lib.wallpaper.app.core.engine.live.gl.sensor.FrameTicker;

import com.nordavio.clock.live.wallpaper4dclock.wallpaper.common.GLWallpaperService;

public class AndroidWallpaperService extends GLWallpaperService {

    public WallpaperEngine engine;
    public boolean ready;

    public WallpaperSettingsBase wallpaperConfig;

    public AndroidWallpaperService() {
        AppConfig config = AppConfig.Holder.INSTANCE;
        // Removing this service's earlier observers first keeps exactly one LockWallpaperObserver
        // registered.
        config.lockWallpaper.removeObservers(this);
        config.lockWallpaper.observe(this, new LockWallpaperObserver(this));
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        if (getApplicationContext() != null) {
            UiUtils.getApp().getResources().getDisplayMetrics();
            WindowManager windowManager = (WindowManager) UiUtils.getApp().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Point point = new Point();
                windowManager.getDefaultDisplay().getRealSize(point);
            }
        } else {
            // Only logs; engine creation goes on without the application context.
            Log.e("Test", "------ScreenWallService---context is null---");
        }

        // Each call builds a fresh engine, and the field keeps only the most recent one.
        WallpaperEngine wallpaperEngine = new WallpaperEngine();
        engine = wallpaperEngine;
        WallpaperSettingsBase settings = this.wallpaperConfig;
        WallpaperRenderer renderer = wallpaperEngine.renderer;
        if (renderer != null) {
            // Applies whatever wallpaperConfig holds at this moment to the new engine's renderer.
            renderer.updateSettings(settings);
        }
        return engine;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Links a renderer to a dedicated render thread; the engine is also the renderer's change
     * listener and the frame ticker's listener.
     */
    public class WallpaperEngine extends GLWallpaperService.GLEngine implements ChangeListener, FrameTicker.FrameListener {

        public WallpaperRenderer renderer;
        public FrameTicker frameTimer;

        public WallpaperEngine() {
            super();
            // The ticker is started and stopped only in onVisibilityChanged.
            frameTimer = new FrameTicker(getApplicationContext(), this, 60);
            eglContextClientVersion = 2;
            configChooser = new EglConfigChoosers.ConfigChooser(8, 8, 8, 8, 16, 0, 2);

            final WallpaperRenderer renderer = new WallpaperRenderer(getApplicationContext());
            this.renderer = renderer;
            renderer.listener = this;
            if (configChooser == null) {
                configChooser = new EglConfigChoosers.SimpleConfigChooser(true, eglContextClientVersion);
            }
            // The default factories are used only when the base engine left them unset.
            if (eglContextFactory == null) {
                eglContextFactory = new EglContextFactory(eglContextClientVersion);
            }
            if (eglWindowSurfaceFactory == null) {
                eglWindowSurfaceFactory = new EglWindowSurfaceFactory();
            }
            // The render thread starts in the constructor, before any surface exists, and holds
            // the renderer, chooser, context factory and window surface factory set just above.
            renderThread = new RenderThread(renderer, configChooser, eglContextFactory, eglWindowSurfaceFactory);
            renderThread.start();

            // The render mode is handed over under the thread's lock after the thread has started,
            // and the thread is woken only when the mode is 1.
            int renderMode = this.renderer.getRenderMode();
            RenderThread thread = this.renderThread;
            if (thread != null) {
                synchronized (thread.lock) {
                    thread.renderMode = renderMode;
                    if (renderMode == 1) {
                        thread.lock.notifyAll();
                    }
                }
            }
        }

        /**
         * Request the renderer to render a frame.
         */
        @Override
        public void requestRender() {
            // Does nothing until the render thread exists.
            RenderThread thread = this.renderThread;
            if (thread != null) {
                synchronized (thread.lock) {
                    thread.requestRender = true;
                    thread.lock.notifyAll();
                }
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events are forwarded only while the renderer exists and its callback implements
            // ModeProvider, so after onDestroy they are ignored.
            WallpaperRenderer renderer = this.renderer;
            if (renderer != null) {
                RendererCallback callback = renderer.callback;
                if (callback instanceof ModeProvider) {
                    ((ModeProvider) callback).onSensorChanged(event);
                }
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Detaches the listener and releases the callback's resources before dropping the
            // renderer; later surface, visibility and sensor callbacks then skip it.
            if (renderer != null) {
                renderer.listener = null;
                RendererCallback callback = renderer.callback;
                if (callback != null) {
                    callback.release();
                }
            }
            renderer = null;
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            super.onSurfaceChanged(surfaceHolder, format, width, height);
            WallpaperRenderer renderer = this.renderer;
            if (renderer != null) {
                // The renderer gets the new size with no GL handle, after the base engine has
                // handled the change.
                renderer.onSurfaceChanged(null, width, height);
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
            super.onSurfaceCreated(surfaceHolder);
            // The translucent format is set after the base engine has handled surface creation.
            surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The ticker follows visibility even after the renderer is gone; the renderer's
            // visibility is updated before the base engine is notified.
            if (visible) {
                frameTimer.start();
            } else {
                frameTimer.stop();
            }
            WallpaperRenderer renderer = this.renderer;
            if (renderer != null) {
                renderer.setVisible(visible);
            }
            super.onVisibilityChanged(visible);
        }
    }
}

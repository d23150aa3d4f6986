/*
 * Draws wallpaper content through a WallpaperRenderer inside a GL texture view. Settings go to the
 * renderer, and when the renderer reports a change, the render mode is reapplied and the GL thread
 * is told the content changed. Pause, resume and render requests set flags on the GL thread under
 * its lock and wake it; pause and resume also block until the thread responds. Sensor events and
 * resource release go to the renderer's callback when one exists.
 */
package com.nordavio.clock.live.wallpaper4dclock.views;

import android.content.Context;
import android.hardware.SensorEvent;
import android.util.AttributeSet;

import app.data.settings.WallpaperSettingsBase;
import app.wallpaper.manager.WallpaperStatusManager;
import lib.wallpaper.app.core.engine.live.gl.ChangeListener;
import lib.wallpaper.app.core.engine.live.gl.ModeProvider;
import lib.wallpaper.app.core.engine.live.gl.RendererCallback;
import lib.wallpaper.app.core.engine.live.gl.renderer.WallpaperRenderer;

import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;

public class WallPaperTextureView extends GLTextureView implements ChangeListener {

    public final Context context;
    public final WallpaperRenderer renderer;
    public WallpaperSettingsBase settings;

    public WallPaperTextureView(Context context) {
        this(context, null);
    }

    public WallPaperTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        renderer = new WallpaperRenderer(context);
        // The view registers as the renderer's change listener before the renderer is installed.
        renderer.listener = this;
        setEGLContextClientVersion(2);
        // Requests OpenGL ES 2 with 8-bit red, green, blue and alpha, and no depth or stencil
        // buffer.
        setEGLConfigChooser(new GLTextureView.ComponentSizeChooser(8, 8, 8, 8, 0, 0));
        setRenderer(renderer);
        // The initial render mode comes from the renderer; setLocalWallpaperPath reapplies it when
        // the settings change.
        setRenderMode(renderer.getRenderMode());
    }

    public void pauseRendering() {
        // Hides the renderer first, then waits on the lock until the GL thread reports that it has
        // paused or exited.
        renderer.setVisible(false);
        GLTextureView.GLThread thread = this.glThread;
        synchronized (thread.lock) {
            thread.requestPaused = true;
            thread.lock.notifyAll();
            while (!thread.exited && !thread.paused) {
                try {
                    thread.lock.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and keeps waiting, so the method returns only
                    // once the thread pauses or exits.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public void resumeRendering() {
        renderer.setVisible(true);
        GLTextureView.GLThread thread = this.glThread;
        synchronized (thread.lock) {
            thread.requestPaused = false;
            thread.requestRender = true;
            // Clearing renderComplete lets the wait below end once a frame has been drawn after
            // the resume.
            thread.renderComplete = false;
            thread.lock.notifyAll();
            // Returns when the thread has exited, is no longer paused, or has finished a frame.
            while (!thread.exited && thread.paused && !thread.renderComplete) {
                try {
                    thread.lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public void requestRender() {
        GLTextureView.GLThread thread = this.glThread;
        synchronized (thread.lock) {
            // Does not wait; the GL thread picks up the flag when it is woken.
            thread.requestRender = true;
            thread.lock.notifyAll();
        }
    }

    public void releaseResources() {
        RendererCallback configDrawer;
        configDrawer = renderer.callback;
        // There is nothing to release while the renderer has no callback.
        if (configDrawer == null) {
            return;
        }
        configDrawer.release();
    }

    public void setLocalWallpaperPath(WallpaperSettingsBase wallpaperSettingsBase) {
        this.settings = wallpaperSettingsBase;
        // The render mode and the content-changed flag are touched only when updateSettings
        // returns true; if no GL thread exists yet, only the settings and the mode change.
        if (renderer.updateSettings(wallpaperSettingsBase)) {
            setRenderMode(renderer.getRenderMode());
            GLTextureView.GLThread thread = this.glThread;
            if (thread != null) {
                synchronized (thread.lock) {
                    thread.contentChanged = true;
                    thread.lock.notifyAll();
                }
            }
        }
    }

    public void setMaterial(WallPaperMaterial material) {
        WallpaperSettingsBase settingsBase = new WallpaperSettingsBase();
        // Material types 1 and 2 turn on scrolling, and every other type leaves it off; each call
        // builds a new settings object.
        settingsBase.scrolling = material.getType() == 1 || material.getType() == 2;
        settingsBase.wallpaperType = material.getType();
        settingsBase.wallpaperPath = WallpaperStatusManager.getLocalPath(material);
        setLocalWallpaperPath(settingsBase);
    }

    public void setSensorEvent(SensorEvent event) {
        RendererCallback callback = renderer.callback;
        // The event is dropped unless the callback implements ModeProvider.
        if (callback instanceof ModeProvider) {
            ((ModeProvider) callback).onSensorChanged(event);
        }
    }
}

/*
 * Draws a TextureView's content with a GLES renderer on a RenderThread: setRenderer builds and
 * starts the thread, and the view's SurfaceTexture callbacks hand it the window, the window's size
 * and the loss of the window. The thread reads the version and config chooser when it is made, so
 * set both before setRenderer. setRenderMode needs the thread to exist already. Detaching stops
 * the thread and waits for it to end. Re-attaching builds a fresh thread that keeps the old render
 * mode and pause request, then waits for a new SurfaceTexture.
 */
package com.nordavio.clock.live.wallpaper4dclock.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

import lib.wallpaper.app.core.engine.live.gl.EglConfigChoosers;
import lib.wallpaper.app.core.engine.live.gl.EglContextFactory;
import lib.wallpaper.app.core.engine.live.gl.RenderThread;
import lib.wallpaper.app.core.engine.live.gl.EglWindowSurfaceFactory;

/**
 * A TextureView drawn by a GLES renderer on its own GL thread, made by setRenderer. The thread
 * ends when the view leaves the window and a new one starts when it comes back.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public GLThread glThread;
    public GLSurfaceView.Renderer glRenderer;
    public EglConfigChoosers.ConfigChooser configChooser;
    /**
     * Read when setRenderer runs or a ComponentSizeChooser is built, so a later change does not
     * reach a thread that is already running.
     */
    public int eglContextClientVersion = 2;
    /**
     * True from a detach until the next attach, and only then does attach build a new thread.
     */
    public boolean detached;

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * The render thread, driven through its lock and flags.
     */
    public static class GLThread extends RenderThread {
        public GLThread(GLSurfaceView.Renderer renderer, EglConfigChoosers.ConfigChooser chooser, int version) {
            super(renderer, chooser, new EglContextFactory(version), new EglWindowSurfaceFactory());
        }
    }

    /**
     * Exact channel, depth and stencil sizes for this view's GLES version.
     */
    public class ComponentSizeChooser extends EglConfigChoosers.ConfigChooser {
        /**
         * Reads eglContextClientVersion at construction, so set the version before making one.
         */
        public ComponentSizeChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
            super(red, green, blue, alpha, depth, stencil, eglContextClientVersion);
        }
    }

    public void setEGLContextClientVersion(int version) {
        eglContextClientVersion = version;
    }

    public void setEGLConfigChooser(EglConfigChoosers.ConfigChooser chooser) {
        configChooser = chooser;
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        glRenderer = renderer;
        // Starts at once. The thread waits without a window until onSurfaceTextureAvailable, and
        // stays paused until its requestPaused is cleared.
        glThread = new GLThread(renderer, configChooser, eglContextClientVersion);
        glThread.start();
    }

    public void setRenderMode(int renderMode) {
        synchronized (glThread.lock) {
            glThread.renderMode = renderMode;
            // Wakes the thread so that a switch to mode 1 starts drawing without waiting for
            // another request.
            glThread.lock.notifyAll();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach, detached is still false, so the thread made by setRenderer is kept.
        if (detached && glRenderer != null) {
            int renderMode = glThread.renderMode;
            boolean paused = glThread.requestPaused;
            // The old thread has exited, so its mode and pause request are copied across. Its
            // window and size are not, so the new thread waits for the next
            // onSurfaceTextureAvailable.
            glThread = new GLThread(glRenderer, configChooser, eglContextClientVersion);
            glThread.renderMode = renderMode;
            glThread.requestPaused = paused;
            glThread.start();
        }
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (glThread != null) {
            // Blocks until the thread has released EGL and exited, before the view's surface goes
            // away.
            glThread.requestExitAndWait();
        }
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Window first, then size: the thread draws only once it has a window and both width and
        // height are above zero.
        glThread.surfaceCreated(surface);
        glThread.windowResize(width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        glThread.windowResize(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        glThread.surfaceDestroyed();
        // Returns only after the thread has dropped its EGL surface. Returning true lets the
        // TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}

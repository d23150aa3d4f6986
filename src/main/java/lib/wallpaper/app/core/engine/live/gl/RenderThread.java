/*
 * Other threads change the window, size, pause and exit fields under lock, then call notifyAll.
 * run waits on the same lock until a frame is due. It copies the size flags and sets up EGL while
 * holding the lock, then calls the renderer and swaps buffers with the lock released.
 * surfaceDestroyed and requestExitAndWait block on lock until the loop has released EGL or
 * finished.
 */
package lib.wallpaper.app.core.engine.live.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;

/**
 * The GL thread. While it has a window and is not paused it holds an EGL display, context and
 * window surface and calls the renderer: onSurfaceCreated after each (re)creation, onSurfaceChanged
 * after a resize, then onDrawFrame. A frame runs when requested (requestRender, contentChanged) or
 * always in renderMode 1. It starts paused; pausing drops the EGL context. Fields are guarded by
 * lock.
 */
public class RenderThread extends Thread {
    public final Object lock = new Object();
    /**
     * Any value other than 1 draws only when a frame is requested or the content changes.
     */
    public int renderMode = 1;
    /**
     * requestRender starts true, so the first frame is drawn as soon as the thread is unpaused and
     * has a sized window.
     */
    public boolean requestRender = true, contentChanged, requestPaused = true, paused = true, exitRequested,
            exited, renderComplete, sizeChanged;
    public Object nativeWindow;
    /**
     * Zero until windowResize is called, and no frame runs while either one is zero.
     */
    public int width, height;

    public final GLSurfaceView.Renderer renderer;
    public final EglConfigChoosers.ConfigChooser configChooser;
    public final EglContextFactory eglContextFactory;
    public final EglWindowSurfaceFactory eglWindowSurfaceFactory;
    public EGLDisplay display;
    public EGLContext eglContext;
    /**
     * Written only on this thread and only under lock. A non-null value means EGL is set up, and
     * surfaceDestroyed waits for it to become null.
     */
    public EGLSurface eglSurface;

    public RenderThread(GLSurfaceView.Renderer renderer, EglConfigChoosers.ConfigChooser configChooser,
                        EglContextFactory eglContextFactory, EglWindowSurfaceFactory eglWindowSurfaceFactory) {
        super("RenderThread");
        this.renderer = renderer;
        this.configChooser = configChooser;
        this.eglContextFactory = eglContextFactory;
        this.eglWindowSurfaceFactory = eglWindowSurfaceFactory;
    }

    @Override
    public void run() {
        try {
            while (true) {
                int w, h;
                boolean created = false, resized;
                synchronized (lock) {
                    while (true) {
                        // Checked before anything else, so a pending frame never delays exit. The
                        // finally block then releases EGL.
                        if (exitRequested) {
                            return;
                        }
                        if (paused != requestPaused) {
                            paused = requestPaused;
                            lock.notifyAll();
                        }
                        // The notify wakes surfaceDestroyed, which waits for eglSurface to become
                        // null.
                        if ((paused || nativeWindow == null) && eglSurface != null) {
                            releaseEgl();
                            lock.notifyAll();
                        }
                        // Example: in mode 0, requestRender is false after a frame, so the loop
                        // waits here until windowResize, setPaused(false) or another request sets
                        // a flag.
                        if (!paused && nativeWindow != null && width > 0 && height > 0
                                && (requestRender || contentChanged || renderMode == 1)) {
                            break;
                        }
                        // Every condition is checked again after each wake-up.
                        lock.wait();
                    }
                    requestRender = false;
                    contentChanged = false;
                    renderComplete = false;
                    w = width;
                    h = height;
                    // Read under lock, so a resize during the draw sets sizeChanged again and is
                    // picked up on the next frame.
                    resized = sizeChanged;
                    sizeChanged = false;
                    if (eglSurface == null) {
                        createEgl();
                        created = true;
                    }
                }
                if (created) {
                    // Renderer calls run outside lock so that callers setting flags are not held
                    // up by a slow frame. Only this thread releases EGL, so the surface stays
                    // valid until the swap.
                    renderer.onSurfaceCreated(null, null);
                }
                // A freshly made context also gets onSurfaceChanged, even when the size has not
                // changed.
                if (created || resized) {
                    renderer.onSurfaceChanged(null, w, h);
                }
                renderer.onDrawFrame(null);
                EGL14.eglSwapBuffers(display, eglSurface);
                synchronized (lock) {
                    renderComplete = true;
                    lock.notifyAll();
                }
            }
        } catch (InterruptedException ignored) {
        } finally {
            // This also runs when the renderer or chooseConfig throws, so callers waiting in
            // requestExitAndWait and surfaceDestroyed still return.
            synchronized (lock) {
                releaseEgl();
                exited = true;
                lock.notifyAll();
            }
        }
    }

    /**
     * Called on this thread with lock held. eglInitialize writes the major version to version[0]
     * and the minor version to version[1].
     */
    public void createEgl() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(display, version, 0, version, 1);
        EGLConfig config = configChooser.chooseConfig(display);
        eglContext = eglContextFactory.createContext(display, config);
        eglSurface = eglWindowSurfaceFactory.createWindowSurface(display, config, nativeWindow);
        EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext);
    }

    /**
     * A second call does nothing. The context is unbound before the surface and context are
     * destroyed and the display is terminated.
     */
    public void releaseEgl() {
        if (eglSurface == null) {
            return;
        }
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        eglWindowSurfaceFactory.destroySurface(display, eglSurface);
        eglContextFactory.destroyContext(display, eglContext);
        EGL14.eglTerminate(display);
        eglSurface = null;
        eglContext = null;
        display = null;
    }

    /**
     * Only records the window; EGL is set up on the next frame.
     */
    public void surfaceCreated(Object window) {
        synchronized (lock) {
            nativeWindow = window;
            lock.notifyAll();
        }
    }

    /**
     * Returns once the thread has let go of the window's EGL surface.
     */
    public void surfaceDestroyed() {
        synchronized (lock) {
            nativeWindow = null;
            lock.notifyAll();
            while (!exited && eglSurface != null) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns without waiting any further.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public void windowResize(int w, int h) {
        synchronized (lock) {
            width = w;
            height = h;
            sizeChanged = true;
            // Setting requestRender as well makes mode 0 draw at the new size.
            requestRender = true;
            lock.notifyAll();
        }
    }

    public void setPaused(boolean pause) {
        synchronized (lock) {
            requestPaused = pause;
            // Unpausing also requests a frame. Pausing leaves a pending request as it is: true
            // stays true.
            requestRender |= !pause;
            lock.notifyAll();
        }
    }

    /**
     * Blocks until run's finally block sets exited. Called from this thread, it would wait on
     * itself forever, because exited is set only by this thread.
     */
    public void requestExitAndWait() {
        synchronized (lock) {
            exitRequested = true;
            lock.notifyAll();
            while (!exited) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}

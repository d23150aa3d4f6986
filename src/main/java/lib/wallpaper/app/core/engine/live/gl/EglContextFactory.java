/*
 * Creates and destroys EGL14 contexts for the client version given at construction.
 */
package lib.wallpaper.app.core.engine.live.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

/**
 * Makes and drops the GL thread's EGL context for one GLES client version.
 */
public class EglContextFactory {
    public final int eglContextClientVersion;

    public EglContextFactory(int eglContextClientVersion) {
        this.eglContextClientVersion = eglContextClientVersion;
    }

    public EGLContext createContext(EGLDisplay display, EGLConfig config) {
        // The attribute list is key-value pairs ended by EGL_NONE. Passing EGL_NO_CONTEXT as the
        // share context means no objects are shared with other contexts.
        int[] attributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, eglContextClientVersion, EGL14.EGL_NONE};
        return EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, attributes, 0);
    }

    public void destroyContext(EGLDisplay display, EGLContext context) {
        EGL14.eglDestroyContext(display, context);
    }
}

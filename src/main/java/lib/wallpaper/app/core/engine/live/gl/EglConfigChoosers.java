package lib.wallpaper.app.core.engine.live.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

/**
 * EGL config choosers for the GL threads.
 */
public class EglConfigChoosers {

    /**
     * Asks EGL for a window config with at least the given channel, depth and stencil sizes for a
     * GLES context of the given client version.
     */
    public static class ConfigChooser {
        public final int[] attributes;

        public ConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil, int version) {
            attributes = new int[]{EGL14.EGL_RED_SIZE, red, EGL14.EGL_GREEN_SIZE, green, EGL14.EGL_BLUE_SIZE, blue,
                    EGL14.EGL_ALPHA_SIZE, alpha, EGL14.EGL_DEPTH_SIZE, depth, EGL14.EGL_STENCIL_SIZE, stencil,
                    EGL14.EGL_RENDERABLE_TYPE, version >= 2 ? EGL14.EGL_OPENGL_ES2_BIT : EGL14.EGL_OPENGL_ES_BIT,
                    EGL14.EGL_NONE};
        }

        public EGLConfig chooseConfig(EGLDisplay display) {
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] < 1) {
                throw new IllegalArgumentException("No EGL config matches");
            }
            return configs[0];
        }
    }

    /**
     * RGB 565 with or without a 16-bit depth buffer.
     */
    public static class SimpleConfigChooser extends ConfigChooser {
        public SimpleConfigChooser(boolean withDepthBuffer, int version) {
            super(5, 6, 5, 0, withDepthBuffer ? 16 : 0, 0, version);
        }
    }
}

package lib.wallpaper.app.core.engine.live.gl.renderer;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import ads.video.render.VideoGlRenderer;
import app.data.settings.WallpaperSettingsBase;
import app.wallpaper.gl.ParallaxRenderer;
import lib.wallpaper.app.core.engine.live.gl.ChangeListener;
import lib.wallpaper.app.core.engine.live.gl.RendererCallback;

import java.util.Objects;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL host of the live wallpaper and its previews: holds the renderer for the chosen wallpaper's
 * type (1 image with parallax, 2 layers with clock, 3 video), hands it the GL thread's surface and
 * frame calls, starts and stops it with visibility and passes its change calls on to listener.
 */
public class WallpaperRenderer implements GLSurfaceView.Renderer, ChangeListener {
    public final Context context;
    public RendererCallback callback;
    public ChangeListener listener;
    public boolean visible;
    /** What callback was built from; the settings object itself is shared and changes in place. */
    public int type;
    public String path;
    public boolean scrolling;
    public int width, height;
    /** The callback that has seen the current surface. */
    public RendererCallback prepared;

    public WallpaperRenderer(Context context) {
        this.context = context;
    }

    public static RendererCallback create(Context context, WallpaperSettingsBase settings) {
        switch (settings.wallpaperType) {
            case 1:
                return new ParallaxRenderer(context, settings);
            case 2:
                return new wallpaper.layer.WallpaperRenderer(context, settings);
            case 3:
                return new VideoGlRenderer(context, settings);
            default:
                return null;
        }
    }

    /**
     * Replaces the renderer when the type, path or scrolling differs from the current one; returns
     * whether it did.
     */
    public synchronized boolean updateSettings(WallpaperSettingsBase settings) {
        if (settings == null || (callback != null && settings.wallpaperType == type
                && Objects.equals(settings.wallpaperPath, path) && settings.scrolling == scrolling)) {
            return false;
        }
        if (callback != null) {
            callback.stop(false);
            callback.release();
        }
        type = settings.wallpaperType;
        path = settings.wallpaperPath;
        scrolling = settings.scrolling;
        callback = create(context, settings);
        if (callback != null) {
            callback.setListener(this);
            if (visible) {
                callback.start(true);
            }
        }
        requestRender();
        return true;
    }

    public synchronized int getRenderMode() {
        return callback == null ? 0 : callback.getMode();
    }

    public synchronized void setVisible(boolean visible) {
        this.visible = visible;
        if (callback != null) {
            if (visible) {
                callback.start(true);
            } else {
                callback.stop(true);
            }
        }
    }

    @Override
    public void requestRender() {
        ChangeListener l = listener;
        if (l != null) {
            l.requestRender();
        }
    }

    @Override
    public synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
        prepared = null;
    }

    @Override
    public synchronized void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        prepared = null;
    }

    /**
     * A renderer new to this surface gets its surface calls first.
     */
    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (callback == null) {
            return;
        }
        if (prepared != callback) {
            callback.onSurfaceCreated(gl, null);
            callback.onSurfaceChanged(gl, width, height);
            prepared = callback;
        }
        callback.onDrawFrame(gl);
    }
}

package lib.wallpaper.app.core.engine.live.gl;

import android.opengl.GLSurfaceView;

/**
 * A wallpaper renderer run by the GL host: surface and frame calls on the GL thread, start and stop
 * on the main thread as the wallpaper shows and hides.
 */
public interface RendererCallback extends GLSurfaceView.Renderer {
    /** The GL thread's render mode: 0 draws on request, 1 continuously. */
    int getMode();

    void setListener(ChangeListener listener);

    void start(boolean flag);

    void stop(boolean flag);

    void release();
}

package lib.wallpaper.app.core.engine.live.gl;

/**
 * Told when a renderer has something new to show: a frame is to be drawn.
 */
public interface ChangeListener {
    void requestRender();
}

package lib.wallpaper.app.core.engine.live.gl;

/**
 * One textured quad of a wallpaper. reset, setViewport, draw and loadTexture run on the GL thread;
 * draw sets the matrix and loadTexture draws.
 */
public interface Layer {
    void reset();

    void setViewport(int width, int height);

    void pan(float dx, float dy);

    void draw(float[] projectionMatrix, float zoomFactor);

    void loadTexture();

    void release();
}

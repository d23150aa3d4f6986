package ads.video.render;

import android.graphics.SurfaceTexture;

import lib.wallpaper.app.core.engine.live.gl.ChangeListener;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final VideoTextureRenderer renderer;

    /**
     * May be called on any thread; it only sets the flag and notifies, leaving the texture update
     * to loadTexture().
     */
    @Override 
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        VideoTextureRenderer renderer = this.renderer;
        // The flag is reset only in reset(), so once set, loadTexture() keeps drawing until reset()
        // runs again.
        renderer.frameAvailable = true;
        ChangeListener listener = renderer.listener;
        if (listener != null) {
            listener.requestRender();
        }
    }

    public FrameAvailableListener(VideoTextureRenderer videoTextureRenderer) {
        this.renderer = videoTextureRenderer;
    }
}

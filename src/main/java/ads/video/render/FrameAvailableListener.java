package ads.video.render;

import android.graphics.SurfaceTexture;

import b.wallpaper.live.app.core.render.base.ChangeListener;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final VideoTextureRenderer renderer;

    /**
     * May be called on any thread; it only sets the flag and notifies, leaving the texture update
     * to draw().
     */
    @Override 
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        VideoTextureRenderer renderer = this.renderer;
        // The flag is reset only in create(), so once set, draw() keeps drawing until create()
        // runs again.
        renderer.frameAvailable = true;
        ChangeListener listener = renderer.listener;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public FrameAvailableListener(VideoTextureRenderer videoTextureRenderer) {
        this.renderer = videoTextureRenderer;
    }
}

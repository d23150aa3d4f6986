package ads.video.render;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * Posted from reset() once the surface texture exists, so the player gets an output surface on
 * the handler's thread.
 */
public final class PlayerSetupTask implements Runnable {
    public final VideoTextureRenderer renderer;

    @Override 
    public final void run() {
        VideoTextureRenderer renderer = this.renderer;
        ExoPlayer player = renderer.player;
        // Both fields may have been nulled by releaseResources() before this runs; the task then
        // does nothing.
        if (player != null && renderer.surfaceTexture != null) {
            // Route the player's video output into the surface texture
            player.setVideoSurface(new Surface(renderer.surfaceTexture));
            // start() passes false to setPlayWhenReady, and this passes true only after the surface
            // is attached.
            renderer.player.setPlayWhenReady(true);
        }
    }

    public PlayerSetupTask(VideoTextureRenderer videoTextureRenderer) {
        this.renderer = videoTextureRenderer;
    }
}

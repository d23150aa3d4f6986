package ads.video.render;

import android.view.Surface;

import b.g.b.b.v1;

/**
 * Posted from create() once the surface texture exists, so the player gets an output surface on
 * the handler's thread.
 */
public final class PlayerSetupTask implements Runnable {
    public final VideoTextureRenderer renderer;

    @Override 
    public final void run() {
        VideoTextureRenderer renderer = this.renderer;
        v1 player = renderer.player;
        // Both fields may have been nulled by releaseResources() before this runs; the task then
        // does nothing.
        if (player != null && renderer.surfaceTexture != null) {
            // Route the player's video output into the surface texture
            Surface surface = new Surface(renderer.surfaceTexture);
            player.B();
            player.v();
            player.z(surface);
            player.u(-1, -1);
            // start() passes false to y, and this passes true only after the surface is attached.
            renderer.player.y(true);
        }
    }

    public PlayerSetupTask(VideoTextureRenderer videoTextureRenderer) {
        this.renderer = videoTextureRenderer;
    }
}

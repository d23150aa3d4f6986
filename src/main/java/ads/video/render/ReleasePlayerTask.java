/*
 * Releases the given ExoPlayer when run on the handler it is posted to, swallowing any exception
 * from release().
 */
package ads.video.render;

import com.google.android.exoplayer2.ExoPlayer;

public final class ReleasePlayerTask implements Runnable {
    public final ExoPlayer player;

    @Override 
    public final void run() {
        try {
            player.release();
        } catch (Exception ignored) {
        }
    }

    public ReleasePlayerTask(ExoPlayer player) {
        this.player = player;
    }
}

package ads.video.render;

import b.g.b.b.j1;
import b.g.b.b.t0;

/**
 * Runs the call on a posted handler; any exception is swallowed so a failed call cannot crash the
 * handler's thread.
 */
public final class ReleasePlayerTask implements Runnable {
    public final t0 player;

    @Override 
    public final void run() {
        j1 player = this.player;
        try {
            player.a();
        } catch (Exception ignored) {
        }
    }

    public ReleasePlayerTask(t0 player) {
        this.player = player;
    }
}

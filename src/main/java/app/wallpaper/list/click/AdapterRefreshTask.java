/*
 * Runnable that turns the given adapter's adManager back on whenever it is run, and does nothing
 * else.
 */
package app.wallpaper.list.click;

import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.WallPaperListAdapter;

/** Re-enables the adapter's ad manager when run. */
public final class AdapterRefreshTask implements Runnable {
    public final WallPaperListAdapter adapter;

    public AdapterRefreshTask(WallPaperListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.adManager.setEnabled(true);
    }
}

/*
 * Runs a RemoteRequest on a pool thread: the fresh disk copy when caching allows, else a network
 * fetch.
 */
package app.net.request;

import java.util.concurrent.Callable;

public final class RemoteCallTask implements Callable {

    public final RemoteRequest remote;

    public RemoteCallTask(RemoteRequest remote) {
        this.remote = remote;
    }

    @Override
    public final Object call() {
        Object ret;
        if (remote.cacheEnabled && remote.isCacheFresh()) {
            try {
                ret = remote.loadCachedResult();
            } catch (Exception e) {
                // A disk read that throws falls back to the network; one that returns null does
                // not.
                ret = remote.fetchWithRetry(1);
            }
        } else {
            ret = remote.fetchWithRetry(1);
        }
        return ret;
    }


}

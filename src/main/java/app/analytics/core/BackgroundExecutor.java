/*
 * Named executor built on ExecutorBase with a null second argument and true; submit only
 * delegates.
 */
package app.analytics.core;

import java.util.concurrent.Future;

public class BackgroundExecutor extends ExecutorBase {

    public BackgroundExecutor(String name) {
        super(name, null, true);
    }

    @Override
    public Future<Void> submit(Runnable runnable) {
        return super.submit(runnable);
    }
}

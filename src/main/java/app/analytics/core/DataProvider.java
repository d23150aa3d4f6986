package app.analytics.core;

/**
 * An observable that does its work on its own background thread.
 */
public class DataProvider<T> extends Observable<T> {
    public final BackgroundExecutor executor;

    public DataProvider(String name) {
        this.executor = new BackgroundExecutor(name);
    }

    public void runAsync(ProviderTask task) {
        executor.submit(task);
    }
}

/*
 * Wraps a single-thread executor whose one worker thread carries the given name,
 * uncaught-exception handler and daemon flag; submit queues a runnable and returns a Future that
 * yields null once it has run.
 */
package app.analytics.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * Runs submitted tasks one at a time, in order, on one thread named after the executor.
 */
public class ExecutorBase {
    public final ExecutorService executor;

    public ExecutorBase(final String name, final Thread.UncaughtExceptionHandler handler, final boolean daemon) {
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name);
                thread.setUncaughtExceptionHandler(handler);
                // With daemon true the worker does not hold the process open.
                thread.setDaemon(daemon);
                return thread;
            }
        });
    }

    public Future<Void> submit(Runnable runnable) {
        return executor.submit(runnable, null);
    }
}

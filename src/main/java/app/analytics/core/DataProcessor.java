package app.analytics.core;

/**
 * A data processor, known by its name and the queue it runs on.
 */
public class DataProcessor {
    public final String name;
    public final String queue;

    public DataProcessor(String name, String queue) {
        this.name = name;
        this.queue = queue;
    }
}

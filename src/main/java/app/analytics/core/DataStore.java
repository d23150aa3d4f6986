package app.analytics.core;

/**
 * The store a data processor keeps its data in; nothing here reads or writes it yet.
 */
public class DataStore {
}

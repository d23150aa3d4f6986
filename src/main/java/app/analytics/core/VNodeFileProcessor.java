/*
 * Data processor that passes its own name to DataProcessor and keeps the DataStore it is given.
 */
package app.analytics.core;

import com.flurry.sdk.ex;

public final class VNodeFileProcessor extends DataProcessor {

    public DataStore store;

    public VNodeFileProcessor(DataStore dataStore) {
        super("VNodeFileProcessor", ex.a(ex.a_2.DATA_PROCESSOR));
        store = dataStore;
    }
}

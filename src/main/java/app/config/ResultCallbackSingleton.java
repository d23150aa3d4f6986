/*
 * Shared ResultCallback implementation with no fields, reached through its single static INSTANCE.
 */
package app.config;

import callback.ResultCallback;

public final class ResultCallbackSingleton implements ResultCallback {
    public static final ResultCallbackSingleton INSTANCE = new ResultCallbackSingleton();
}

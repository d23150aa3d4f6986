/*
 * Shared ActionCallback implementation with no fields, reached through its single static INSTANCE.
 */
package app.config;

import callback.ActionCallback;

public final class ActionCallbackSingleton implements ActionCallback {
    public static final ActionCallbackSingleton INSTANCE = new ActionCallbackSingleton();
}

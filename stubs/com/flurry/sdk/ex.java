// Stand-in for the analytics SDK's component kinds (obfuscated com.flurry.sdk.ex): a() gives the
// name of the queue a component of that kind runs on.
package com.flurry.sdk;

public final class ex {
    public static String a(a_2 kind) {
        return kind.name();
    }

    public enum a_2 {
        DATA_PROCESSOR
    }
}

// Stand-in for the analytics SDK's network-state frame (obfuscated com.flurry.sdk.au): keeps the
// connection type, connectivity and last network type; the six other details are not kept.
package com.flurry.sdk;

public class au {
    public final a_2 type;
    public final boolean connected;
    public final int lastNetworkType;

    public au(a_2 type, boolean connected, String c, String d, String e, String f, String g, String h,
              int lastNetworkType) {
        this.type = type;
        this.connected = connected;
        this.lastNetworkType = lastNetworkType;
    }

    public enum a_2 {
        NONE_OR_UNKNOWN
    }
}

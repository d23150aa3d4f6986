// Stand-in for the analytics SDK's app states (obfuscated com.flurry.sdk.p).
package com.flurry.sdk;

public enum p {
    FOREGROUND,
    BACKGROUND
}

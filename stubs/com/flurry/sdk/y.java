// Stand-in for the analytics SDK's error ids (obfuscated com.flurry.sdk.y): c is the id string.
package com.flurry.sdk;

public enum y {
    UNCAUGHT_EXCEPTION_ID("uncaught");

    public final String c;

    y(String c) {
        this.c = c;
    }
}

// Stand-in for the old ad SDK's request type: only the Gender values the mediation code names.
package com.google.ads;

public final class AdRequest {
    public enum Gender {
        UNKNOWN, MALE, FEMALE
    }
}

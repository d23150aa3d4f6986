// Stand-in for the analytics SDK's event types (obfuscated com.flurry.sdk.jo): the types the
// project's rules and modules name. The sticky types come first, in the order they are replayed.
package com.flurry.sdk;

public enum jo {
    SESSION_INFO,
    APP_INFO,
    REPORTED_ID,
    DEVICE_PROPERTIES,
    NOTIFICATION,
    REFERRER,
    LAUNCH_OPTIONS,
    CONSENT,
    APP_STATE,
    NETWORK,
    LOCALE,
    TIMEZONE,
    APP_ORIENTATION,
    DYNAMIC_SESSION_INFO,
    LOCATION,
    USER_ID,
    BIRTHDATE,
    GENDER,
    ORIGIN_ATTRIBUTE,
    FLUSH_FRAME,
    ANALYTICS_EVENT,
    ANALYTICS_ERROR,
    SESSION_PROPERTIES_PARAMS
}

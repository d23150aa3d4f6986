package app.analytics.core;

/**
 * Why a drop rule drops an event; DO_NOT_DROP keeps it.
 */
public enum DropType {
    DO_NOT_DROP,
    DROP_EVENT_NAMES_CAP,
    DROP_EMPTY_EVENT_NAME,
    DROP_CUSTOM_EVENT_IDS_CAP,
    DROP_EVENT_IDS_CAP,
    DROP_RETAINABLE_NEW_ID,
    DROP_ERRORS_CAP,
    DROP_ORIGINS_CAP,
    DROP_SESSION_PROPERTIES_CAP
}

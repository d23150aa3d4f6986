// Stand-in for the analytics SDK's drop-rule contract (obfuscated com.flurry.sdk.fu): a() resets
// the rule, b() judges one event. The shared results the rules return are its constants.
package com.flurry.sdk;

import app.analytics.core.AnalyticsEvent;
import app.analytics.core.DropResult;
import app.analytics.core.DropType;

public interface fu {
    DropResult a = new DropResult(DropType.DO_NOT_DROP, null);
    DropResult b_4 = new DropResult(DropType.DROP_EVENT_NAMES_CAP, null);
    DropResult c = new DropResult(DropType.DROP_EMPTY_EVENT_NAME, null);
    DropResult d = new DropResult(DropType.DROP_CUSTOM_EVENT_IDS_CAP, null);
    DropResult e = new DropResult(DropType.DROP_EVENT_IDS_CAP, null);
    DropResult f = new DropResult(DropType.DROP_RETAINABLE_NEW_ID, null);
    DropResult g = new DropResult(DropType.DROP_ERRORS_CAP, null);
    DropResult h = new DropResult(DropType.DROP_ORIGINS_CAP, null);
    DropResult i = new DropResult(DropType.DROP_SESSION_PROPERTIES_CAP, null);

    void a();

    DropResult b(AnalyticsEvent analyticsEvent);
}

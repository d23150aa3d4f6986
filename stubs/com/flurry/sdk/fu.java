// Stand-in for the analytics SDK's drop-rule contract (obfuscated com.flurry.sdk.fu): a() resets
// the rule, b() judges one event. The shared results the rules return are its constants.
package com.flurry.sdk;

import app.analytics.core.AnalyticsEvent;
import app.analytics.core.a_2;
import app.analytics.core.DropType;

public interface fu {
    a_2 a = new a_2(DropType.DO_NOT_DROP, null);
    a_2 b_4 = new a_2(DropType.DROP_EVENT_NAMES_CAP, null);
    a_2 c = new a_2(DropType.DROP_EMPTY_EVENT_NAME, null);
    a_2 d = new a_2(DropType.DROP_CUSTOM_EVENT_IDS_CAP, null);
    a_2 e = new a_2(DropType.DROP_EVENT_IDS_CAP, null);
    a_2 f = new a_2(DropType.DROP_RETAINABLE_NEW_ID, null);
    a_2 g = new a_2(DropType.DROP_ERRORS_CAP, null);
    a_2 h = new a_2(DropType.DROP_ORIGINS_CAP, null);
    a_2 i = new a_2(DropType.DROP_SESSION_PROPERTIES_CAP, null);

    void a();

    a_2 b(AnalyticsEvent analyticsEvent);
}

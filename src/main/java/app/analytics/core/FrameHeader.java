/*
 * Base frame whose toJson starts a JSON object containing fl.frame.version set to 1, for
 * subclasses to extend.
 */
package app.analytics.core;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FrameHeader {
    public FrameHeader() {
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("fl.frame.version", 1);
        return jSONObject;
    }
}

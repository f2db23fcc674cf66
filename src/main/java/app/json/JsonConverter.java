/*
 * Converts between strings and the com.urbanairship.json types JsonMap, JsonMatcher and JsonValue,
 * with three parse methods and three to-string methods. Each parse method returns null for a null
 * source. When parsing throws JsonException, it logs the error together with the offending source
 * through UALog.e and also returns null, so callers cannot tell bad input from absent input by the
 * result.
 */
package app.json;

import com.urbanairship.UALog;
import com.urbanairship.json.JsonValue;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonMatcher;

public class JsonConverter {
    public JsonMap parsePayload(String source) {
        if (source == null) {
            return null;
        }

        try {
            JsonValue jsonValue = JsonValue.A(source);
            // Returns what y() yields on the parsed JsonValue, not the JsonValue itself as
            // parseJsonValue does.
            return jsonValue.y();
        } catch (JsonException e) {
            UALog.e(e, "Unable to parse json value: " + source);
        }
        return null;
    }

    public String payloadToString(JsonMap value) {
        // A null value gives null; otherwise the result is toString() of value.x().
        return value == null ? null : value.x().toString();
    }

    public JsonMatcher parseTriggerContext(String source) {
        if (source == null) {
            return null;
        }
        try {
            JsonValue jsonValue = JsonValue.A(source);
            // A string that parses as JSON but that JsonMatcher.d rejects with JsonException is logged
            // the same way as malformed JSON.
            return JsonMatcher.d(jsonValue);
        } catch (JsonException e) {
            UALog.e(e, "Unable to parse trigger context: " + source);
        }

        return null;
    }

    public String triggerContextToString(JsonMatcher value) {
        return value == null ? null : value.x().toString();
    }

    public JsonValue parseJsonValue(String source) {
        if (source == null) {
            return null;
        }

        try {
            JsonValue jsonValue = JsonValue.A(source);
            return jsonValue;
        } catch (JsonException e) {
            UALog.e(e, "Unable to parse json value: " + source);
        }
        return null;
    }

    public String jsonValueToString(JsonValue value) {
        return value == null ? null : value.toString();
    }
}

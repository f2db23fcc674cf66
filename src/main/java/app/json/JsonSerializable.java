package app.json;

import com.urbanairship.json.JsonValue;

/**
 * Interface for objects that can be converted to JSON.
 */
public interface JsonSerializable {
    /**
     * Converts the object to a {@link JsonValue}.
     *
     * @return The converted {@link JsonValue}.
     */
    JsonValue toJsonValue();
}

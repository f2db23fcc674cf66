package com.urbanairship.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.json.JsonSerializable;

/**
 * Stand-in for Urban Airship's JSON map (com.urbanairship.json.JsonMap): keys to JsonValues, in
 * insertion order, built with {@link #p()}. Only the members the app calls.
 */
public class JsonMap implements Iterable<Map.Entry<String, JsonValue>>, JsonSerializable {

    private final Map<String, JsonValue> map;

    public JsonMap(@Nullable Map<String, JsonValue> map) {
        this.map = map == null ? Collections.<String, JsonValue>emptyMap() : new LinkedHashMap<>(map);
    }

    /** A new builder. */
    @NonNull
    public static Builder p() {
        return new Builder();
    }

    public int size() {
        return map.size();
    }

    /** Whether the key is present. */
    public boolean h(@NonNull String key) {
        return map.containsKey(key);
    }

    /** The value under the key, or null. */
    @Nullable
    public JsonValue k(@NonNull String key) {
        return map.get(key);
    }

    /** The value under the key, or the JSON null value. */
    @NonNull
    public JsonValue r(@NonNull String key) {
        JsonValue value = map.get(key);
        return value == null ? JsonValue.t : value;
    }

    /** This map as a JsonValue. */
    @NonNull
    public JsonValue x() {
        return JsonValue.wrap(this);
    }

    @NonNull
    @Override
    public JsonValue toJsonValue() {
        return x();
    }

    @NonNull
    @Override
    public Iterator<Map.Entry<String, JsonValue>> iterator() {
        return map.entrySet().iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonMap && map.equals(((JsonMap) o).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (Map.Entry<String, JsonValue> entry : map.entrySet()) {
            if (text.length() > 1) {
                text.append(',');
            }
            text.append(JSONObject.quote(entry.getKey())).append(':').append(entry.getValue());
        }
        return text.append('}').toString();
    }

    /** Builds a JsonMap; a null value leaves its key out. */
    public static class Builder {
        private final Map<String, JsonValue> map = new LinkedHashMap<>();

        @NonNull
        public Builder h(@NonNull String key, @Nullable Object value) {
            if (value != null) {
                JsonValue json = JsonValue.wrap(value);
                if (!json.t()) {
                    map.put(key, json);
                }
            }
            return this;
        }

        @NonNull
        public JsonMap a() {
            return new JsonMap(map);
        }
    }
}

package com.urbanairship.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.json.JsonException;
import app.json.JsonSerializable;

/**
 * Stand-in for Urban Airship's JSON value (com.urbanairship.json.JsonValue): one parsed JSON value
 * (null, string, number, boolean, map JsonMap or list JsonList). Only the members the app calls;
 * the one-letter names are the ones the app's code uses.
 */
public class JsonValue implements JsonSerializable {

    /** The JSON null value. */
    public static final JsonValue t = new JsonValue(null);

    @Nullable
    private final Object value;

    private JsonValue(@Nullable Object value) {
        this.value = value;
    }

    /** Parses JSON text; malformed text throws {@link JsonException}. */
    @NonNull
    public static JsonValue A(@Nullable String source) throws JsonException {
        if (source == null || source.trim().isEmpty()) {
            return t;
        }
        try {
            JSONTokener tokener = new JSONTokener(source);
            Object parsed = tokener.nextValue();
            if (tokener.more()) {
                throw new JsonException("Trailing characters in json: " + source);
            }
            return fromParsed(parsed);
        } catch (JSONException e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    private static JsonValue fromParsed(@Nullable Object parsed) throws JSONException {
        if (parsed == null || parsed == JSONObject.NULL) {
            return t;
        }
        if (parsed instanceof JSONObject) {
            JSONObject object = (JSONObject) parsed;
            Map<String, JsonValue> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromParsed(object.get(key)));
            }
            return new JsonValue(new JsonMap(map));
        }
        if (parsed instanceof JSONArray) {
            JSONArray array = (JSONArray) parsed;
            List<JsonValue> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromParsed(array.get(i)));
            }
            return new JsonValue(new JsonList(list));
        }
        return new JsonValue(parsed);
    }

    /** Wraps a plain value: JsonValue and JsonSerializable as they are, null as {@link #t}. */
    @NonNull
    static JsonValue wrap(@Nullable Object object) {
        if (object == null) {
            return t;
        }
        if (object instanceof JsonValue) {
            return (JsonValue) object;
        }
        if (object instanceof JsonMap || object instanceof JsonList || object instanceof String
                || object instanceof Boolean || object instanceof Number) {
            return new JsonValue(object);
        }
        if (object instanceof JsonSerializable) {
            JsonValue json = ((JsonSerializable) object).toJsonValue();
            return json == null ? t : json;
        }
        if (object instanceof List) {
            List<JsonValue> list = new ArrayList<>();
            for (Object item : (List<?>) object) {
                list.add(wrap(item));
            }
            return new JsonValue(new JsonList(list));
        }
        return new JsonValue(object.toString());
    }

    /** Is null. */
    public boolean t() {
        return value == null;
    }

    /** Is a list. */
    public boolean q() {
        return value instanceof JsonList;
    }

    /** Is a map. */
    public boolean r() {
        return value instanceof JsonMap;
    }

    /** Is a string. */
    public boolean v() {
        return value instanceof String;
    }

    /** Is a number. */
    public boolean u() {
        return value instanceof Number;
    }

    /** Whether this is a boolean (for the matcher parser in this package). */
    boolean isBoolean() {
        return value instanceof Boolean;
    }

    /** The boolean, or the default when this is no boolean. */
    boolean booleanValue(boolean defaultValue) {
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The string, or "" when this is no string. */
    @NonNull
    public String z() {
        return value instanceof String ? (String) value : "";
    }

    /** The string, or null when this is no string. */
    @Nullable
    public String j() {
        return value instanceof String ? (String) value : null;
    }

    /** The number as a double, or the default when this is no number. */
    public double c(double defaultValue) {
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    /** The map, or an empty map when this is no map. */
    @NonNull
    public JsonMap y() {
        return value instanceof JsonMap ? (JsonMap) value : new JsonMap(null);
    }

    /** The list, or an empty list when this is no list. */
    @NonNull
    public JsonList w() {
        return value instanceof JsonList ? (JsonList) value : new JsonList(null);
    }

    @NonNull
    @Override
    public JsonValue toJsonValue() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JsonValue)) {
            return false;
        }
        Object other = ((JsonValue) o).value;
        if (value == null || other == null) {
            return value == other;
        }
        if (value instanceof Number && other instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) other).doubleValue();
        }
        return value.equals(other);
    }

    @Override
    public int hashCode() {
        if (value instanceof Number) {
            return Double.valueOf(((Number) value).doubleValue()).hashCode();
        }
        return value == null ? 17 : value.hashCode();
    }

    /** The JSON text of this value. */
    @NonNull
    @Override
    public String toString() {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Number) {
            try {
                return JSONObject.numberToString((Number) value);
            } catch (JSONException e) {
                return "null";
            }
        }
        return value.toString();
    }
}

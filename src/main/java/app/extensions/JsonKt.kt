/*
 * JSON helpers that tolerate null: an iterator over array elements cast to JSONObject, and opt
 * lookups that return the default when the object itself is null.
 */
package app.extensions

import org.json.JSONArray
import org.json.JSONObject

fun JSONArray.jsonObjects(): Iterator<JSONObject> {
    // Elements are read one at a time as the iterator advances. An element that is not a
    // JSONObject throws ClassCastException when it is reached.
    return (0 until length()).asSequence().map { get(it) as JSONObject }.iterator()
}

fun JSONObject?.optBooleanOrDefault(key: String, default: Boolean = false): Boolean {
    return this?.optBoolean(key, default) ?: default
}

fun JSONObject?.optStringOrDefault(key: String, default: String = ""): String {
    return this?.optString(key, default) ?: default
}

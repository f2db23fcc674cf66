package com.urbanairship.json;

import androidx.annotation.NonNull;

import app.json.JsonSerializable;

/**
 * Stand-in for Urban Airship's value matcher (com.urbanairship.json.ValueMatcher): the test that a
 * JSON matcher (JsonMatcher) applies to one value. The app's predicates in app.json.predicate
 * extend it.
 */
public abstract class ValueMatcher implements JsonSerializable {

    /** Whether the value passes; string comparisons may ignore case. */
    protected abstract boolean a(@NonNull JsonValue value, boolean ignoreCase);

    /** The matcher's JSON form, which JsonMatcher.d reads back. */
    @NonNull
    public abstract JsonValue x();

    @NonNull
    @Override
    public JsonValue toJsonValue() {
        return x();
    }

    @NonNull
    @Override
    public String toString() {
        return x().toString();
    }
}

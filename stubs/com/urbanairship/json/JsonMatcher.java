package com.urbanairship.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.json.JsonException;
import app.json.JsonSerializable;
import app.json.predicate.ArrayContainsPredicate;
import app.json.predicate.EqualsPredicate;
import app.json.predicate.PresencePredicate;
import app.json.predicate.RangePredicate;

/**
 * Stand-in for Urban Airship's JSON matcher (com.urbanairship.json.JsonMatcher): finds the value
 * under an optional scope and key, then applies a value matcher (ValueMatcher, one of the app's
 * predicates) to it. Read from JSON with {@link #d}, in the form the predicates write.
 */
public class JsonMatcher implements JsonSerializable {

    @Nullable
    private final String key;
    @NonNull
    private final List<String> scope;
    @NonNull
    private final ValueMatcher valueMatcher;
    private final boolean ignoreCase;

    private JsonMatcher(@Nullable String key, @NonNull List<String> scope, @NonNull ValueMatcher valueMatcher,
            boolean ignoreCase) {
        this.key = key;
        this.scope = scope;
        this.valueMatcher = valueMatcher;
        this.ignoreCase = ignoreCase;
    }

    /** Reads a matcher: {"key", "scope", "value": {a value matcher}, "ignore_case"}. */
    @NonNull
    public static JsonMatcher d(@Nullable JsonValue json) throws JsonException {
        if (json == null || !json.r()) {
            throw new JsonException("Unable to parse JsonMatcher: " + json);
        }
        JsonMap map = json.y();
        if (!map.h("value")) {
            throw new JsonException("JsonMatcher has no value matcher: " + json);
        }
        List<String> scope = new ArrayList<>();
        JsonValue scopeValue = map.r("scope");
        if (scopeValue.v()) {
            scope.add(scopeValue.z());
        } else if (scopeValue.q()) {
            for (JsonValue item : scopeValue.w()) {
                scope.add(item.z());
            }
        }
        return new JsonMatcher(map.r("key").j(), scope, parseValueMatcher(map.r("value")),
                map.r("ignore_case").booleanValue(false));
    }

    private static ValueMatcher parseValueMatcher(JsonValue json) throws JsonException {
        JsonMap map = json.y();
        if (map.h("equals")) {
            return new EqualsPredicate(map.r("equals"));
        }
        if (map.h("at_least") || map.h("at_most")) {
            return new RangePredicate(number(map, "at_least"), number(map, "at_most"));
        }
        if (map.h("is_present")) {
            if (!map.r("is_present").isBoolean()) {
                throw new JsonException("is_present must be a boolean: " + json);
            }
            return new PresencePredicate(map.r("is_present").booleanValue(false));
        }
        if (map.h("array_contains")) {
            Double index = number(map, "index");
            return new ArrayContainsPredicate(d(map.r("array_contains")),
                    index == null ? null : index.intValue());
        }
        // Airship's own value matcher parsing also reads version matchers (under "version_matches"
        // or "version"); in this stub such a value reaches this throw.
        throw new JsonException("Unknown value matcher: " + json);
    }

    @Nullable
    private static Double number(JsonMap map, String key) throws JsonException {
        if (!map.h(key)) {
            return null;
        }
        if (!map.r(key).u()) {
            throw new JsonException(key + " must be a number: " + map);
        }
        return map.r(key).c(0.0);
    }

    /** Whether the value found under the scope and key passes the value matcher. */
    public boolean apply(@Nullable JsonValue json) {
        JsonValue value = json == null ? JsonValue.t : json;
        for (String part : scope) {
            value = value.y().r(part);
        }
        if (key != null) {
            value = value.y().r(key);
        }
        return valueMatcher.a(value, ignoreCase);
    }

    @NonNull
    public JsonValue x() {
        return JsonMap.p()
                .h("key", key)
                .h("scope", scope.isEmpty() ? null : Collections.unmodifiableList(scope))
                .h("value", valueMatcher)
                .h("ignore_case", ignoreCase ? Boolean.TRUE : null)
                .a()
                .x();
    }

    @NonNull
    @Override
    public JsonValue toJsonValue() {
        return x();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JsonMatcher)) {
            return false;
        }
        JsonMatcher that = (JsonMatcher) o;
        return ignoreCase == that.ignoreCase
                && (key == null ? that.key == null : key.equals(that.key))
                && scope.equals(that.scope)
                && valueMatcher.equals(that.valueMatcher);
    }

    @Override
    public int hashCode() {
        int result = key == null ? 0 : key.hashCode();
        result = 31 * result + scope.hashCode();
        result = 31 * result + valueMatcher.hashCode();
        return 31 * result + (ignoreCase ? 1 : 0);
    }

    @NonNull
    @Override
    public String toString() {
        return x().toString();
    }
}

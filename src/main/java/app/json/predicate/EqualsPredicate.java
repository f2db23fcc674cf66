/*
 * Matches a value by comparing it with one expected JSON value, either exactly or, when ignoreCase
 * is set, with case-insensitive string comparison carried through nested lists and maps. The match
 * method hands straight to valuesEqual, which recurses into list elements and map entries with the
 * same flag. The expected value alone drives equality and hashing, and x() writes it out under the
 * key equals.
 */
package app.json.predicate;

import com.urbanairship.json.JsonValue;
import com.urbanairship.json.JsonList;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.ValueMatcher;

import java.util.Map;

/**
 * Json predicate to test for equality.
 */
public class EqualsPredicate extends ValueMatcher {

    private final JsonValue expected;

    public EqualsPredicate(JsonValue expected) {
        this.expected = expected;
    }

    @Override
    protected boolean a(JsonValue value, boolean ignoreCase) {
        return valuesEqual(expected, value, ignoreCase);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        EqualsPredicate that = (EqualsPredicate) o;
        return expected.equals(that.expected);

    }

    @Override
    public int hashCode() {
        return expected.hashCode();
    }

    /**
     * Checks the equality of two json values.
     *
     * @param expected The expected value.
     * @param actual The actual value.
     * @param ignoreCase If string based values should be compared ignoring case.
     * @return {@code true} if equal, otherwise {@code false}.
     */
    public boolean valuesEqual(JsonValue expected, JsonValue actual, boolean ignoreCase) {
        // Null on either side is replaced with JsonValue.t, so neither side is null when equals
        // and the type checks below run.
        if (expected == null) {
            expected = JsonValue.t;
        }

        if (actual == null) {
            actual = JsonValue.t;
        }

        // Without ignoreCase the whole comparison, nested values included, is JsonValue equals.
        if (!ignoreCase) {
            return expected.equals(actual);
        }

        if (expected.v()) {
            if (!actual.v()) {
                return false;
            }

            // Compares z() of the expected value with j() of the actual value, ignoring case.
            return expected.z().equalsIgnoreCase(actual.j());
        }

        if (expected.q()) {
            if (!actual.q()) {
                return false;
            }

            JsonList expectedArray = expected.w();
            JsonList actualArray = actual.w();

            // Lists must have the same length and match pair by pair in order, each pair compared
            // recursively; lists of 2 and 3 elements fail here without looking at any element.
            if (expectedArray.size() != actualArray.size()) {
                return false;
            }

            for (int i = 0; i < expectedArray.size(); i++) {
                if (!valuesEqual(expectedArray.h(i), actualArray.h(i), ignoreCase)) {
                    return false;
                }
            }

            return true;
        }

        if (expected.r()) {
            if (!actual.r()) {
                return false;
            }

            JsonMap expectedMap = expected.y();
            JsonMap actualMap = actual.y();

            // Maps must have the same size, and each expected key must pass actualMap.h and have a
            // value that matches recursively with the same flag.
            if (expectedMap.size() != actualMap.size()) {
                return false;
            }

            for (Map.Entry<String, JsonValue> entry : expectedMap) {
                if (!actualMap.h(entry.getKey())) {
                    return false;
                }

                if (!valuesEqual(actualMap.k(entry.getKey()), entry.getValue(), ignoreCase)) {
                    return false;
                }
            }

            return true;
        }

        // Any other kind of value falls back to exact equality even when ignoreCase is set.
        return expected.equals(actual);
    }

    @Override
    public JsonValue x() {
        return JsonMap.p()
                                 .h("equals", expected)
                                 .a()
                                 .x();
    }
}

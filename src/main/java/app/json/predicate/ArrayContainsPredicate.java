/*
 * Matches a JSON value against a nested matcher, either at one fixed position of its JsonList or
 * at any position, and writes itself back out as a map with the keys array_contains and index. The
 * match method first rejects values for which q() is false and then reads the list from w().
 * Equality and hashing both use the index and the nested matcher, so two predicates built from
 * equal parts compare equal.
 */
package app.json.predicate;

import com.urbanairship.json.JsonValue;
import com.urbanairship.json.JsonList;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonMatcher;
import com.urbanairship.json.ValueMatcher;

/**
 * Json predicate to test if an array contains a value.
 */
public class ArrayContainsPredicate extends ValueMatcher {

    private final JsonMatcher valueMatcher;
    /**
     * Null lets any element match; a non-null index pins the test to that one position.
     */
    private final Integer index;

    public ArrayContainsPredicate(JsonMatcher valueMatcher, Integer index) {
        this.valueMatcher = valueMatcher;
        this.index = index;
    }

    @Override
    protected boolean a(JsonValue value, boolean ignoreCase) {
        // Values for which q() is false never match, whatever the matcher or index.
        if (!value.q()) {
            return false;
        }

        JsonList jsonArray = value.w();

        if (index != null) {
            // An out-of-range index fails instead of throwing: for a list of 3 elements, index 3
            // or -1 returns false.
            if (index < 0 || index >= jsonArray.size()) {
                return false;
            }

            return valueMatcher.apply(jsonArray.h(index));
        }

        // Stops at the first element the matcher accepts; an empty list returns false.
        for (JsonValue item : jsonArray) {
            if (valueMatcher.apply(item)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ArrayContainsPredicate that = (ArrayContainsPredicate) o;

        if (index != null ? !index.equals(that.index) : that.index != null) {
            return false;
        }
        return valueMatcher.equals(that.valueMatcher);

    }

    @Override
    public int hashCode() {
        int result = index != null ? index.hashCode() : 0;
        result = 31 * result + valueMatcher.hashCode();
        return result;
    }

    @Override
    public JsonValue x() {
        return JsonMap.p()
                                 .h("array_contains", valueMatcher)
                                 .h("index", index)
                                 .a()
                                 .x();
    }
}

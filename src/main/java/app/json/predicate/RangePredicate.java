/*
 * Matches numbers against optional inclusive lower and upper bounds, leaving a null bound
 * unchecked, and writes the bounds out as at_least and at_most. Equality and hashing compare both
 * bounds null-safely.
 */
package app.json.predicate;

import com.urbanairship.json.JsonValue;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.ValueMatcher;

/**
 * Json predicate to test if a number is contained within a range.
 */
public class RangePredicate extends ValueMatcher {
    private final Double atLeast;
    private final Double atMost;

    public RangePredicate(Double atLeast, Double atMost) {
        this.atLeast = atLeast;
        this.atMost = atMost;
    }

    @Override
    protected boolean a(JsonValue value, boolean ignoreCase) {
        // Each non-null bound requires u() to be true and then compares c(0.0) inclusively: with
        // atLeast 1.0 and atMost 5.0, a value giving 5.0 passes and 5.5 fails. With both bounds
        // null, every value matches, even one for which u() is false.
        return (atLeast == null || (value.u() && !(value.c(0.0) < atLeast)))
               && (atMost == null || (value.u() && !(value.c(0.0) > atMost)));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RangePredicate that = (RangePredicate) o;

        // Bounds are compared with Double.equals, with null equal only to null, matching the hash
        // below.
        if (atLeast != null ? !atLeast.equals(that.atLeast) : that.atLeast != null) {
            return false;
        }
        return atMost != null ? atMost.equals(that.atMost) : that.atMost == null;

    }

    @Override
    public int hashCode() {
        int result = atLeast != null ? atLeast.hashCode() : 0;
        result = 31 * result + (atMost != null ? atMost.hashCode() : 0);
        return result;
    }

    @Override
    public JsonValue x() {
        return JsonMap.p()
                                 .h("at_least", atLeast)
                                 .h("at_most", atMost)
                                 .a()
                                 .x();
    }
}

/*
 * Matches on whether t() of a value is true or false, chosen by the present flag, and writes that
 * flag out under is_present.
 */
package app.json.predicate;

import com.urbanairship.json.JsonValue;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.ValueMatcher;

/**
 * Test if the value is present or not.
 */
public class PresencePredicate extends ValueMatcher {

    private final boolean present;

    public PresencePredicate(boolean present) {
        this.present = present;
    }

    @Override
    protected boolean a(JsonValue value, boolean ignoreCase) {
        // present set to true matches values where t() is false; present set to false matches
        // values where t() is true. ignoreCase plays no part.
        if (present) {
            return !value.t();
        } else {
            return value.t();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PresencePredicate that = (PresencePredicate) o;

        return present == that.present;

    }

    @Override
    public int hashCode() {
        // Hash is 1 or 0, consistent with equals, which compares only the flag.
        return (present ? 1 : 0);
    }

    @Override
    public JsonValue x() {
        return JsonMap.p()
                                 .h("is_present", present)
                                 .a()
                                 .x();
    }
}

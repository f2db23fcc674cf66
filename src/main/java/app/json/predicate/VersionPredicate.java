/*
 * Matches a value by passing its j() string to a StringPredicate, but only when v() is true. The
 * wrapped predicate is written out under version_matches and alone drives equality and hashing.
 */
package app.json.predicate;

import com.urbanairship.json.JsonValue;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.ValueMatcher;

import app.timing.StringPredicate;

/**
 * Json predicate to test a version value.
 */
public class VersionPredicate extends ValueMatcher {

    private final StringPredicate versionMatcher;

    public VersionPredicate(StringPredicate matcher) {
        this.versionMatcher = matcher;
    }

    @Override
    protected boolean a(JsonValue value, boolean ignoreCase) {
        // Values for which v() is false never reach the string predicate and do not match;
        // ignoreCase is not used.
        if (!value.v()) {
            return false;
        }

        return versionMatcher.apply(value.j());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VersionPredicate that = (VersionPredicate) o;
        return versionMatcher.equals(that.versionMatcher);
    }

    @Override
    public int hashCode() {
        return versionMatcher.hashCode();
    }

    @Override
    public JsonValue x() {
        return JsonMap.p()
                                 .h("version_matches", versionMatcher)
                                 .a()
                                 .x();
    }
}

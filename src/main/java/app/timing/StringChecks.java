package app.timing;

import androidx.annotation.Nullable;

/**
 * String checks for the messaging models.
 */
public final class StringChecks {

    private StringChecks() {}

    /** Whether the string is null or has no characters. */
    public static boolean isEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }
}

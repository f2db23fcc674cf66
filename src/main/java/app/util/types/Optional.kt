/*
 * Wraps a value that may be null. Equality and hash code depend only on the wrapped value, so two
 * empty instances are equal.
 */
package app.util.types

class Optional<T>(val value: T? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Optional<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Optional(value=$value)"
    }
}

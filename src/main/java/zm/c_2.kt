package zm

import java.io.Serializable

internal class c_2<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), a_2<T>, Serializable {

    override val size: Int
        get() = entries.size

    /**
     * The Enum check lets erased or Java callers pass other objects and get false instead of a
     * cast failure.
     */
    override fun contains(element: T): Boolean {
        @Suppress("USELESS_CAST")
        return element is Enum<*> // Non-enum elements should not be contained
                && containsEnum(element as T) // Delegate to collection class-specific operation
    }

    override fun indexOf(element: T): Int {
        @Suppress("USELESS_CAST")
        return if (element is Enum<*>) // Non-enum elements should not be found
                indexOfEnum(element as T) // Delegate to collection class-specific operation
            else
                -1
    }

    /**
     * Valid because each constant occupies only its own ordinal slot.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    override fun get(index: Int): T = entries[index]

    /**
     * Lookup by ordinal is constant time. The identity check rejects a constant of another enum
     * with the same ordinal, and elementAtOrNull gives null when the ordinal is out of range, for
     * example ordinal 5 in a three-entry array.
     */
    private fun containsEnum(element: T): Boolean = entries.elementAtOrNull(element.ordinal) === element
    private fun indexOfEnum(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.elementAtOrNull(ordinal) !== element) -1 else ordinal
    }
}

/*
 * Wraps an enum's entries array in a c_2 list and returns it typed as a_2.
 */
@file:JvmName("b_2")

package zm

fun <E : Enum<E>> a(entries: Array<E>): a_2<E> =
    c_2(entries)

/*
 * Returns its Int argument unchanged, for use as a mapping function.
 */
package app.extensions3

fun identity(i: Int): Int = i

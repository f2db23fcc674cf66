/*
 * Null-valued entries are dropped into a new LinkedHashMap that keeps insertion order, with a
 * JvmName wrapper for Java callers; replaceIf swaps every matching list item for one replacement.
 */
package app.extensions3

import java.util.LinkedHashMap

fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> {
    val result = LinkedHashMap<K, V>()
    for ((k, v) in this) {
        if (v != null) {
            result[k] = v
        }
    }
    return result
}

@JvmName("filterNotNullValuesOf")
fun <K, V> filterNotNullValues(map: Map<K, V?>): Map<K, V> = map.filterNotNullValues()

inline fun <T> List<T>.replaceIf(replacement: T, predicate: (data: T) -> Boolean): List<T> {
    return map { if (predicate(it)) replacement else it }
}

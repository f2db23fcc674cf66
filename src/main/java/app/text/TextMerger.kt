/*
 * Contract for joining two strings: merge may return null, while decorate returns a non-null
 * string.
 */
package app.text

interface TextMerger {
    fun merge(first: String, second: String): String?

    fun decorate(first: String, second: String): String
}

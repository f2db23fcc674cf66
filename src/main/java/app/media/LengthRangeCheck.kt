/*
 * Returns true when the string's length is within minLength..maxLength with both ends inclusive,
 * so 5..17 accepts 17 characters.
 */
package app.media

internal class LengthRangeCheck(private val minLength: Int, private val maxLength: Int) : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        val length: Int = it.length
        return minLength <= length && length <= maxLength
    }
}

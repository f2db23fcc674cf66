/*
 * Filters typed or pasted text so that only characters listed in acceptableChars remain. A
 * SpannableStringBuilder source is trimmed in place and returned. Any other source is copied into
 * a new String that keeps only the allowed characters.
 */
package app.media

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

class CharacterAllowlistFilter(private val acceptableChars: String) : InputFilter {
    /**
     * A missing key yields null, which the != true and == true checks treat as disallowed.
     */
    private val allowedCharMap = mutableMapOf<Char, Boolean>().also {
        acceptableChars.toCharArray().forEach { char ->
            it[char] = true
        }
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source is SpannableStringBuilder) {
            // The loop walks backwards so that each deletion does not shift indices it has yet to
            // visit.
            for (i in end - 1 downTo start) {
                if (allowedCharMap[source[i]] != true) {
                    source.delete(i, i + 1)
                }
            }
            return source
        } else {
            val filteredString = StringBuilder()
            for (i in start until end) {
                val char = source!![i]
                if (allowedCharMap[char] == true) {
                    filteredString.append(char)
                }
            }
            return filteredString.toString()
        }
    }
}

package app.insets

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvator.R
import java.text.NumberFormat
import java.util.Locale

/**
 * Utility to easily highlight substrings within the main string.
 */
fun SpannableStringBuilder.spanSubstring(
    substring: String,
    vararg spans: Any
): SpannableStringBuilder {
    // Only the first occurrence is spanned.
    val start = indexOf(substring)
    val end = start + substring.length
    spans.forEach { span ->
        setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return this
}

/**
 * Returns the numeric value of a decimal digit character.
 */
fun Char.toDigit(): Int {
    if (!Character.isDigit(this)) {
        throw IllegalArgumentException("Out of range")
    }
    // Character.isDigit also accepts non-ASCII digits, which subtract '0' to values other than 0
    // to 9.
    return this - '0'
}

/**
 * Returns the text of a [TextView] as a [SpannableStringBuilder].
 */
fun TextView.getSpannableText() = if (text is SpannableStringBuilder) {
    text as SpannableStringBuilder
} else {
    SpannableStringBuilder(text)
}

/**
 * Colors the first occurrence of [textToTint] within a [TextView], optionally underlined.
 */
fun TextView.tintText(
    textToTint: String,
    color: Int = R.color.text_highlight,
    underline: Boolean = false
) {
    val spannable = getSpannableText().apply {
        // Only the first occurrence is tinted.
        val startIndex = text.indexOf(textToTint)
        setSpan(object : CharacterStyle() {
            override fun updateDrawState(tp: TextPaint) {
                // The color is resolved on every draw, so color must be a color resource id rather
                // than a color value.
                tp.color = ContextCompat.getColor(context, color)
                tp.isUnderlineText = underline
            }
        }, startIndex, startIndex + textToTint.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    text = spannable
}

fun Int.formatNumber(): String {
    // Locale.US fixes the grouping separator as a comma, so 1234567 becomes "1,234,567" in every
    // device locale.
    return NumberFormat.getNumberInstance(Locale.US).format(this)
}

fun String.nullIfBlank(): String? = ifBlank { null }

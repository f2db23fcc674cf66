package app.extensions

import android.content.Context
import android.graphics.Paint
import android.text.Layout
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.text.style.UnderlineSpan

import app.model3.Brand
import com.cyvator.xpass.common.CustomTypefaceSpan

import java.util.Locale

import kotlin.math.roundToInt

/**
 * The brand comes from a fixed slug, not from the receiver. The text is uppercased in the default
 * locale only when that brand is one of the four listed; otherwise it is returned unchanged.
 */
fun String.toUpperCaseForBrand(): String =
    when(Brand.fromId("purebarre")) {
        Brand.STRETCHLAB, Brand.AKT, Brand.CYCLEBAR, Brand.ROWHOUSE ->
            this.toUpperCase2()
        else -> this
    }

fun String.capitalizeFirst(locale: Locale = Locale.getDefault()): String {
    // Only a lowercase first character changes, and titlecase may give more than one character. An
    // empty string is returned as is.
    return if (isNotEmpty()) "${this[0].let { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }}"
        .plus(substring(1)) else this
}

/**
 * This function highlights the substrings of the [fullString] which match any of the [highlightedStrings].
 * Currently:
 * - only the first occurrence of each of the [highlightedStrings] after the previous match is highlighted
 *
 * @param textColor - color of the [fullString], if null not applied
 * @param highlightColor - color of the matching substring, if null not applied
 * @param textFontRes - font of the [fullString], if null not applied
 * @param highlightFontRes - font of the matching substring, if null not applied
 * @param underline - whether [fullString] should be underlined
 * @param highlightUnderline - whether [highlightedStrings] should be underlined
 * @param textSize - size of [fullString] in density-independent pixels
 * @param highlightTextSize - size of [highlightedStrings] in density-independent pixels
 * @param alignment - horizontal alignment
 * @param lineHeightMultiplier - defines how the lineHeight is modified. Values > 1 increase the height and values < 1 decrease the height.
 * @param clickableSpans - clickable areas for in-text links
 */
fun Context.highlightText(
    fullString: String,
    highlightedStrings: List<String> = emptyList(),
    textColor: Int? = null,
    highlightColor: Int? = null,
    textFontRes: Int? = null,
    highlightFontRes: Int? = null,
    underline: Boolean = false,
    highlightUnderline: Boolean = false,
    textSize: Int? = null,
    highlightTextSize: Int? = null,
    alignment: Layout.Alignment? = null,
    lineHeightMultiplier: Float? = null,
    clickableSpans: List<ClickableSpan?> = emptyList()
) : SpannableString {

    // Clickable spans pair with highlightedStrings by index, so any non-empty list of a different
    // size throws. A null entry means that highlight has no link.
    require(clickableSpans.isEmpty() || clickableSpans.size == highlightedStrings.size) { "Invalid number of clickableSpans" }

    val spannable = SpannableString(fullString)

    val length = spannable.length

    // Do nothing if string is empty
    if (fullString.isEmpty()) return spannable

    // Apply text color
    if (textColor != null) {
        // Whole-string spans are set before the highlight spans, so spans set later over the same
        // range apply on top of them.
        spannable.setSpan(ForegroundColorSpan(textColor), 0, length, 0)
    }

    // Apply text font
    if (textFontRes != null) {
        // If the font can't be loaded, loadTypeface gives the default typeface instead of
        // throwing.
        spannable.setSpan(CustomTypefaceSpan("", loadTypeface(textFontRes)), 0, length, 0)
    }

    // Apply size
    if (textSize != null) {
        // The true flag makes the size density-independent pixels, not raw pixels.
        spannable.setSpan(AbsoluteSizeSpan(textSize, true), 0, length, 0)
    }

    // Apply underline
    if (underline) {
        spannable.setSpan(UnderlineSpan(), 0, length, 0)
    }

    // Apply Alignment
    if (alignment != null) {
        spannable.setSpan(AlignmentSpan.Standard(alignment), 0, length, 0)
    }

    // Apply line height multiplier
    if (lineHeightMultiplier != null) {
        // Android calls this for each line, letting the font metrics be adjusted before the line
        // is measured.
        spannable.setSpan(
            LineHeightSpan { text, start, end, spanstartv, v, fm ->
                applyLineHeight(
                    lineHeightMultiplier,
                    text,
                    start,
                    end,
                    spanstartv,
                    v,
                    fm
                )
            },
            0, length, 0
        )
    }

    // This is the search cursor. Each highlight is looked for only at or after the end of the
    // previous match. For "Hello world" with ["o", "o"], the first match is at 4 and the second at
    // 7.
    var lastMatchStartIndex = 0

    // The [lastMatchStartIndex] is a workaround used to avoid edge cases when in-text duplications occur.
    // Without it, multiple equal [highlightedStrings] could match the same index and thus one of them
    // wouldn't be highlighted properly.
    highlightedStrings.forEachIndexed { index, highlight ->

        // Searching from lastMatchStartIndex is a workaround for edge cases
        // when [highlight] strings are duplicated one inside of another
        val relevantClickableSpan = clickableSpans.getOrNull(index)
        // Blank highlights are skipped, the cursor does not move, and their clickable span goes
        // unused.
        if (!highlight.isBlank()) {
            val matchStartIndex = fullString.substring(lastMatchStartIndex).run {
                // Matching ignores case by lowercasing both sides in the default locale. A
                // highlight found only before the cursor is skipped.
                this.toLowerCase2().indexOf(highlight.toLowerCase2())
            }.takeIf { it != -1 }

            matchStartIndex?.let {
                val start = lastMatchStartIndex.plus(it)
                // End is clamped to the text length so no span runs past the string.
                val end = minOf(start + (highlight.length), fullString.length)
                // Apply high light color
                if (highlightColor != null) {
                    spannable.setSpan(
                        ForegroundColorSpan(highlightColor),
                        start,
                        end,
                        0
                    )
                }

                // Apply high light font
                if (highlightFontRes != null) {
                    spannable.setSpan(
                        CustomTypefaceSpan("", loadTypeface(highlightFontRes)),
                        start,
                        end,
                        0
                    )
                }

                // Apply highlight size
                if (highlightTextSize != null) {
                    spannable.setSpan(
                        AbsoluteSizeSpan(highlightTextSize, true),
                        start,
                        end,
                        0
                    )
                }

                // Apply highlight underline
                if (highlightUnderline) {
                    spannable.setSpan(UnderlineSpan(), start, end, 0)
                }

                // Apply highlight clickable
                if (relevantClickableSpan != null) {
                    spannable.setSpan(relevantClickableSpan, start, end, 0)
                }
                // The cursor moves past this match, so later highlights can't overlap it.
                lastMatchStartIndex = start.plus(highlight.length)
            }
        }
    }

    return spannable
}

/**
 * Scales the font ascent and descent by [lineHeightMultiplier] when the line has a positive height.
 * The descent is rounded, the ascent is truncated.
 * */
private fun applyLineHeight(
    lineHeightMultiplier: Float,
    text: CharSequence?,
    start: Int,
    end: Int,
    spanstartv: Int,
    v: Int,
    fm: Paint.FontMetricsInt?
) {
    // Only ascent and descent are scaled; top and bottom stay as they are. Example with 1.5:
    // ascent -21 becomes -31 (truncated toward zero) and descent 5 becomes 8 (rounded).
    fm?.let {
        if (it.descent - it.ascent > 0) {
            val scaledDescent = it.descent * lineHeightMultiplier
            val scaledAscent = it.ascent * lineHeightMultiplier
            fm.descent = scaledDescent.roundToInt()
            fm.ascent = scaledAscent.toInt()
        }
    }
}

/**
 * Case mapping follows the default locale unless one is passed, so results can differ between
 * device locales.
 */
fun String.toUpperCase2(locale: Locale = Locale.getDefault()) = this.uppercase(locale)

fun String.toLowerCase2(locale: Locale = Locale.getDefault()) = this.lowercase(locale)

/**
 * Text given as HTML, for the screens that show it as plain text (an alert's title).
 */
object HtmlText {
    fun toHtml(text: String): String = text.toPlainText()
}

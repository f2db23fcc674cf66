package util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The styled text of an HTML snippet. */
fun parseHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

/*
 * Extends Joda-Time fields with English-default text lookups: one is optionally lowercased in the
 * same locale, the other is abbreviated.
 */
package app.text2

import org.joda.time.DateTimeField
import java.util.Locale

fun DateTimeField.getTextLower(value: Int, locale: Locale = Locale.ENGLISH, lowercase: Boolean = true): String {
	return getAsText(value, locale)
		.let {
			if (
				lowercase)
				it.lowercase(locale)
			else it
		}
}

fun DateTimeField.getShortText(value: Int, locale: Locale = Locale.ENGLISH): String {
	return getAsShortText(value, locale)
}

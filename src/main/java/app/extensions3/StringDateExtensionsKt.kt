/*
 * Parses offset date-time strings as instants moved into the app's default zone, so the resulting
 * date can differ from the string's own date; also strips all whitespace.
 */
package app.extensions3

import app.core.utils.defaultZoneId

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

fun String.removeWhitespace() = "\\s".toRegex().replace(this, "")

fun String.formatDate(format: String): String =
        toLocalDate().format(DateTimeFormatter.ofPattern(format))

fun String.toLocalDate(): LocalDate = parseZonedDateTime()
        .toLocalDate()

private fun String.parseZonedDateTime(): ZonedDateTime = OffsetDateTime.parse(this)
        .toInstant()
        .atZone(defaultZoneId())

/*
 * Converts values to and from storable forms: DateTime to epoch milliseconds, LocalDate to ISO
 * date text, enums to strings, and time zones to ids. Most nullable inputs map null to null, while
 * BookingStatus2 is written and read as JSON through the shared Gson instance.
 */
package app.data.storage

import app.mapping.GoalFrequency
import app.studio2.BookingStatus2
import com.google.gson.reflect.TypeToken
import com.cyvator.api.entities.Gender
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

class TypeConverters {

    fun toEpochMillis(time: DateTime?): Long? {
        return time?.millis
    }

    fun serializeBookingStatus(value: BookingStatus2): String? {
        return GsonHolder.toJson(value)
    }

    fun parseBookingStatus(value: String): BookingStatus2 {
        val type = object : TypeToken<BookingStatus2>() {}.type
        return GsonHolder.gson.fromJson(value, type)
    }

    fun fromEpochMillis(l: Long?): DateTime? {
        // DateTime() takes the default zone, and withMillis replaces only the instant, so the
        // result is in that zone.
        return if (l != null) DateTime().withMillis(l) else null
    }

    fun formatDate(date: LocalDate?): String? {
        // ISODateTimeFormat.date() prints year, month and day only, so no time or zone is stored.
        return date?.let { ISODateTimeFormat.date().print(it) }
    }

    fun parseDate(s: String?): LocalDate? {
        return s?.let { ISODateTimeFormat.date().parseLocalDate(it) }
    }

    fun genderToString(gender: Gender?) : String? = gender?.name

    fun parseGender(s: String?) : Gender? {
        // Gender.valueOf throws IllegalArgumentException for any text that matches no constant
        // name.
        return if (s == null) { null } else { Gender.valueOf(s) }
    }

    fun toStringValue(value: GoalFrequency): String {
        return value.value
    }

    fun parseValue(value: String): GoalFrequency {
        return GoalFrequency.fromValue(value)
    }

    fun parseTimeZone(value: String): DateTimeZone {
        // DateTimeZone.forID throws IllegalArgumentException for an id it does not recognize.
        return DateTimeZone.forID(value)
    }
    
    fun timeZoneToId(value: DateTimeZone): String {
        return value.id
    }
}

package app.insets

import app.core.utils.logVerbose
import java.time.Clock
import java.time.LocalDate
import java.time.zone.ZoneRulesException
import java.util.TimeZone
import app.ui.home.PlaceholderItem as Item

fun <T> T.appendItem(list: MutableList<T>) {
    list.add(this)
}

/**
 * Generic list helpers to reduce boilerplate.
 */
fun createItems(size: Int = 3) = mutableListOf<Item>().apply {
    repeat(size) {
        add(Item())
    }
}

/**
 * Compares two lists for equality.
 */
fun <T> List<T>?.listsEqual(other: List<T>?, ignoreOrder: Boolean = true): Boolean = when {
    // Two nulls are equal, and a single null is never equal to a list.
    this == null || other == null -> this == other
    this.size != other.size -> false
    // containsAll ignores how many times each element occurs, so [a, a, b] matches [a, b, b].
    ignoreOrder -> this.containsAll(other)
    else -> this == other
}

/**
 * Get the current date as a JodaTime LocalDate.
 *
 * @param tag Tag for logging
 * @return JodaTime LocalDate for current day
 */
fun getJodaLocalDate(tag: String): org.joda.time.LocalDate {
    val javaLocalDate = getCurrentLocalDate(tag)
    // Copies the fields one by one, so the date matches the java.time result even when it came
    // from the UTC fallback.
    return org.joda.time.LocalDate(
        javaLocalDate.year,
        javaLocalDate.monthValue,
        javaLocalDate.dayOfMonth
    )
}

/**
 * Get the current date from the system clock. If an error occurs with the system default timezone,
 * fall back to UTC..
 *
 * @param tag Tag for logging
 */
fun getCurrentLocalDate(tag: String): LocalDate = try {
    LocalDate.now()
} catch (e: ZoneRulesException) {
    logVerbose(
        tag, "Error using system default timezone. LocalDate.now(${TimeZone.getDefault().id}) - Defaulting to UTC...\n  Error=${e.message}"
    )
    // The UTC date can differ by one day from the local date near midnight.
    LocalDate.now(Clock.systemUTC())
}

/**
 * Passes this value to [block].
 */
fun <T> T.runBlock(block: (T) -> Unit) {
    block(this)
}

/*
 * Ranks lists by keyword relevance or by distance, dropping entries that score zero or lie beyond
 * the cutoff.
 */
package app.booking6

import app.extensions3.removeWhitespace
import com.cyvator.core.entities.LatLng
import fitness.model.LabelCountSource

fun <T : LabelCountSource> List<T>.filterByKeyword(
    keyword: String,
    ignoreSpaces: Boolean,
) = map {
    // The score sums counts whose label contains keyword, ignoring case. For example, ("Yoga",3)
    // and ("Power Yoga",2) with "yoga" give 5. Sorting is descending, and ties keep their input
    // order.
    val value = it.labelCounts.sumBy { sdp ->
        (if (ignoreSpaces) sdp.first.removeWhitespace() else sdp.first)
            .takeIf { lower -> lower.contains(keyword, true) }
            ?.let { sdp.second }
            ?: 0
    }
    it to value
}
    .filter { it.second > 0 }
    .sortedWith(Comparator { (_, firstValue), (_, secondValue) ->
        compareValues(secondValue, firstValue)
    })
    .map { it.first }

fun <T> List<Pair<T, LatLng>>.filterByDistance(location: LatLng) = map {
    it.first to it.second.distanceTo(location)
}.filter {
    // Keeps entries whose distanceTo result is at most 48270.0, nearest first.
    it.second <= 48270.0F
}
    .sortedWith(Comparator { (_, firstDistance), (_, secondDistance) ->
        compareValues(firstDistance, secondDistance)
    })
    .map { it.first }

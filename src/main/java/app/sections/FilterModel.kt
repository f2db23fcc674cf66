package app.sections

import org.json.JSONObject

/**
 * A member's pass balance as a list section shows it: the credits in total and those still free
 * to book, over the current period or all time.
 */
class FilterModel(
    var total: Int = 0,
    var availablePoints: Int = 0,
    val isAllTime: Boolean = false
) {
    var freeClassesPurchased = false

    /** Where the balance stands as a row of its own in a list (the xpass home lists it at 0); -1: not listed. */
    var position = -1

    /** The balance as a line shows it: the credits still free to book of the total. */
    val label: String
        get() = "$availablePoints of $total credits"

    companion object {
        /** Reads a balances object: its credits, less the classes already booked against them. */
        fun fromJson(json: String): FilterModel {
            val root = JSONObject(json)
            val credits = root.optInt("credits")
            return FilterModel(credits, credits - root.optInt("classes_booked"))
        }
    }
}

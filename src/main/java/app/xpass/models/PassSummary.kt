/*
 * Reads a credits summary from a JSON string and exposes it with a ready-made points label.
 */
package app.xpass.models

import app.res.BookingHours
import org.json.JSONObject

class PassSummary(
    var xpassCredits:Int = 0,
    var freeClasses:Int = 0,
    var enabled:Boolean= false,
    private val active:Boolean = false
) {
    val isActive get() = active
    val pointsLeftLabel get() = "$xpassCredits Points Left"

    companion object {
        /**
         * enabled comes from BookingHours, not from the JSON, and active keeps its default false
         * because only the constructor sets it. Missing counts become 0, while malformed JSON
         * makes JSONObject throw.
         */
        fun parse(json:String):PassSummary {
            val enabled = BookingHours.enabled
            val root = JSONObject(json)
            val model = PassSummary()
            model.enabled = enabled
            model.xpassCredits = root.optInt("xpass_credits")
            model.freeClasses = root.optInt("free_classes")
            return model
        }

    }
}

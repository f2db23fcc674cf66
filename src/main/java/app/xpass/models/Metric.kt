/*
 * Holds a named percentage read from JSON, with value equality over both fields.
 */
package app.xpass.models

import org.json.JSONObject

class Metric(
    var name:String = "",
    var percentage:Int = 0
) {
    override fun equals(other:Any?):Boolean {
        if (other === this) return true
        if (other !is Metric) return false
        if (name != other.name) return false
        if (percentage != other.percentage) return false
        return true
    }
    /**
     * Combines name and percentage with the usual 31 multiplier, matching the fields that equals
     * compares.
     */
    override fun hashCode():Int {
        var result = name.hashCode()
        result = 31 * result + percentage
        return result
    }
    override fun toString():String
        = "XpassBrandMetricsModel(name=$name, percentage=$percentage)"


    companion object {

        /**
         * optString and optInt return an empty string and 0 for missing keys, so a bare {} yields
         * a Metric with an empty name and 0 instead of an exception.
         */
        fun fromJson(jsonObject:JSONObject):Metric {
            val model = Metric()
            model.name = jsonObject.optString("name")
            model.percentage = jsonObject.optInt("percentage")
            return model
        }
    }
}

/*
 * Holds one location's id, name and postal address as mutable strings, built from a JSON object by
 * the companion factory and never validated.
 */
package app.model2

import org.json.JSONObject

class Location2 {
    var id: String = ""
    var name: String = ""
    var city: String = ""
    var state: String = ""
    var zip: String = ""
    var address: String = ""
    var address2: String = ""
    companion object {
        /**
         * Uses optString for every key, so a missing field yields a default string instead of an
         * exception, and the returned object never holds null.
         */
        fun fromJson(jsonObject: JSONObject): Location2 {
            val location = Location2()
            location.id = jsonObject.optString("id")
            location.name= jsonObject.optString("name")
            location.city = jsonObject.optString("city")
            location.state = jsonObject.optString("state")
            location.zip = jsonObject.optString("zip")
            location.address = jsonObject.optString("address")
            location.address2 = jsonObject.optString("address2")
            return location
        }
    }
}

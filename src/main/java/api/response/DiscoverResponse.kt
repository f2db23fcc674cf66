/*
 * Parses a JSON string's brands array into discover brand models, with equality and hashing based
 * only on that list.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassDiscoverBrandModel
import org.json.JSONObject

class DiscoverResponse(
    val brands: ArrayList<XpassDiscoverBrandModel> = ArrayList()
) {

    companion object Parser {
        fun parse(json: String): DiscoverResponse {
            val obj = JSONObject(json)
            val response = DiscoverResponse()

            // Without a brands key the list stays empty; a brands value that is not an array makes
            // optJSONArray return null and the !! throw.
            if (obj.has("brands")) {
                val brands = obj.optJSONArray("brands")!!
                for (brand in brands.jsonObjects()) {
                    response.brands.add(XpassDiscoverBrandModel.fromJson(brand))
                }
            }

            return response
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match is required, so only another DiscoverResponse can compare equal.
        if (javaClass != other?.javaClass) return false

        other as DiscoverResponse

        if (brands != other.brands) return false

        return true
    }

    override fun hashCode(): Int {
        return brands.hashCode()
    }

    override fun toString(): String {
        return "XpassDiscoverResponseModel(brands=$brands)"
    }
}

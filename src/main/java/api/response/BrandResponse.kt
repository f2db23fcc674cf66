/*
 * Parses a JSON string into a brand model and its metrics, both read from one brand object, with
 * value equality over the two.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassBrandModel
import app.xpass.models.Metric
import org.json.JSONObject

class BrandResponse(
    var brand: XpassBrandModel = XpassBrandModel(),
    val metrics: MutableList<Metric> = ArrayList()
) {

    companion object Parser {

        fun parse(json: String): BrandResponse {
            val obj = JSONObject(json)
            val response = BrandResponse()

            // Without a brand key the defaults stay; with it, the value must be an object holding
            // a metrics array or the !! assertions throw.
            if (obj.has("brand")) {
                val brandObj = obj.optJSONObject("brand")!!
                response.brand = XpassBrandModel.fromJson(brandObj)
                val metrics = brandObj.optJSONArray("metrics")!!
                for (metric in metrics.jsonObjects()) {
                    response.metrics.add(Metric.fromJson(metric))
                }
            }

            return response
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BrandResponse

        if (brand != other.brand) return false
        if (metrics != other.metrics) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the hashes of the same fields equals compares: brand hash 2 and metrics hash 5
        // give 31*2+5 = 67.
        var result = brand.hashCode()
        result = 31 * result + metrics.hashCode()
        return result
    }

    override fun toString(): String {
        return "XpassBrandResponseModel(brand=$brand, metrics=$metrics)"
    }


}

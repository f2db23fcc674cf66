/*
 * Builds a XpassStudioResponseModel from a JSON response by filling a default instance one section
 * at a time. Each top-level key is read only if present. "location" replaces the studio, "details"
 * then overwrites its brand slug and banner image, and the two class arrays append to the upcoming
 * and suggested lists.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassClassModel
import com.cyvator.xpass.models.common.XpassStudioModel
import org.json.JSONException
import org.json.JSONObject

data class XpassStudioResponseModel(
    var studio : XpassStudioModel = XpassStudioModel(),
    val upcoming : MutableList<XpassClassModel> = mutableListOf(),
    val suggested : MutableList<XpassClassModel> = mutableListOf()
) {
    companion object {
        @Throws(JSONException::class)
        fun fromJson(json: String): XpassStudioResponseModel {
            val root = JSONObject(json)
            val model = XpassStudioResponseModel()

            if (root.has("location")) {
                val locationObj = root.optJSONObject("location")
                // A "location" value that is not an object makes optJSONObject return null, so the
                // !! throws.
                val location = XpassStudioModel.fromJson(locationObj!!)
                model.studio = location
            }

            if (root.has("details")) {
                val detailsObj = root.optJSONObject("details")
                // If "details" is not an object, both values fall back to empty strings, as
                // optString also does for a missing key.
                val brand = detailsObj?.optString("brand_slug") ?: ""
                val hero = detailsObj?.optString("hero_image_url") ?: ""
                model.studio!!.brandSlug = brand
                model.studio!!.bannerImageName = hero
            }

            if (root.has("upcoming_classes")) {
                val upcomingArray = root.optJSONArray("upcoming_classes")
                // Each object from jsonObjects is parsed and appended in order, and a null result
                // throws at the !!.
                for (jsonObj in upcomingArray!!.jsonObjects()) {
                    val upcomingClass = XpassClassModel.fromJson(jsonObj)!!
                    model.upcoming!!.add(upcomingClass)
                }
            }

            if (root.has("suggested_classes")) {
                val upcomingArray = root.optJSONArray("suggested_classes")
                for (jsonObj in upcomingArray!!.jsonObjects()) {
                    val upcomingClass = XpassClassModel.fromJson(jsonObj)!!
                    model.suggested!!.add(upcomingClass)
                }
            }

            return model
        }
    }
}

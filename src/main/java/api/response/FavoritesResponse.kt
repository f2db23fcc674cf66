/*
 * Turns each object in a JSON string's locations array into a studio model, going through the
 * favorite-studio model first, and compares responses by that studio list.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassFavoriteStudioModel
import com.cyvator.xpass.models.common.XpassStudioModel
import org.json.JSONObject

class FavoritesResponse(
    val studios: MutableList<XpassStudioModel> = ArrayList()
) {

    companion object Parser {
        fun parse(json: String): FavoritesResponse {
            val obj = JSONObject(json)
            val response = FavoritesResponse()

            // There is no has check here: a missing or non-array locations makes the !! throw, so
            // the JSON passed in must carry that array.
            val locations = obj.optJSONArray("locations")!!
            for (location in locations.jsonObjects()) {
                response.studios.add(XpassStudioModel.fromFavorite(XpassFavoriteStudioModel.fromJson(location)))
            }

            return response
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FavoritesResponse

        if (studios != other.studios) return false

        return true
    }

    override fun hashCode(): Int {
        return studios.hashCode()
    }

    override fun toString(): String {
        return "XpassFavoritesResponseModel(studios=$studios)"
    }
}

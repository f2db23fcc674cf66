/*
 * Collects a JSON string's payment sources as card models and lets callers pick the first one
 * typed card; equality and hashing use only that list.
 */
package api.response

import app.extensions.jsonObjects
import com.cyvator.xpass.models.common.XpassCardModel
import org.json.JSONObject

class CardsResponse(
    val cards: ArrayList<XpassCardModel> = ArrayList()
) {

    companion object Parser {
        fun parse(json: String): CardsResponse {
            val obj = JSONObject(json)
            val response = CardsResponse()

            // A missing payment_sources key leaves the list empty; a present key whose value is
            // not an array makes the !! throw.
            if (obj.has("payment_sources")) {
                val sources = obj.optJSONArray("payment_sources")!!
                for (source in sources.jsonObjects()) {
                    response.cards.add(XpassCardModel.fromJson(source))
                }
            }

            return response
        }
    }

    /** Returns the first payment source whose type is "card", or null. */
    fun findCard(): XpassCardModel? {
        var card: XpassCardModel? = null
        for (c in cards) {
            if (c.type == "card") {
                card = c
                // Stopping at the first match means earlier entries win; with two card sources,
                // the one first in payment_sources is returned.
                break
            }
        }

        return card
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CardsResponse

        if (cards != other.cards) return false

        return true
    }

    override fun hashCode(): Int {
        return cards.hashCode()
    }

    override fun toString(): String {
        return "XpassCardsResponseModel(cards=$cards)"
    }
}

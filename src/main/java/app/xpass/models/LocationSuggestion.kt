/*
 * Turns studio models into a sorted, duplicate-free list of city and state suggestions.
 */
package app.xpass.models

import app.extensions.toPlainText
import com.cyvator.xpass.models.common.XpassStudioModel

class LocationSuggestion(
    val city:String,
    val state:String
) {

    val displayName = city.toPlainText() + ", " + state.toPlainText()

    /**
     * Two suggestions are equal when their displayName matches, even if the raw city or state
     * differ; hashCode uses the same key.
     */
    override fun equals(other: Any?) = other === this
            || other is LocationSuggestion && other.displayName == displayName
    override fun hashCode() = displayName.hashCode()
    override fun toString() = "XpassSearchAutocompleteModel(city=$city, state=$state)"


    companion object {

        /**
         * distinct keeps the first of each equal pair before sorting, so two studios in the same
         * city yield one entry.
         */
        fun buildSuggestions(studios:List<XpassStudioModel>)
                :List<LocationSuggestion>
                = studios.map {
                    LocationSuggestion(it.city, it.state)
                }.distinct()
                    .sortedBy { it.displayName }
    }
}

package autocomplete

import android.content.Context
import app.xpass.models.LocationSuggestion

/**
 * Receives the tapped suggestion together with the clicked view's context.
 */
interface ItemListener
{
    /**
     * Called when a user clicks on an item.
     */
    fun onItemClick(context: Context, item: LocationSuggestion)
}

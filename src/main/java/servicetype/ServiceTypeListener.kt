package servicetype

import com.cyvator.xpass.models.common.XpassServiceTypeModel

/**
 * Receives the tapped service type. The holder debounces taps at 500 ms first.
 */
interface ServiceTypeListener
{
    /**
     * Called when an item is selected.
     * @param item Item that was selected
     */
    fun onServiceTypeSelected(item: XpassServiceTypeModel)
}

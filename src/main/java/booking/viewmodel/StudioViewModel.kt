package booking.viewmodel

import androidx.databinding.BaseObservable
import com.cyvator.api.entities.Studio

/**
 * Represents a single studio in list.
 */
class StudioViewModel : BaseObservable() {
    private var studio: Studio? = null

    /**
     * Returns the address of studio, with the second part appended when full address is shown.
     */
    val address: String
        get() {
            // Each missing part becomes "-", so a full address with no data reads "-, -".
            var address = this.studio?.address ?: "-"
            if (showFullAddress) address += ", " + (this.studio?.address2 ?: "-")
            return address
        }

    /**
     * Returns the title of studio, or "-" when absent.
     */
    val studioTitle: String
        get() = this.studio?.phone ?: "-"

    /**
     * Fixed duration text shown in view.
     */
    val duration: String = "3 mins"


    /**
     * Controls the visibility of duration in view.
     *
     * @return True to show, False otherwise.
     */
    private var showDuration: Boolean = true

    fun isShowDuration(): Boolean {
        return this.showDuration
    }

    /**
     * Controls FULL/SHORT display of studio address in view.
     *
     * @return True to show, False otherwise.
     */
    private var showFullAddress: Boolean = true

    fun setStudio(studio: Studio?) {
        this.studio = studio
        notifyChange()
    }

    /**
     * Does not notify, so bound views update only on the next setStudio or other notification.
     */
    fun setShowFullAddress(show: Boolean) {
        this.showFullAddress = show
    }

    /**
     * Does not notify; set before setStudio for the value to reach the view.
     */
    fun setShowDuration(show: Boolean) {
        this.showDuration=show;
    }
}

package app.studios2

import com.cyvator.xpass.models.common.XpassStudioModel

/**
 * Interface for handling studio-related clicks.
 */
interface StudioClickListener {
    /**
     * Called with the studio whose book button was tapped; skeleton studios never trigger it.
     */
    fun onStudioClick(studio: XpassStudioModel)
}

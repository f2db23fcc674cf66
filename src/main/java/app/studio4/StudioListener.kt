/*
 * Callback through which studio rows report a click on the favorite button for a studio.
 */
package app.studio4

import com.cyvator.xpass.models.common.XpassStudioModel

interface StudioListener {
    fun onFavoriteClick(item: XpassStudioModel)

}

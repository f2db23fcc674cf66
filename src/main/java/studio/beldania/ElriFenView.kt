/*
 * Operations a presenter can ask its screen to carry out, from showing a map point to opening
 * sign-up.
 */
package studio.beldania

import com.cyvator.core.Refreshable2

interface ElriFenView : Refreshable2 {

    fun showLocation(latitude: Double, longitude: Double)
    fun openUrl(url: String)
    fun navigateBack()
    fun showMessage(message: String)
    fun showEmailEntry()
    fun showSignUp()
}

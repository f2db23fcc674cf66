/*
 * Contract for components that can open a deep link from its parameters.
 */
package app.ui.base

import com.cyvator.core.auth.XpassDeepLinkParams

interface DeepLinkReceiver {
    fun openDeepLink(params: XpassDeepLinkParams)
}

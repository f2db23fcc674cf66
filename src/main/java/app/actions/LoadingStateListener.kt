/*
 * A refreshable listener that is told when loading visibility changes.
 */
package app.actions

import com.cyvator.core.Refreshable

interface LoadingStateListener: Refreshable {
    fun onVisibilityChanged(visible: Boolean)
}

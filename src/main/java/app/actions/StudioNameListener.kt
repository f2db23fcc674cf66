/*
 * A refreshable listener told of a new studio name or of dismissal.
 */
package app.actions

import com.cyvator.core.Refreshable

interface StudioNameListener: Refreshable {
    fun onNameChanged(name: String)
    fun onDismiss()
}

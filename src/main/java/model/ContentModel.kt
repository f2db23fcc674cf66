package model

import com.cyvator.core.Refreshable2

/**
 * The content of a detail screen: runs its main action, and reloads from the error state's retry.
 */
interface ContentModel : Refreshable2 {
    fun onAction()
}

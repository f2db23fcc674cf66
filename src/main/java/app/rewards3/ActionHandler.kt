package app.rewards3

import com.cyvator.core.AppBaseCallbacks

/**
 * Handler of the join prompt screen; its action button runs onAction.
 */
interface ActionHandler : AppBaseCallbacks {

    fun onAction()

    override fun onActionClicked() = onAction()
}

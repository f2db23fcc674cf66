package detail

import model.ContentModel

/**
 * The reward detail screen as its binding's content model: the action button is the screen's
 * dismiss click (its redeem call to action), the error state's retry its secondary click.
 */
interface DismissListener : ContentModel {
    fun onDismissClick()
    fun onSecondaryClick()

    override fun onAction() = onDismissClick()
    override fun refresh() = onSecondaryClick()
}

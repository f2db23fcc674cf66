/*
 * Holds an instructor description row and exposes its CardHeaderBinding, resolved from the row
 * view by ViewHolderBindingDelegate.
 */
package app.schedule.items

import android.view.View
import app.ui.binding.CardHeaderBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class InstructorDescriptionViewHolder(view: View) : BindingViewHolder(view) {

    val itemBinding: CardHeaderBinding by ViewHolderBindingDelegate(view)
}

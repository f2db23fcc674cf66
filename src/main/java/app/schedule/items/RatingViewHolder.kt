/*
 * Holds a rating row and exposes its RatingTextBinding, resolved from the row view by
 * ViewHolderBindingDelegate.
 */
package app.schedule.items

import android.view.View
import app.ui.binding.RatingTextBinding
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class RatingViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: RatingTextBinding by ViewHolderBindingDelegate(view)
}

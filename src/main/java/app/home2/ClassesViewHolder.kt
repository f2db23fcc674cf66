/*
 * View holder for the booking classes item, exposing its layout binding through a delegate over
 * the item view.
 */
package app.home2

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.SimpleLayoutBinding
import viewbinding.ViewHolderBindingDelegate

class ClassesViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding: SimpleLayoutBinding by ViewHolderBindingDelegate<SimpleLayoutBinding>(view)
}

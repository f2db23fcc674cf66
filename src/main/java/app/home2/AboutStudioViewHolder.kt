/*
 * Holds the about-studio row view and exposes its DetailBinding3 binding through a delegate.
 */
package app.home2

import adapter.BindingViewHolder
import android.view.View
import app.ui.binding.DetailBinding3
import viewbinding.ViewHolderBindingDelegate

class AboutStudioViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<DetailBinding3>(view)
}

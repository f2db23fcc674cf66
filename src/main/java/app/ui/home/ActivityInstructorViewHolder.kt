/*
 * Row holder whose itemBinding is a TextPairBinding3 read through a delegate built from the row
 * view; ActivityInstructorItem writes through it.
 */
package app.ui.home

import android.view.View
import app.ui.binding.TextPairBinding3
import adapter.BindingViewHolder
import viewbinding.ViewHolderBindingDelegate

class ActivityInstructorViewHolder(view: View) : BindingViewHolder(view) {
    private val bindingDelegate =
        ViewHolderBindingDelegate<TextPairBinding3>(view)

    val itemBinding: TextPairBinding3 by bindingDelegate
}

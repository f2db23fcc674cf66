/*
 * Exposes the TitleBinding4 binding of one instructor card view for InstructorItem to fill.
 */
package elrifen

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.TitleBinding4
import viewbinding.ViewHolderBindingDelegate

class InstructorViewHolder(view: View) : BindingViewHolder(view) {
    val itemBinding by ViewHolderBindingDelegate<TitleBinding4>(view)
}

/*
 * View holder that exposes a SwitchBinding for its view as itemBinding, obtained through
 * ViewHolderBindingDelegate.
 */
package app.ui.home

import android.view.View
import adapter.BindingViewHolder
import app.ui.binding.SwitchBinding
import viewbinding.ViewHolderBindingDelegate

class NotificationSettingViewHolder(view: View) : BindingViewHolder(view) {
    private val itemBindingDelegate = ViewHolderBindingDelegate<SwitchBinding>(view)
    val itemBinding by itemBindingDelegate
}

package app.ui.home

import android.view.View
import adapter.BindingViewHolder
import com.cyvator.databinding.ItemNotificationSettingBinding
import viewbinding.ViewHolderBindingDelegate

class NotificationSettingViewHolder(view: View) : BindingViewHolder(view) {
    /**
     * The delegate creates the binding for this view holder's view, and itemBinding reads it
     * through the delegate.
     */
    private val itemBindingDelegate = ViewHolderBindingDelegate<ItemNotificationSettingBinding>(view)
    val itemBinding by itemBindingDelegate
}

/*
 * Adapter item that shows an error with a retry button. Binding resolves the title, message and
 * action texts against the row's resources, fixes the row height from a dimension, and sends retry
 * clicks to the listener.
 */
package app.schedule.items

import android.view.View
import app.ui.adapter.BindingItem
import app.media.ValidationMessage
import app.res.DimenRes
import app.res.LayoutIds

internal class ErrorRetryItem(
  private val title: ValidationMessage,
  private val message: ValidationMessage,
  private val action: ValidationMessage,
  private val listener: () -> Unit
) : BindingItem<ErrorRetryViewHolder>() {
  override val layoutId = LayoutIds.error_retry_layout

  override fun createViewHolder(view: View) = ErrorRetryViewHolder(view)

  override fun bindViewHolder(
    viewHolder: ErrorRetryViewHolder
  ) {
    with(viewHolder.itemBinding) {
      val resources = root.context.resources
      // The height is forced on every bind from a dimension resource, whatever height the layout
      // declares.
      this@with.root.layoutParams.height = (resources.getDimension(DimenRes.error_retry_item_height)).toInt()
      enabled = true
      label = this@ErrorRetryItem.title.resolveString(resources)
      subtitle = message.resolveString(resources)
      title = action.resolveString(resources)
      clickListener = View.OnClickListener {
        onRetryClick(it)
      }
      // The checked state is true only when applyButton currently shows non-empty text.
      setChecked(!applyButton.text.isNullOrEmpty())
    }
  }

  private fun onRetryClick(view: View) {
    listener()
  }

  override fun areItemsTheSame(newItem: BindingItem<*>): Boolean {
    return newItem is ErrorRetryItem
  }

  override fun areContentsTheSame(newItem: BindingItem<*>): Boolean {
    // All three texts must match, and the listener is left out of the comparison.
    return newItem is ErrorRetryItem && newItem.title == title && newItem.message == message &&
      newItem.action == action
  }
}

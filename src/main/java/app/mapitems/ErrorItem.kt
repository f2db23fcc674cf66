/*
 * Binds an error message and a retry button that calls back; any two error items count as the same
 * entry.
 */
package app.mapitems

import android.view.View
import app.res.LayoutIds
import app.ui.adapter.BindingItem

/**
 * An item used to display an error message with a retry action.
 */
class ErrorItem(
  private val errorMessage: String,
  private val retryAction: () -> Unit
) : BindingItem<ErrorViewHolder>() {
  override val layoutId: Int
    get() = LayoutIds.item_map_error

  override fun bindViewHolder(viewHolder: ErrorViewHolder) {
    viewHolder.binding().let {
      it.setText(errorMessage)
      it.button.setOnClickListener { retryAction() }
    }
  }

  /**
   * Retry lambdas are not compared, so a new callback with the same message counts as unchanged
   * content.
   */
  override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = newItem is ErrorItem &&
      newItem.errorMessage == errorMessage

  override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is ErrorItem
  override fun createViewHolder(view: View): ErrorViewHolder = ErrorViewHolder(view)
}

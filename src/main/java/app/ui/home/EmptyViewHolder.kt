/*
 * Wraps the row view that EmptyItem creates and never writes into.
 */
package app.ui.home

import android.view.View
import adapter.BindingViewHolder

class EmptyViewHolder(view: View) : BindingViewHolder(view)

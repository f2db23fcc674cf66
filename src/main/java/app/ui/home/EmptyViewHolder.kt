package app.ui.home

import android.view.View
import listadapter.BindingViewHolder

/**
 * Holder for a layout with no bound views.
 */
class EmptyViewHolder(view: View) : BindingViewHolder(view)

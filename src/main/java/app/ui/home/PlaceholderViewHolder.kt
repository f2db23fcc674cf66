package app.ui.home

import android.view.View
import listadapter.BindingViewHolder

/**
 * Holder for a layout with no bound views.
 */
class PlaceholderViewHolder(view: View) : BindingViewHolder(view)

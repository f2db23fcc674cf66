/*
 * Wraps the placeholder row view that PlaceholderItem creates and leaves unbound.
 */
package app.ui.home

import android.view.View
import adapter.BindingViewHolder

class PlaceholderViewHolder(view: View) : BindingViewHolder(view)

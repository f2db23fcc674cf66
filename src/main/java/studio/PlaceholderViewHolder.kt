/*
 * View holder for the placeholder row, with no bindings of its own.
 */
package studio

import android.view.View
import adapter.BindingViewHolder

class PlaceholderViewHolder(view: View) : BindingViewHolder(view)

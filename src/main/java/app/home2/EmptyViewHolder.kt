/*
 * Holds the empty row's view, with no binding attached.
 */
package app.home2

import adapter.BindingViewHolder
import android.view.View

class EmptyViewHolder(view: View) : BindingViewHolder(view)
